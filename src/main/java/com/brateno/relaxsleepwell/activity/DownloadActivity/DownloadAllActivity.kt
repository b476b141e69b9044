/*
 * Lists songs from the shared utils.glennSongs that are purchased or free but not yet downloaded,
 * shows them in a RecyclerView through DownloadAdapter, and starts a transfer for the first one.
 * The activity registers itself as the IDownloadIndicator, so progress callbacks update a row's
 * percentage and completion callbacks remove that row. When nothing qualifies, a no-downloads
 * message is shown instead of the list.
 */
package com.brateno.relaxsleepwell.activity.DownloadActivity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast

import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.BaseActivity
import com.brateno.relaxsleepwell.database.Glenn

import database_init.Categories

import kotlinx.android.synthetic.main.activity_download_all.*

import java.io.File

class DownloadAllActivity : BaseActivity(), IDownloadIndicator, View.OnClickListener {
    lateinit var recycler : RecyclerView
    lateinit var linearLayoutManager : LinearLayoutManager
    /**
     * Songs still waiting to be downloaded; filled once in onCreate before initControls reads it,
     * then handed to DownloadAdapter.
     */
    var data: ArrayList<Glenn> = ArrayList()
    lateinit var adapter : DownloadAdapter

    private lateinit var listenerAllDownLoad : IDownloadIndicator
    private var checkedIndex: Int = 0

    /**
     * Bucket name chosen by downloadSingleItem for the current transfer; overwritten on each call.
     */
    private var bucket = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_all)

        if(utils.glennSongs!= null) {

            for (i in 0..(utils.glennSongs!!.size - 1)) {
                // Because && binds tighter than ||, a song is kept when it is purchased and not
                // downloaded, or free and not downloaded; any song already downloaded is skipped.
                if ((utils.glennSongs!![i].p_ispurchase!! && !utils.glennSongs!![i].p_isdownload!!) || utils.glennSongs!![i].p_isfree!! && !utils.glennSongs!![i].p_isdownload!!) {
                    data.add(utils.glennSongs!![i])
                }
            }

        }

        // The activity passes itself so progress can come back through downLoadPercentage and
        // downloadComplete.
        listenerAllDownLoad = this

        initializeDownloadAllVariables(listenerAllDownLoad)

        initControls()

        checkedIndex = -1
    }

    override fun onResume() {
        super.onResume()
        // The open flag is set on every resume and cleared only in onDestroy, so it stays true
        // while the activity is merely paused.
        isDownAllActivityOpen = true
    }

    override fun onDestroy() {
        isDownAllActivityOpen = false
        // Clears the key of the last started transfer together with the activity.
        keyValue = null
        super.onDestroy()
    }

    private fun initControls() {

        imgvBackFullVersion.setOnClickListener(this)

        linearLayoutManager = LinearLayoutManager(this)
        recyclerDownloadAll.layoutManager = linearLayoutManager

        if (data.size > 0) {

            showView(recyclerDownloadAll)
            //hide No Downloads Message
            hideView(txtMessage)
            // The adapter is assigned only in this branch, when there is at least one pending
            // song; the interface callbacks below use it.
            adapter = DownloadAdapter(data, this@DownloadAllActivity,this)
            recyclerDownloadAll.adapter = adapter

            // Only the first pending song is started here; its row is removed by downloadComplete
            // once that transfer finishes.
            downloadSingleItem(data[0].p_server_path, data[0].p_name)

        } else {
            showAllDownloadedMessage()
        }

    }

    fun showAllDownloadedMessage() {
        //show no downloads message
        showView(txtMessage)
        txtMessage.text = getString(R.string.no_downloads_message)
        //hide list

        hideView(recyclerDownloadAll)
    }

    /**
     * Picks a transfer utility, bucket and key, then calls initData. Branches are tested in order:
     * "x/guide.pdf" has extension "pdf" and takes the ebooks branch even if its name contains
     * Categories.binaural, while "x/tone.mp3" named with that category takes the second. If either
     * argument is null, nothing is started.
     */
    fun downloadSingleItem(p_server_path: String?, p_name: String?) {
        if (p_server_path != null && p_name != null){
            val serverPath = File(p_server_path)
            val serverExtension = serverPath.extension

            // the storage bucket depends on the file type or category
            if (serverExtension.contains("pdf"))
            {
                transferUtility = utils().getTransferUtility(this, Categories.ebooks)
                bucket =        "ebooks-example"
                keyValue =      p_server_path
                initData(keyValue, bucket)
            }

            else if (p_name.contains(Categories.binaural))
            {
                transferUtility = utils().getTransferUtility(this, Categories.binaural)
                bucket = "binauralaudios"
                keyValue = p_server_path
                initData(keyValue, bucket)
            }

            else
            {
                transferUtility = utils().getTransferUtility(this)
                bucket = "exampleaudio"
                keyValue = p_server_path
                initData(keyValue, bucket)
            }


        }
    }


    override fun onClick(v: View?) {
        when(v?.id){
            com.binauralbeats.hypnosis.R.id.imgvBackFullVersion -> {
                finish()
            }
        }
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    fun showToast(percentage: String) {
        Toast.makeText(this, "This app needs permission to work. Please give it from settings", Toast.LENGTH_LONG).show()
    }

    //    *******************************************    interface implementation      ************************************
    override fun downLoadPercentage(serverPath: String?, percentage: String?) {
        // Updates the progress shown on the row whose server path matches.
        adapter.setDownloadPercentage(serverPath, percentage)
    }

    override fun downloadComplete(serverFileName: String?) {
        // Drops the finished song from the list by its server file name.
        adapter.removeItem(serverFileName)
    }

}
