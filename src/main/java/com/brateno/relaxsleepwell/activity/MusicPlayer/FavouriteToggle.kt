/*
 * Toggles the favourite flag of the song the activity is currently showing, using the shared
 * utils.glennSongs list and constants.glennDao. It swaps the like icon on the UI thread and writes
 * the inverted flag through the DAO from the calling thread.
 */
package com.brateno.relaxsleepwell.activity.MusicPlayer

import android.widget.ImageView
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class FavouriteToggle(private val activity: SingleMusicPlayerActivity) : (AnkoAsyncContext<SingleMusicPlayerActivity>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<SingleMusicPlayerActivity>) {
        if (utils.glennSongs != null) {
            // The position is 1-based, so position 3 reads glennSongs[2]. If that entry is
            // currently a favourite, the icon becomes the plain heart and false is stored. The
            // in-memory entry is not updated here.
            if (utils.glennSongs!![activity.position - 1].p_isfavourite!!) {
                receiver.uiThread {
                    activity.findViewById<ImageView>(R.id.imgvSinglePlayerLike).setImageResource(R.drawable.heart)
                }
                // When the DAO is null, the icon still changes but nothing is stored.
                if (constants.glennDao != null)
                    constants.glennDao!!.updateIsFavourite(utils.glennSongs!![activity.position - 1].p_inapp_id, false)
            } else {
                receiver.uiThread {
                    activity.findViewById<ImageView>(R.id.imgvSinglePlayerLike).setImageResource(R.drawable.heart_selected)
                }
                if (constants.glennDao != null)
                    constants.glennDao!!.updateIsFavourite(utils.glennSongs!![activity.position - 1].p_inapp_id, true)
            }
        }
    }
}
