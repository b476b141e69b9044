/*
 * Shows the songs from the DAO that can be added to a playlist, leaving out PDF entries, and
 * switches between an empty-state view and the list. onResume registers a lifecycle-bound observer
 * on the DAO's live data. Each change reloads songsArray on a background thread, then updates the
 * views on the UI thread. It also refreshes MusicService's shared playlist array and current
 * index. Removing a song marks the result RESULT_OK for the caller.
 */
package com.brateno.relaxsleepwell.activity.PlaylistListActivity

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View

import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.BaseActivity
import com.brateno.relaxsleepwell.database.Glenn
import com.brateno.relaxsleepwell.fragment.PlaylistFragment.Playlist
import com.brateno.relaxsleepwell.service.MusicService

import kotlinx.android.synthetic.main.activity_playlist_list.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PlaylistListActivity() : BaseActivity(), OnSongRemoveListener {
    var songsArray = ArrayList<Glenn>()
    var adapter: PlaylistAddSongRecycler? = null
    var resume = true
    /** Observed by observeData; each resume replaces the observer instead of adding another. */
    var observedGlenns: LiveData<List<Glenn>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playlist_list)
        // The adapter starts with the still-empty songsArray; it only shows loaded data after swap
        // is called.
        adapter = PlaylistAddSongRecycler(songsArray, this@PlaylistListActivity, this)
        updateSongsList()
        recyclerAddSongs.layoutManager = LinearLayoutManager(this@PlaylistListActivity)
        recyclerAddSongs.adapter = adapter
        imgvListBack.setOnClickListener {
            finish()
        }
        btnGoToPlaylist.setOnClickListener {
            finish()
        }
    }

    private fun updateSongsList()
    {

        doAsync {
            // With no DAO, nothing loads and the views keep their layout defaults.
            if (constants.glennDao != null) {
                // songsArray is set and filtered on the UI thread only, so two loads running at once
                // can't overwrite each other's list and the UI only ever sees the filtered list.
                val loaded = constants.glennDao!!.addSongData() as ArrayList<Glenn>
                uiThread {
                    songsArray = loaded
                    removePDFFromData()
                    Log.i("size", "" + songsArray.size)
                    if (songsArray.size > 0) {
                        NoSongAddSongs.visibility = View.GONE
                        recyclerAddSongs.visibility = View.VISIBLE
                        btnGoToPlaylist.visibility = View.VISIBLE
                        adapter!!.swap(songsArray)
                    } else {
                        NoSongAddSongs.visibility = View.VISIBLE
                        recyclerAddSongs.visibility = View.GONE
                        btnGoToPlaylist.visibility = View.GONE
                    }
                    // The close-when-done check runs only while resume is false.
                    if(!resume){
                        chkData()}
                }
            }
        }

    }

    // Drops entries whose server path refers to a PDF
    fun removePDFFromData()
    {
        // Removal happens on a copy so the indices being walked over songsArray stay valid; for
        // example, [a.mp3, b.pdf, c.mp3] becomes [a.mp3, c.mp3].
        val list = ArrayList<Glenn>(songsArray)
        for (i in 0..songsArray.size-1){
            // The match is on "pdf" anywhere in the path, not just the extension, and a null path
            // throws.
            if(songsArray.get(i).p_server_path!!.contains("pdf"))
                list.remove(songsArray.get(i))
        }
        songsArray = list;
    }

    // Closes the screen once every listed song is already in the playlist
    fun chkData() {
        var count = 0
        for (i in 0..songsArray.size - 1) {
            if (songsArray[i].p_isplaylist!!) {
                count++
            }
        }
        // An empty list gives count 0 == size 0, so it also finishes.
        if (count == songsArray.size) {
            finish()
        }

    }

    override fun onResume() {
        observeData()
        super.onResume()

    }

    fun observeData() {
        if (constants.glennDao != null) {
            observedGlenns?.removeObservers(this@PlaylistListActivity)
            observedGlenns = constants.glennDao!!.getAll
            observedGlenns?.observe(this@PlaylistListActivity, object :
                    Observer<List<Glenn>> {
                override fun onChanged(songs: List<Glenn>?) {
                    utils.glennSongs = songs
                    updateSongsList()
                    doAsync {
                        // This replaces the static playlist that MusicService plays from.
                        MusicService.array = constants.glennDao?.playlistData() as ArrayList<Glenn>
                        if (MusicService.array.size > 0) {
                            Playlist().showEverything()
                        } else {
                            Playlist().hideEverything()
                        }
                        for (i in 0..MusicService.array.size - 1) {
                            // The index follows the current song's new position, but a value of -1
                            // is left unchanged.
                            if (MusicService.currentPlaying == MusicService.array[i].p_name!!) {
                                if (MusicService.currentIndex != -1) {
                                    MusicService.currentIndex = i
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onSongRemove() {
        // This is set on every removal, so the caller learns at least one song was removed.
        setResult(Activity.RESULT_OK)
    }
}
