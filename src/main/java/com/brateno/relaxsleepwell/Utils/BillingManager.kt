/*
 * Wraps the Play Billing client for one Activity: it connects on construction, launches in-app
 * purchase flows, queries owned purchases and SKU prices, and forwards results to a
 * billing_interface listener. Requests go through executeServiceRequest, which runs them at once
 * when isServiceConnected is true and otherwise reconnects, running them only if setup returns OK.
 * Both queryPurchases and the client's own purchase callback end in onPurchasesUpdated. That
 * method passes OK lists to the listener, logs cancellations and, for an already-owned SKU,
 * updates constants.glennDao using the SKU kept in p_inapp.
 */
package com.brateno.relaxsleepwell.Utils

import android.app.Activity
import android.content.ContentValues
import android.content.ContentValues.TAG
import android.content.Context
import android.support.v4.app.DialogFragment
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponse
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import org.jetbrains.anko.doAsync

/**
 * Registers itself as the client's PurchasesUpdatedListener, so launchBillingFlow results arrive
 * in onPurchasesUpdated below.
 */
class BillingManager(activity: Activity?, context: Context?, billingUpdatesListener: billing_interface) : PurchasesUpdatedListener {

    /**
     * Cleared by removeBillingUpdatesListener; while it is null, OK purchase results are dropped
     * without notice.
     */
    var billingUpdatesListener: billing_interface? = null
    /**
     * Holds the SKU of the most recent initiatePurchaseFlow call, used when the store reports that
     * item as already owned.
     */
    var p_inapp: String? = null
    var activity: Activity? = null
    var context: Context? = null
    var billingClient: BillingClient
    // Tracks the current state of the BillingClient.
    var billingClientResponseCode = -1
    /**
     * Set only by the connection callbacks: false until setup reports OK, and false again after a
     * disconnect.
     */
    var isServiceConnected: Boolean = false
    var p: ArrayList<String> = ArrayList()
    /**
     * Filled by queryskudetails with three entries per SKU: formatted price, decimal amount and
     * currency code. It is never cleared, so repeated queries keep appending.
     */
    var p1: ArrayList<String> = ArrayList()


    init {
        // A null activity aborts construction with NullPointerException before any client is
        // built.
        if (activity == null) {
            throw NullPointerException()
        } else {
            this.activity = activity
            this.context = context
            this.billingUpdatesListener = billingUpdatesListener
            // Init Billing Client
            billingClient = BillingClient.newBuilder(activity).setListener(this).build()
            // The listener's setup callback runs only if this first connection returns OK.
            startServiceConnection(Runnable { billingUpdatesListener.onBillingClientSetupFinished() })

        }


    }


