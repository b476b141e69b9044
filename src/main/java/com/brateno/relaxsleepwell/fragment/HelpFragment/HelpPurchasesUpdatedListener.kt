/*
 * Dismisses the dialog when its button is clicked and does not change any purchase state.
 */
package com.brateno.relaxsleepwell.fragment.HelpFragment

import android.support.v4.app.DialogFragment

import com.brateno.relaxsleepwell.Utils.CustomAlertDialog

class HelpPurchasesUpdatedListener : CustomAlertDialog.MyAlertListener {
    override fun doClick(dialog: DialogFragment) {
        dialog.dismiss()
    }

}
