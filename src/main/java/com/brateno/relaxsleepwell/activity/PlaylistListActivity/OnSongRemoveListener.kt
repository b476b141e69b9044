/*
 * Callback that the song list adapter fires when the currently playing song is removed from the
 * playlist.
 */
package com.brateno.relaxsleepwell.activity.PlaylistListActivity

interface OnSongRemoveListener {
    fun onSongRemove()
}
