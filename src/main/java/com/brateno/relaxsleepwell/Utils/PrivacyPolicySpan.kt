/*
 * Clickable text span. When the device is online, it opens WebLinkActivity with the name extra
 * "Privacy Policy" and the policy address as the link extra. When offline, it shows the shared
 * no-network dialog instead.
 */
package com.brateno.relaxsleepwell.Utils

import android.content.Context
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

import com.brateno.relaxsleepwell.activity.WebLink.WebLinkActivity

class PrivacyPolicySpan(val context: Context) : ClickableSpan() {
    override fun onClick(view: View) {
        if (utils().isOnline(context)) {
            context.startActivity(Intent(context, WebLinkActivity::class.java).putExtra("name", "Privacy Policy").putExtra("link", "https://www.vendor.example/pages/privacy"))
        } else {
            utils().showNoNetworkDialog(context)
        }
    }

}
