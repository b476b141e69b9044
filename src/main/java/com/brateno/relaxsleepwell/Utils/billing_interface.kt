package com.brateno.relaxsleepwell.Utils

import com.android.billingclient.api.Purchase

/**
 * Listener to the updates that happen when purchases list was updated or consumption of the
 * item was finished
 */
interface billing_interface {

    fun onPurchasesUpdated(purchases: List<Purchase>)

    /**
     * On setup finish
     */
    fun onBillingClientSetupFinished()

    /**
     * On consumption finished
     *
     * @param token        Purchase token
     * @param result A result from consumption
     */
    fun onConsumeFinished(token: String, result: Int)

}
