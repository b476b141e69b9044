/*
 * Flips the favourite state of the track at MusicService.currentIndex. It swaps the back-player
 * heart icon on the UI thread and writes the new state through the DAO. It then reloads
 * MusicService.array from the DAO's playlist, so the in-memory flag matches the stored one.
 */
package com.brateno.relaxsleepwell.fragment.PlaylistFragment

import android.widget.ImageView
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.database.Glenn
import com.brateno.relaxsleepwell.service.MusicService
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal object PlaylistFavouriteToggle : (AnkoAsyncContext<Playlist>) -> Unit {
    override fun invoke(it: AnkoAsyncContext<Playlist>) {
        // -1 means no selection. The index is moved to 0, so the first playlist entry is toggled,
        // and this change to the shared index stays after the call.
        if (MusicService.currentIndex == -1) {
            MusicService.currentIndex = 0
        }
        if (MusicService.array!![MusicService.currentIndex].p_isfavourite!!) {
            it.uiThread {
                Playlist.mainView!!.findViewById<ImageView>(R.id.imgvBackPlayerLike).setImageResource(R.drawable.heart)
            }
            if (constants.glennDao != null) {
                constants.glennDao!!.updateIsFavourite(MusicService.array!![MusicService.currentIndex].p_inapp_id, false)
            }

        } else {
            it.uiThread {
                Playlist.mainView!!.findViewById<ImageView>(R.id.imgvBackPlayerLike).setImageResource(R.drawable.heart_selected)
            }
            if (constants.glennDao != null) {
                constants.glennDao!!.updateIsFavourite(MusicService.array!![MusicService.currentIndex].p_inapp_id, true)
            }
        }
        MusicService.array = constants.glennDao?.playlistData() as ArrayList<Glenn>
    }

}
