/*
 * Dismisses the dialog held in the shared reference. The reference must be non-null by the time of
 * a click.
 */
package com.brateno.relaxsleepwell.Utils

import android.app.Dialog
import android.view.View

import java.util.concurrent.atomic.AtomicReference

internal class ReviewCancelClickListener(private val dialog: AtomicReference<Dialog?>) :View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.get()!!.dismiss()
    }
}
