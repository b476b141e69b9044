/*
 * Moves the playlist's view pager back one page. On page 0 the click does nothing, so the index
 * never goes below zero.
 */
package com.brateno.relaxsleepwell.fragment.PlaylistFragment

import android.support.v4.view.ViewPager
import android.view.View
import com.brateno.relaxsleepwell.R

internal object LeftArrowClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

        if (Playlist.mainView!!.findViewById<ViewPager>(R.id.viewpager).currentItem > 0) {
            Playlist.mainView!!.findViewById<ViewPager>(R.id.viewpager).currentItem = Playlist.mainView!!.findViewById<ViewPager>(R.id.viewpager).currentItem - 1
        }
    }

}
