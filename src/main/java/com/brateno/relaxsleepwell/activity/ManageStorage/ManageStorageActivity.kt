/*
 * Lists the downloaded tracks from the DAO and lets the user delete each one's local copy.
 * onCreate starts loadData's background query, then builds the RecyclerView around the still-empty
 * list; loadData later hands the query result to the adapter on the UI thread. A delete goes from
 * the confirm dialog to an optional player reset, then the file delete, then a DAO update off the
 * main thread, and finally list removal and an empty-state toggle on the UI thread. Both async
 * paths and the click callbacks share the downloadedSongs field.
 */
package com.brateno.relaxsleepwell.activity.ManageStorage

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.CustomAlertDialog
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.BaseActivity
import com.brateno.relaxsleepwell.database.Glenn
import com.brateno.relaxsleepwell.fragment.PlaylistFragment.Playlist
import com.brateno.relaxsleepwell.service.MusicService

import java.io.File

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class ManageStorageActivity : BaseActivity() {

    /**
     * Starts empty so the adapter can be built before the query returns. loadData then replaces
     * the whole reference, and deletes remove items by position from whichever list it holds.
     */
    var downloadedSongs = arrayListOf<Glenn>()
    lateinit var adapter: ManageStorageRecycler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_storage)

        // loadData's uiThread block reads adapter, which is assigned later in this method. This
        // works because onCreate runs on the main thread, so the posted block cannot run until
        // onCreate has returned.
        loadData()

        alertInitialize()

        val recycler: RecyclerView = findViewById(R.id.recyclerManageStorage)
        recycler.layoutManager = LinearLayoutManager(this)
        adapter = ManageStorageRecycler(downloadedSongs, this)
        adapter.mClickListener = object : ManageStorageRecycler.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {

                // The dialog title is the tapped track's name. Cancel only dismisses, and Delete
                // runs the removal below.
                utils().showMyAlert(constants.mActivity, downloadedSongs[position].p_name!!, getString(R.string.delete_download_confirmation_message), "Cancel", "Delete", object : CustomAlertDialog.MyAlertListener {
                    override fun doClick(dialog: DialogFragment) {
                        dialog.dismiss()
                    }
                }, object : CustomAlertDialog.MyAlertListener {
                    override fun doClick(dialog: DialogFragment) {
                        // Reset the player UI when the song being deleted is the one currently loaded
                        if (Playlist.p_inapp != null && Playlist.p_inapp == downloadedSongs[position].p_inapp_id){

                            // Stops the notification and zeroes both seek bars and both
                            // elapsed-time labels on Playlist.mainView.
                            MusicService.hideNotification()
                            Playlist.mainView!!.findViewById<SeekBar>(R.id.seekbarBackPlayer).progress = 0
                            Playlist.mainView!!.findViewById<SeekBar>(R.id.seekBarBottomPlayer).progress = 0
                            Playlist.mainView!!.findViewById<TextView>(R.id.txtBackPlayerSeekedTime).text = "00:00"
                            Playlist.mainView!!.findViewById<TextView>(R.id.txtseekedtime).text = "00:00"

                        }
                        Log.i("clicked",downloadedSongs[position].p_name)
                        // The path is built from the stored local file name. If the file is
                        // missing or delete returns false, only the dismiss below runs, so the DAO
                        // row and the list stay unchanged.
                        val filePath = utils().getFilePath(this@ManageStorageActivity, downloadedSongs[position].p_local_file!!)
                        val file = File(filePath)
                        if(file.exists()){
                            if(file.delete()){
                                // The DAO is updated only after the file is actually gone, and the
                                // database work stays off the main thread. The list and views are
                                // touched only inside uiThread.
                                val song = downloadedSongs[position]
                                doAsync {
                                    if (constants.glennDao != null) {
                                        constants.glennDao!!.updateDeleteData(song.p_inapp_id)
                                        uiThread {

                                            downloadedSongs.remove(song)
                                            // When the last item is removed, the recycler is
                                            // hidden and the no-song text is shown. Otherwise
                                            // notifyDataSetChanged redraws every row.
                                            if (downloadedSongs.size == 0) {
                                                findViewById<TextView>(R.id.NoSongManageStorage).visibility = View.VISIBLE
                                                findViewById<RecyclerView>(R.id.recyclerManageStorage).visibility = View.GONE
                                            } else {
                                                adapter.notifyDataSetChanged()
                                                findViewById<TextView>(R.id.NoSongManageStorage).visibility = View.GONE
                                                findViewById<RecyclerView>(R.id.recyclerManageStorage).visibility = View.VISIBLE

                                            }

                                        }

                                    }
                                }
                            }
                        }
                        // Dismisses right after starting the async work, without waiting for the
                        // DAO update.
                        dialog.dismiss()
                    }
                })

            }
        }
        recycler.adapter = adapter

        // The back arrow just closes this screen.
        findViewById<ImageView>(R.id.imgvBackArrowManageStorage).setOnClickListener {
            finish()
        }

    }

    /**
     * Fetches manageStorageData on a background thread. If glennDao is null, nothing runs and the
     * views keep their layout defaults.
     */
    public fun loadData() {
        doAsync {
            if (constants.glennDao != null) {
                downloadedSongs = constants.glennDao!!.manageStorageData() as ArrayList<Glenn>
                uiThread {
                    // A non-empty result is swapped into the adapter and the list is shown; an
                    // empty one shows the no-song text instead.
                    if (downloadedSongs.size > 0) {
                        adapter.swap(downloadedSongs)
                        findViewById<TextView>(R.id.NoSongManageStorage).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.recyclerManageStorage).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.NoSongManageStorage).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.recyclerManageStorage).visibility = View.GONE

                    }
                }
            }
        }

    }
}
