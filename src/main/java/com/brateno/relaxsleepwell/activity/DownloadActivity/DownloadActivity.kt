/*
 * Shows the download screen for one entry of utils.glennSongs. onCreate picks a transfer
 * utility and bucket from the entry's server path and name, then fills the title and category
 * labels and shows a connecting dialog. onResume passes the server path and bucket to
 * BaseActivity, which starts the transfer. onDestroy clears that key and the open flag. Because
 * the bucket is only set in onCreate, initData depends on onCreate having run first.
 */
package com.brateno.relaxsleepwell.activity.DownloadActivity

import android.os.Bundle
import android.widget.TextView

import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.BaseActivity

import database_init.Categories

import java.io.File

class DownloadActivity : BaseActivity() {
    var position = 0
    private var checkedIndex = 0
    private var bucket=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)
        initializeDownloadVariables()
        position = intent.getIntExtra("position", 0)
        // The extra is one-based, so a position of 3 selects list index 2.
        position--
        val category: String? = intent.getStringExtra("category")

        utils.glennSongs!![position].p_server_path!!.let { serverPath ->
            // extension is the text after the last dot, so "guide.pdf" gives "pdf". Because
            // contains is used, any extension containing "pdf" routes to the ebooks utility.
            if (File(serverPath).extension.contains("pdf")) {
                transferUtility = utils().getTransferUtility(this, Categories.ebooks)
                bucket="ebooks-glenn"
            } else {
                utils.glennSongs!![position].p_name!!.let { name ->
                    // This is a substring match on the display name. Names without the binaural
                    // marker fall back to the default utility.
                    if (name.contains(Categories.binaural)) {
                        transferUtility = utils().getTransferUtility(this, Categories.binaural)
                        bucket= "binauralaudios"
                    }
                    else{
                        transferUtility = utils().getTransferUtility(this)
                        bucket = "glennharrold"
                    }
                }

            }
        }
        checkedIndex = -1

        val txtName:TextView= findViewById(R.id.txtDownloadingName)
        txtName.text= utils.glennSongs!![position].p_name

        val txtCategory:TextView= findViewById(R.id.txtDownloadingCategory)
        txtCategory.text= category
        showProgDialog("Connecting...")
    }

    override fun onResume() {
        super.onResume()
        isActivityOpen = true
        keyValue = utils.glennSongs!![position].p_server_path
        // This runs on every resume, so returning to the screen calls initData again with the same
        // index and bucket.
        initData(position, bucket)
    }

    override fun onDestroy() {
        isActivityOpen = false
        keyValue = null
        super.onDestroy()
    }
}
