/*
 * Confirm button of the review dialog. When the shared flag is true, it opens a mail chooser with
 * a prefilled subject and an agreement line, then closes the dialog. When the flag is false, it
 * shows an alert on constants.mActivity and leaves the dialog open. Both AtomicReferences must
 * hold non-null values by the time of a click, or the !! throws.
 */
package com.brateno.relaxsleepwell.Utils

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.brateno.relaxsleepwell.R

import java.util.concurrent.atomic.AtomicReference

internal class ReviewConfirmClickListener(private val isChecked: AtomicReference<Boolean?>, private val context: Context, private val dialog: AtomicReference<Dialog?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(isChecked.get()!!){
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.data = Uri.fromParts("mailto", "sales@vendor.example", null)
            selectorIntent.putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(R.string.review_mail_subject))
            selectorIntent.putExtra(Intent.EXTRA_TEXT, context.resources.getString(R.string.privacy_policy_accept)+" : Agree")
            try {
                // ACTION_SENDTO with a mailto URI limits the chooser to mail apps. If none is
                // installed, the exception is caught and a message is shown, and the dialog still
                // closes below.
                context.startActivity(Intent.createChooser(selectorIntent, "Send mail..."))
            } catch (e: ActivityNotFoundException) {

                utils().displayMessage(context, "There are no email clients installed.")
            }
            dialog.get()!!.dismiss()
        }else{
            // The privacy policy has to be accepted before the review mail can be sent
            utils().showMyAlert(constants.mActivity, context.resources.getString(R.string.app_name),"Please accept privacy policy",DismissAlertListener())
        }

    }
}
