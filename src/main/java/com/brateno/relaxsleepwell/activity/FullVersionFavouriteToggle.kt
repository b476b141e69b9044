/*
 * Runs on an Anko background thread. The song is utils.glennSongs at activity.position - 1, so
 * position is one-based here: position 3 reads index 2, and position 0 would throw. Icon changes
 * are posted to the UI thread, while the DAO write runs on this thread. The in-memory
 * p_isfavourite is left as it was.
 */
package com.brateno.relaxsleepwell.activity

import android.widget.ImageView

import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

// Toggles the favourite flag of the current song and updates the heart icon
internal class FullVersionFavouriteToggle(private val activity: full_version_activity) : (AnkoAsyncContext<full_version_activity>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<full_version_activity>) {
        if (utils.glennSongs != null) {
            // A favourite song gets the plain heart and is stored as not favourite. A
            // non-favourite song gets the selected heart and is stored as favourite. A null flag
            // throws.
            if (utils.glennSongs!![activity.position-1].p_isfavourite!!) {
                receiver.uiThread {
                    activity.findViewById<ImageView>(R.id.imgvSongFavourite).setImageResource(R.drawable.heart)
                }
                if (constants.glennDao != null) {
                    constants.glennDao!!.updateIsFavourite(utils.glennSongs!![activity.position-1].p_inapp_id, false)
                }
            } else {
                receiver.uiThread {
                    activity.findViewById<ImageView>(R.id.imgvSongFavourite).setImageResource(R.drawable.heart_selected)
                }
                if (constants.glennDao != null) {
                    constants.glennDao!!.updateIsFavourite(utils.glennSongs!![activity.position-1].p_inapp_id, true)
                }
            }
        }
    }

}
