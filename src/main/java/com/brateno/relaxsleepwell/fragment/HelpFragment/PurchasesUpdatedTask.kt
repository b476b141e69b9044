/*
 * Background block that records a purchase: it reads productId from the JSON and passes it, with
 * true, to the shared DAO's updatePurchaseId.
 */
package com.brateno.relaxsleepwell.fragment.HelpFragment

import android.util.Log

import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.database.GlennDao

import org.jetbrains.anko.AnkoAsyncContext
import org.json.JSONObject

class PurchasesUpdatedTask (private var jsonObject: JSONObject): (AnkoAsyncContext<Help>) -> Unit {
    override fun invoke(it: AnkoAsyncContext<Help>) {
        if (jsonObject.get("productId") != null) {
            // The DAO is read from shared constants when the block runs, so if it is unset the
            // update is skipped and only an error is logged.
            if (constants.glennDao != null) {
                val glennDao: GlennDao? = constants.glennDao
                glennDao!!.updatePurchaseId(jsonObject.get("productId").toString(), true)
            } else {
                Log.e("GlennDOA:", "" + constants.glennDao)
            }
        }
    }
}
