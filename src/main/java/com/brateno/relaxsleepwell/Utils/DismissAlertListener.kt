/*
 * Dismisses the alert dialog whose button was clicked, with no other effect.
 */
package com.brateno.relaxsleepwell.Utils

import android.support.v4.app.DialogFragment

class DismissAlertListener internal constructor() :CustomAlertDialog.MyAlertListener{
    override fun doClick(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
