package com.brateno.relaxsleepwell.fragment.PlaylistFragment

import android.view.View
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.database.Glenn
import com.brateno.relaxsleepwell.service.MusicService
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/** UI change meetora change paniruvang... inga background nagalam */
class PlaylistUpdateListWithBackgroundClosure(val playlist : Playlist, val mainView: View) : (AnkoAsyncContext<Playlist>) -> Unit  {

    override fun invoke(asyncContext: AnkoAsyncContext<Playlist>) {
        if(constants.glennDao != null)
        {
            MusicService.array = constants.glennDao!!.playlistData() as ArrayList<Glenn>

            asyncContext.uiThread(PlaylistUpdateListWithBackgroundClosure1x1(playlist, mainView))
        }
    }
}
