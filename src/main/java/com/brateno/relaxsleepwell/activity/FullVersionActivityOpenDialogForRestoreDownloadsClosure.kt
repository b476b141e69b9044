package com.brateno.relaxsleepwell.activity

import android.support.v4.app.DialogFragment

import com.brateno.relaxsleepwell.Utils.CustomAlertDialog

class FullVersionActivityOpenDialogForRestoreDownloadsClosure internal constructor() : CustomAlertDialog.MyAlertListener {

    override fun doClick(dialog: DialogFragment) {
        dialog.dismiss()
    }

}
