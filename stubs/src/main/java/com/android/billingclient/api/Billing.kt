// Stand-in for the Play Billing 1.x API (com.android.billingclient.api): sells only the products it is given and is never paid; only tests may fill heldPurchases.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import org.json.JSONObject

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponse {
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_ALREADY_OWNED = 7
    }

    object SkuType { const val INAPP = "inapp" }

    object FeatureType { const val SUBSCRIPTIONS = "subscriptions" }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(l: PurchasesUpdatedListener) = apply { listener = l }
        fun build() = BillingClient(listener)
    }

    fun startConnection(l: BillingClientStateListener) {
        // Setup always succeeds, posted to the main looper with no service to bind, whereas the
        // Play library connects to the Play Store service and can fail.
        post { l.onBillingSetupFinished(BillingResponse.OK) }
    }

    /**
     * Every feature is reported as supported whatever the argument, whereas the Play library
     * answers per device and may return FEATURE_NOT_SUPPORTED.
     */
    fun isFeatureSupported(feature: String) = BillingResponse.OK

    /**
     * skuType is ignored and a copy of heldPurchases is returned, whereas the Play library returns
     * the cached purchases of the given type.
     */
    fun queryPurchases(skuType: String) = Purchase.PurchasesResult(BillingResponse.OK, ArrayList(heldPurchases))

    /** No payment can be made here: the flow ends as if the user cancelled it. */
    fun launchBillingFlow(activity: Activity?, params: BillingFlowParams): Int {
        Log.i("BillingClient", "purchase flow for ${params.sku} (${params.type}): cancelled")
        post { listener?.onPurchasesUpdated(BillingResponse.USER_CANCELED, null) }
        return BillingResponse.OK
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, l: SkuDetailsResponseListener) {
        val found = products.filter { it.sku in params.skus && it.type == params.type }
        post { l.onSkuDetailsResponse(BillingResponse.OK, found) }
    }

    private fun post(r: () -> Unit) = Handler(Looper.getMainLooper()).post { r() }

    companion object {
        /** The products on sale: the store's catalogue, read from billing-products.json. */
        @JvmStatic val products: List<SkuDetails> = BillingClient::class.java.getResource("/billing-products.json")!!.readText()
            .let { org.json.JSONArray(it) }.let { a -> (0 until a.length()).map { SkuDetails(a.getJSONObject(it).toString()) } }
        /** Purchases the store reports as owned; for tests only. */
        @JvmField val heldPurchases = mutableListOf<Purchase>()
        @JvmStatic fun newBuilder(context: Context) = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(responseCode: Int)
    fun onBillingServiceDisconnected()
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: List<SkuDetails>?)
}

class BillingFlowParams(val sku: String?, val type: String?) {
    class Builder {
        private var sku: String? = null
        private var type: String? = null
        fun setSku(s: String) = apply { sku = s }
        fun setType(t: String) = apply { type = t }
        fun build() = BillingFlowParams(sku, type)
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class SkuDetailsParams(val skus: List<String>, val type: String?) {
    class Builder {
        private var skus: List<String> = emptyList()
        private var type: String? = null
        fun setSkusList(l: List<String>) = apply { skus = l }
        fun setType(t: String) = apply { type = t }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

/** One product, read from its JSON: productId, type, price, price_amount_micros, price_currency_code. */
class SkuDetails(json: String) {
    private val o = JSONObject(json)
    val sku: String = o.getString("productId")
    val type: String = o.optString("type", BillingClient.SkuType.INAPP)
    val price: String = o.getString("price")
    val priceAmountMicros = o.getLong("price_amount_micros")
    val priceCurrencyCode: String = o.getString("price_currency_code")
}
