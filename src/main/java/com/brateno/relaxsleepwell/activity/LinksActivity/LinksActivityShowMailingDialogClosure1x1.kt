package com.brateno.relaxsleepwell.activity.LinksActivity

import android.support.v4.app.DialogFragment

import com.brateno.relaxsleepwell.Utils.CustomAlertDialog

/**
 * Mailing dialog listener that dismisses the dialog on click.
 */
class LinksActivityShowMailingDialogClosure1x1 internal constructor() : CustomAlertDialog.MyAlertListener
{
    override fun doClick(dialog: DialogFragment) {
        dialog.dismiss()
    }

}
