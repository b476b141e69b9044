/*
 * Shows rows of Glenn records, each with a name and one plus or minus icon that switches the
 * record in or out of the playlist. Binding picks the icon from p_isplaylist and attaches a click
 * handler. The handler writes the change through constants.glennDao on a background thread, then
 * swaps the icon on the UI thread. Removing the song that Playlist.p_inapp marks as current first
 * stops playback through MusicService and the listener, then clears the player views in
 * Playlist.mainView. The hosting context must be a PlaylistListActivity, since each write sets its
 * resume flag to false.
 */
package com.brateno.relaxsleepwell.activity.PlaylistListActivity

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.database.Glenn
import com.brateno.relaxsleepwell.fragment.PlaylistFragment.Playlist
import com.brateno.relaxsleepwell.service.MusicService

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * data is only replaced through swap, so the adapter is told to redraw, and getItem and
 * onBindViewHolder index into it by position.
 */
class PlaylistAddSongRecycler(var data: ArrayList<Glenn>, val context:
Context,val onSongRemoveListener: OnSongRemoveListener): RecyclerView.Adapter<PlaylistAddSongRecycler.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Rows are inflated without attaching to parent, because the RecyclerView attaches them
        // itself.
        return ViewHolder(inflater.inflate(R.layout.playlist_add_song_row, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside data.
     */
    fun getItem(i : Int): Glenn {
        return data[i]
    }

    inner class ViewHolder(v : View) : RecyclerView.ViewHolder(v), View.OnClickListener {

        init {
            // Routes icon taps to onClick, which forwards them to mClickListener when one is set.
            itemView.findViewById<ImageView>(R.id.imgvPlaylistAddorDel).setOnClickListener(this)
        }

        override fun onClick(view: View) {
            if (mClickListener != null)
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed or updated, and that value is passed on unchanged.
                mClickListener!!.onItemClick(view, getAdapterPosition())
        }

        fun bindItems(song: Glenn) {
            itemView.findViewById<TextView>(R.id.txtPlaylistName).text = song.p_name

            // A null p_isplaylist throws here. True means the song is already in the playlist, so
            // the icon offers removal.
            if (song.p_isplaylist!!){

                itemView.findViewById<ImageView>(R.id.imgvPlaylistAddorDel).setImageResource(R.drawable.minus)
                // The listener is set again on every bind, so a recycled row never keeps the
                // handler of its previous song.
                itemView.findViewById<ImageView>(R.id.imgvPlaylistAddorDel).setOnClickListener {
                    // the removed song is the one currently playing: stop it and reset the player views
                    if (Playlist.p_inapp!= null && Playlist.p_inapp == song.p_inapp_id){

                        MusicService.hideNotification()
                        onSongRemoveListener.onSongRemove()

                        // mpintro must be non-null here, or this line throws.
                        MusicService.mpintro!!.reset()

                        Playlist.mainView!!.findViewById<SeekBar>(R.id.seekbarBackPlayer).progress = 0
                        Playlist.mainView!!.findViewById<SeekBar>(R.id.seekBarBottomPlayer).progress = 0
                        Playlist.mainView!!.findViewById<TextView>(R.id.txtBackPlayerSeekedTime).setText("00:00")
                        Playlist.mainView!!.findViewById<TextView>(R.id.txtseekedtime).text = "00:00"

                        // Set to -1 so that the service holds no current index after the stop.
                        MusicService.currentIndex = -1
                    }

                    // The DAO write runs off the main thread. If glennDao is null, nothing is
                    // written and the icon stays as it is.
                    doAsync {
                        if (constants.glennDao != null){
                            // Clears the playlist flag and resets the song's playlist position to
                            // 0.
                            constants.glennDao!!.updateIsPlaylist(song.p_inapp_id,false,0)
                            (context as PlaylistListActivity).resume = false

                            // The icon changes only after the write finishes, on the UI thread,
                            // because views cannot be touched from the background thread.
                            uiThread {
                                itemView.findViewById<ImageView>(R.id.imgvPlaylistAddorDel).setImageResource(R.drawable.plus)
                            }
                        }

                    }
                }
            }else{

                // Songs not in the playlist get a plus icon and an add handler.
                itemView.findViewById<ImageView>(R.id.imgvPlaylistAddorDel).setImageResource(R.drawable.plus)
                itemView.findViewById<ImageView>(R.id.imgvPlaylistAddorDel).setOnClickListener {


                    doAsync {
                        if (constants.glennDao != null){
                            // Fetches the current playlist to work out the new song's position.
                            val glennList = constants.glennDao!!.getPlaylist()
                            (context as PlaylistListActivity).resume = false

                            // An empty playlist starts numbering at 1.
                            if (glennList.size == 0){
                                constants.glennDao?.updateIsPlaylist(song.p_inapp_id,true,1)
                                Log.i("position", "1" )
                            }else{
                                // Otherwise the new position is one more than that of the first
                                // returned entry. For example, if glennList[0] has position 4, the
                                // song gets 5.
                                constants.glennDao?.updateIsPlaylist(song.p_inapp_id,true,
                                    glennList[0].p_playlist_position + 1)
                                Log.i("position", "" + (glennList[0].p_playlist_position + 1) )
                            }


                            uiThread {
                                itemView.findViewById<ImageView>(R.id.imgvPlaylistAddorDel).setImageResource(R.drawable.minus)

                            }
                        }



                    }

                }
            }


        }

    }

    fun swap(list: ArrayList<Glenn>) {
        // Keeps the caller's list itself rather than a copy, then redraws every row.
        data = list
        notifyDataSetChanged()
    }


    /**
     * Optional. While it is null, icon taps reaching onClick are ignored.
     */
    var mClickListener: ItemClickListener? = null


    // allows clicks events to be caught
    internal fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener
    }

    // parent activity will implement this method to respond to click events
    interface ItemClickListener {
        /**
         * position is the adapter position of the tapped row, or -1 as noted in onClick.
         */
        fun onItemClick(view: View, position: Int)
    }
}