    private fun startServiceConnection(runnable: Runnable) {
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(responseCode: Int) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    isServiceConnected = true
                    if (runnable != null) {
                        runnable.run()

                    }
                }
                // Recorded whatever the outcome, after any OK runnable has already run.
                billingClientResponseCode = responseCode
                // When billing is unavailable, an alert is shown through constants.mActivity,
                // which must already be assigned, or the lateinit read throws.
                if (responseCode == BillingClient.BillingResponse.BILLING_UNAVAILABLE) {
                    utils().showMyAlert(constants.mActivity, "Relax & Sleep Well", "Purchase Restoration Failed", object : CustomAlertDialog.MyAlertListener {
                        override fun doClick(dialog: DialogFragment) {
                            dialog.dismiss()
                        }
                    })

                }
            }

            override fun onBillingServiceDisconnected() {
                isServiceConnected = false
            }
        })
    }

    /**
     * Receiver for any updates with purchases
     *
     * @param responseCode responseCode of BillingResponse
     * @param purchases    list of updated purchases if present
     */
    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        when (responseCode) {
            // With no listener attached, OK results are ignored; an OK result with a null list
            // throws.
            BillingClient.BillingResponse.OK -> if (null != billingUpdatesListener) {
                if (purchases == null) {
                    throw NullPointerException()
                } else {
                    billingUpdatesListener?.onPurchasesUpdated(purchases)
                }
            }
            BillingResponse.USER_CANCELED ->
                // Handle an error caused by a user cancelling the purchase flow.
                Log.i(ContentValues.TAG,
                        "onPurchasesUpdated() – user cancelled the purchase flow – skipping")
            BillingResponse.ITEM_ALREADY_OWNED -> {
                Log.i("ITEM_ALREADY_OWNED", "" + purchases)
                // Runs in the background through doAsync and passes p_inapp, so the update
                // reflects the last SKU given to initiatePurchaseFlow.
                doAsync {
                    if (constants.glennDao != null) {
                        if (constants.glennDao == null) {
                            throw NullPointerException()
                        } else {
                            constants.glennDao!!.updatePurchaseId(p_inapp, true)
                        }
                    }
                        utils().showMyAlert(constants.mActivity, "ALREADY PURCHASED", "You have already purchased this item.", object : CustomAlertDialog.MyAlertListener {
                            override fun doClick(dialog: DialogFragment) {
                                dialog.dismiss()
                            }
                        })

                }
                }

            else -> Log.w(ContentValues.TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode)
        }
    }


    /**
     * If connected, the runnable runs synchronously on the caller's thread. Otherwise it waits for
     * a fresh connection and is dropped if setup does not return OK.
     */
    private fun executeServiceRequest(runnable: Runnable) {
        if (isServiceConnected) {
            runnable.run()
        } else {
            startServiceConnection(runnable)
        }
    }

    fun initiatePurchaseFlow(skuId: String, oldSkus: ArrayList<String>?, billingType: String) {
        // Stored before the flow starts so the ITEM_ALREADY_OWNED branch knows which SKU was
        // attempted.
        p_inapp = skuId
        executeServiceRequest(Runnable {
            var billingFlowParams:  BillingFlowParams.Builder = BillingFlowParams.newBuilder().setSku(skuId).setType(billingType)
            // The outcome arrives later in onPurchasesUpdated, not as a return value here.
            billingClient.launchBillingFlow(activity, billingFlowParams.build())

        })
    }


    fun queryPurchases() {
        var runnable = Runnable {
            // Only in-app purchases are queried; subscriptions are not included.
            val purchasesResult = billingClient.queryPurchases("inapp")
            purchasesResult.getResponseCode()

            onQueryPurchasesFinished(purchasesResult)

        }
        executeServiceRequest(runnable)
    }

    private fun onQueryPurchasesFinished(result: Purchase.PurchasesResult) {
        // A non-OK query result stops here without notifying the listener.
        if ((null == billingClient || result.responseCode != BillingClient.BillingResponse.OK)) {
            Log.w(TAG,
                    "Billing client was null or result code (" + result.responseCode + ") was bad – quitting")
            return
        }

        Log.d(TAG, "Query inventory was successful.")

        // Update the UI and purchases inventory with new list of purchases
        onPurchasesUpdated(BillingClient.BillingResponse.OK, result.purchasesList)
    }


    fun queryskudetails(in_app_id: String){
        val skuList = ArrayList<String>()
        skuList.add(in_app_id)
        val params =
                SkuDetailsParams.newBuilder()
        // The query covers a single in-app SKU.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)

        billingClient.querySkuDetailsAsync(params.build()
        ) { responseCode, skuDetailsList ->
            // Process the result.
            if (responseCode == BillingResponse.OK) {
                if (skuDetailsList == null) {
                    throw NullPointerException()
                }else {

                // Results are only appended to p1; callers must read it after this asynchronous
                // callback has run.
                if (!skuDetailsList .isEmpty()) {
                    for (skuDetails in skuDetailsList) {
                        val sku = skuDetails.sku
                        val price = skuDetails.price
                        p1.add(price)
                        // priceAmountMicros is in millionths of the currency unit, so 1990000
                        // becomes 1.99.
                        var pr=skuDetails.priceAmountMicros.toFloat() / 1000000f
                        p1.add("" + pr)
                        var priceCurrencyCode = skuDetails.priceCurrencyCode
                        p1.add(priceCurrencyCode)

                    }
                }
            }
        }
        }
    }

    /**
     * Checks support for various features
     *
     * @return true if subscriptions are supported
     */
    fun areSubscriptionsSupported(): Boolean {
        val billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        val responseCode = billingResult
        // Any code other than OK counts as unsupported and is logged.
        if (responseCode != BillingClient.BillingResponse.OK) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: " + responseCode)
        }
        return responseCode == BillingClient.BillingResponse.OK
    }


    fun removeBillingUpdatesListener() {
        // After this call, OK purchase results are no longer forwarded.
        billingUpdatesListener = null
    }


}
