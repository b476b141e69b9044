/*
 * Completes a purchase of the song at activity.position - 1 in utils.glennSongs. It stores the
 * song as purchased when the DAO is set, then sends a Purchased event and calls
 * addAppsFlyerTracker with the song's in-app id and name, whether or not the DAO is set. After
 * calling observe, it posts a success alert to the UI thread. That alert's button dismisses it and
 * calls the activity's Resume.
 */
package com.brateno.relaxsleepwell.activity

import android.support.v4.app.DialogFragment

import com.brateno.relaxsleepwell.Utils.CustomAlertDialog
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class FullVersionPurchasesUpdatedTask(private val activity: full_version_activity) : (AnkoAsyncContext<full_version_activity>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<full_version_activity>) {
        if (constants.glennDao != null) {
            constants.glennDao!!.updatePurchaseId(utils.glennSongs!![activity.position-1].p_inapp_id, true)
        }
        activity.sendEvent("Purchased", utils.glennSongs!![activity.position-1].p_name!!, "")
        activity.addAppsFlyerTracker(utils.glennSongs!![activity.position-1].p_inapp_id!!, utils.glennSongs!![activity.position-1].p_name!!)
        activity.observe()
        receiver.uiThread {
            utils().showMyAlert(constants.mActivity, "PURCHASE SUCCESSFUL", "You have successfully purchased the product.", object : CustomAlertDialog.MyAlertListener {
                override fun doClick(dialog: DialogFragment) {
                    dialog.dismiss()
                    activity.Resume()
                }
            })
        }
    }

}
