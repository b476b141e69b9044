package com.brateno.relaxsleepwell.fragment.PlaylistFragment

import android.view.View
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.database.Glenn
import com.brateno.relaxsleepwell.service.MusicService
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/** Reads the playlist in the background, then updates the player views on the UI thread. */
class PlaylistLoadTask(val playlist : Playlist, val mainView: View) : (AnkoAsyncContext<Playlist>) -> Unit  {

    override fun invoke(asyncContext: AnkoAsyncContext<Playlist>) {
        if(constants.glennDao != null)
        {
            MusicService.array = constants.glennDao!!.playlistData() as ArrayList<Glenn>

            asyncContext.uiThread(PlaylistLoadedUpdate(playlist, mainView))
        }
    }
}
