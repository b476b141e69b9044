/*
 * RecyclerView adapter that shows each Glenn's p_name in a row with a minus icon and reports taps
 * on that icon to a registered ItemClickListener, along with the row position. Callers replace the
 * whole list through swap and can look up the tapped entry with getItem.
 */
package com.brateno.relaxsleepwell.activity.ManageStorage

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.database.Glenn

class ManageStorageRecycler(var data: ArrayList<Glenn>,
                            val context: Context) : RecyclerView.Adapter<ManageStorageRecycler.ViewHolder>() {
    var mClickListener: ItemClickListener? = null

    /**
     * Keeps the passed list itself, not a copy, and then redraws every row because no finer change
     * information is available.
     */
    fun swap(list: ArrayList<Glenn>) {

        this.data = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.playlist_add_song_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }
    /**
     * Throws for an index outside data, so pass a position from onItemClick only while the list is
     * unchanged.
     */
    fun getItem(i:Int):Glenn{
        return data.get(i)
    }
    internal fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener
    }
    inner class ViewHolder(itemView:View) :RecyclerView.ViewHolder(itemView),View.OnClickListener{

        /**
         * The listener is attached once per holder when it is created, so recycled rows keep it
         * without rebinding.
         */
        init {
            itemView.findViewById<ImageView>(R.id.imgvPlaylistAddorDel).setOnClickListener(this)
        }
        fun bindItems(song: Glenn){
            itemView.findViewById<TextView>(R.id.txtPlaylistName)!!.text = song.p_name
            itemView.findViewById<ImageView>(R.id.imgvPlaylistAddorDel).setImageResource(R.drawable.minus)
        }
        override fun onClick(view: View) {
            // adapterPosition can be -1 if the row is mid-removal, and it is passed on unchanged.
            mClickListener?.onItemClick(view, adapterPosition)
        }
    }
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
