/*
 * Callback contract for reporting a file's download progress and completion.
 */
package com.brateno.relaxsleepwell.activity.DownloadActivity

interface IDownloadIndicator {
    fun downLoadPercentage(serverPath: String?, percentage: String?)
    fun downloadComplete(serverFileName: String?)
}
