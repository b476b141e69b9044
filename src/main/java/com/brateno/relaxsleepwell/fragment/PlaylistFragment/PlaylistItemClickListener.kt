/*
 * Handles clicks inside a playlist row by the id of the clicked view. A click on the song name
 * reveals the bottom player if it is hidden and plays that row through the shared MusicService
 * player. The small menu icon opens a tooltip popup with Delete and Play. Delete removes the song
 * in the background, then repairs MusicService.currentIndex and the player views on the UI thread.
 * Play restarts playback at that row. Any other view id is ignored.
 */
package com.brateno.relaxsleepwell.fragment.PlaylistFragment

import android.media.MediaPlayer
import android.support.constraint.ConstraintLayout
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.database.Glenn
import com.brateno.relaxsleepwell.service.MusicService
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PlaylistItemClickListener internal constructor(private val playlist: Playlist) : PlaylistRecycler.ItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        when (view.id) {
            R.id.txtSongName -> {
                // A GONE bottom player means no player was showing. showEverything reveals it, and
                // the sliding layout is brought to the front so it is drawn above the list.
                if (Playlist.mainView!!.findViewById<ConstraintLayout>(R.id.bottomplayer).visibility == View.GONE) {
                    playlist.showEverything()
                    Playlist.mainView!!.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).bringToFront()
                }
                // The first play creates the shared MediaPlayer. Later plays reset the existing
                // one, which returns it to the idle state so setSongAndPlay can give it a new
                // source.
                if (MusicService.mpintro == null) {
                    Log.i("currentIndex", "mpintro")
                    MusicService.mpintro = MediaPlayer()
                    playlist.setSongAndPlay(position)
                } else {
                    Log.i("currentIndex", "here")
                    MusicService.mpintro!!.reset()
                    playlist.setSongAndPlay(position)
                }
            }
            R.id.imgvPlaylistSmallMenu -> {
                // Popup anchored to the menu icon and opening toward its start side. Outside
                // touches close it and inside touches do not, so its Delete and Play views can
                // receive their clicks.
                val tooltip = SimpleTooltip.Builder(playlist.activity)
                        .contentView(R.layout.playlist_popup)
                        .gravity(Gravity.START)
                        .arrowColor(-1)
                        .arrowHeight(30f)
                        .arrowWidth(30f)
                        .margin(0f)
                        .animationPadding(0f)
                        .backgroundColor(-1)
                        .dismissOnOutsideTouch(true)
                        .dismissOnInsideTouch(false)
                        .animated(false)
                        .transparentOverlay(true)
                        .anchorView(view)
                        .build()
                tooltip.show()
                // Both popup listeners below use the row position captured at this click.
                tooltip.findViewById<TextView>(R.id.txtPopupDelete).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // removes the song from the playlist in the background, then refreshes the list on the UI thread
                        this@PlaylistItemClickListener.doAsync {
                            // With no DAO set, Delete does nothing, and the popup stays open.
                            if (constants.glennDao != null) {
                                // Takes the song out of the playlist in the database by its in-app
                                // id, then rereads the playlist into MusicService.array. The array
                                // must still hold a row at this position when the task runs.
                                constants.glennDao!!.updateIsPlaylist(MusicService.array!![position].p_inapp_id, false, 0)
                                MusicService.array = constants.glennDao?.playlistData() as ArrayList<Glenn>
                                uiThread {
                                    // Keeps currentIndex on the right song after the removal.
                                    // Deleting the playing row hides the notification and
                                    // refreshes the play button, and the index stays, so it now
                                    // names the song that moved into that slot. Deleting a row
                                    // above it shifts the index down: playing 4 and deleting 2
                                    // gives 3. Rows below leave the index unchanged.
                                    if (MusicService.currentIndex == position) {
                                        MusicService.hideNotification()
                                        playlist.updatePlayorPauseButton()
                                    } else if (MusicService.currentIndex > position) {
                                        MusicService.currentIndex--
                                    }

                                    // The row leaves the adapter and the popup closes before the
                                    // check below reads data.size.
                                    playlist.adapter!!.onItemDismiss(position)
                                    tooltip.dismiss()
                                    // An emptied playlist resets the player, hides the player
                                    // views and sets currentIndex to -1, meaning no selection.
                                    // Otherwise the names are refreshed and both elapsed-time
                                    // labels return to 00:00.
                                    if (playlist.adapter!!.data.size == 0) {
                                        MusicService.mpintro?.reset()
                                        playlist.hideEverything()
                                        MusicService.currentIndex = -1
                                    } else {
                                        playlist.updateNames()
                                        Playlist.mainView!!.findViewById<TextView>(R.id.txtseekedtime).setText("00:00")
                                       Playlist.mainView!!.findViewById<TextView>(R.id.txtBackPlayerSeekedTime).setText("00:00")
                                    }

                                }
                            }
                        }
                    }
                })
                tooltip.findViewById<TextView>(R.id.txtPopupPlay).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Play from the menu creates a player if none exists. A playing player is
                        // first stopped through both the fragment and the player. In every case
                        // reset returns it to idle before setSongAndPlay starts the chosen row.
                        if (MusicService.mpintro == null) {
                            MusicService.mpintro = MediaPlayer()
                        } else if (MusicService.mpintro!!.isPlaying) {
                            playlist.stop()
                            MusicService.mpintro!!.stop()
                        }
                        MusicService.mpintro!!.reset()
                        playlist.setSongAndPlay(position)
                        tooltip.dismiss()
                    }
                })
            }
        }
    }
}
