/*
 * UI-thread step after the playlist has been read into MusicService.array. An empty array hides
 * the player views. Otherwise it shows them, makes sure the shared MediaPlayer exists, swaps the
 * array into the adapter, sets the fragment as the bottom play button's listener and refreshes the
 * names.
 */
package com.brateno.relaxsleepwell.fragment.PlaylistFragment

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.service.MusicService

internal class PlaylistLoadedUpdate(private val playlist: Playlist, private val mainView: View) : (Playlist) -> Unit {
    override fun invoke(it: Playlist) {
            if (MusicService.array!!.size > 0) {
                playlist.showEverything()
                if (MusicService.mpintro == null) {
                    MusicService.mpintro = MediaPlayer()
                } else
                    if (MusicService.mpintro!!.isPlaying) {
                        // While a track is playing, the loop looks for the row whose name exactly
                        // equals MusicService.currentPlaying, case included. It moves currentIndex
                        // there only if an index is already set rather than -1. If several rows
                        // share that name, the last match wins.
                        for (x in 0 until MusicService.array!!.size) {
                            if (MusicService.currentPlaying.equals(MusicService.array!![x].p_name!!, ignoreCase = false)) {
                                if (MusicService.currentIndex != -1) {
                                    MusicService.currentIndex = x
                                }
                            }
                        }
                        playlist.updateNames()
                        playlist.updateProgressBar()
                        playlist.updatePlayorPauseButton()
                    }
                playlist.adapter!!.swap(MusicService.array!!)
                mainView.findViewById<ImageView>(R.id.imgvPlayBottomPlayer).setOnClickListener(playlist)
                playlist.updateNames()
            } else {
                playlist.hideEverything()
            }

    }
}
