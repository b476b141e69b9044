package com.brateno.relaxsleepwell.fragment.Store_Fragment

import android.support.v4.app.DialogFragment

import com.brateno.relaxsleepwell.Utils.CustomAlertDialog

class LibraryOnPurchasesUpdatedClosure2 internal constructor() : CustomAlertDialog.MyAlertListener {
    override fun doClick(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
