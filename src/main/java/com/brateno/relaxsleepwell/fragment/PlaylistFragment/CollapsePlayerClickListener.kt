/*
 * Collapses the sliding player panel inside Playlist.mainView. The shared view must be set when
 * the click happens.
 */
package com.brateno.relaxsleepwell.fragment.PlaylistFragment

import android.view.View
import com.brateno.relaxsleepwell.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout

internal object CollapsePlayerClickListener :View.OnClickListener {
    override fun onClick(v: View?) {
        Playlist.mainView!!.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }
}
