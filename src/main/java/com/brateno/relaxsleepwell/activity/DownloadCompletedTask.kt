/*
 * Runs after a download finishes, but only when the DAO is set. It marks the activity's current
 * path as downloaded and records its local file. It then sends a "Downloaded Successfully" event
 * named after the track, which needs a non-null path. Finally it reruns observe on the UI thread.
 */
package com.brateno.relaxsleepwell.activity

import com.brateno.relaxsleepwell.Utils.constants

import org.jetbrains.anko.AnkoAsyncContext

internal class DownloadCompletedTask(private val listener: BaseActivity.DownloadListener) : (AnkoAsyncContext<BaseActivity.DownloadListener>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<BaseActivity.DownloadListener>) {
        if (constants.glennDao != null) {
            constants.glennDao!!.updateDownload(listener.activity.path, true)
            constants.glennDao!!.updateLocalFile(listener.activity.path);
            listener.activity.sendEvent(
                "Downloaded Successfully",
                "Downloaded",
                constants.glennDao!!.getName(listener.activity.path!!)
            )
            listener.activity.runOnUiThread { listener.activity.observe() }
        }
    }
}
