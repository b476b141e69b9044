/*
 * View holder hooks for a row that becomes selected and is later cleared.
 */
package com.brateno.relaxsleepwell.fragment.PlaylistFragment

interface ItemTouchHelperViewHolder {
    fun onItemSelected()
    fun onItemClear()
}
