package com.brateno.relaxsleepwell.Utils

import android.support.v4.app.DialogFragment

class UtilsShowReviewDialog3Closure2x1 internal constructor() :CustomAlertDialog.MyAlertListener{
    override fun doClick(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
