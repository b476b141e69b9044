/*
 * Stores every song list it observes, null included, in the shared utils.glennSongs, replacing the
 * previous list.
 */
package com.brateno.relaxsleepwell.fragment.HelpFragment

import android.arch.lifecycle.Observer

import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.database.Glenn

object GlennListObserver : Observer<List<Glenn>> {
    override fun onChanged(songs: List<Glenn>?) {
        utils.glennSongs = songs
    }
}
