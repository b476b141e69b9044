// Stand-in for Play Billing 1.x Purchase and Purchase.PurchasesResult: a purchase read from its JSON (productId).
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String json;
    private final String sku;

    /**
     * A missing productId throws here; the library's getSku returns an empty string instead.
     */
    public Purchase(String json) throws JSONException {
        this.json = json;
        sku = new JSONObject(json).getString("productId");
    }

    public String getOriginalJson() { return json; }

    public String getSku() { return sku; }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() { return responseCode; }

        public List<Purchase> getPurchasesList() { return purchasesList; }
    }
}
