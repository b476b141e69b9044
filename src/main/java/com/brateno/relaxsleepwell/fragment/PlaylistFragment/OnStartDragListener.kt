/*
 * Callbacks for starting a drag on a view holder and for swapping two item positions.
 */
package com.brateno.relaxsleepwell.fragment.PlaylistFragment

import android.support.v7.widget.RecyclerView

interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    fun onSwapPositions(from: Int, to: Int)
}
