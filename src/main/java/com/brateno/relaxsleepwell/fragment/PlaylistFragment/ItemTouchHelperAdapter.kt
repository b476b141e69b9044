/*
 * Adapter contract for moving an item between two positions or dismissing one.
 */
package com.brateno.relaxsleepwell.fragment.PlaylistFragment

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition : Int, toPosition : Int) : Boolean
    fun onItemDismiss(position : Int)
}
