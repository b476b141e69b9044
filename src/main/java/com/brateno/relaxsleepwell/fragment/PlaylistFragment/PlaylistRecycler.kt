/*
 * Shows a list of Glenn playlist rows in a RecyclerView where rows can be dragged to reorder,
 * swiped away and clicked. A move is written through constants.glennDao on a background thread,
 * reported to the drag listener on the UI thread, and animated by the adapter at once. A shared
 * Handler defers a full rebind until 700 ms after the last move. Clicks on the menu icon or name
 * go to an optional ItemClickListener, and a long press on the name starts a drag.
 */
package com.brateno.relaxsleepwell.fragment.PlaylistFragment

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.binauralbeats.hypnosis.R as BinauralR
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.database.Glenn
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PlaylistRecycler(var data: ArrayList<Glenn>, val context: Context, private val mDragStartListener: OnStartDragListener) : RecyclerView.Adapter<PlaylistRecycler.ItemViewHolder>() , ItemTouchHelperAdapter{

    /**
     * While null, clicks on a row's icon or name are ignored.
     */
    var mClickListener: ItemClickListener? = null
    var  handler =  Handler()

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {

        doAsync {

            if(constants.glennDao != null)
            {
                // Database positions are one-based, so a move from row 0 to row 2 is stored as a
                // swap of 1 and 3.
                constants.glennDao!!.swapPlaylist(fromPosition + 1, toPosition + 1, data[fromPosition].p_inapp_id!!, data[toPosition].p_inapp_id!!)
            }

            uiThread {
                mDragStartListener.onSwapPositions(fromPosition,toPosition)
            }
        }

        // This runs on the calling thread without waiting for the background write, and it does
        // not reorder data itself.
        notifyItemMoved(fromPosition, toPosition)

        // Cancelling before reposting means a quick run of moves causes only one
        // notifyDataSetChanged, 700 ms after the last one.
        removeCallback()
        handler.postDelayed(runnableCode, 700L)

        return true
    }

    private fun removeCallback()
    {
        handler.removeCallbacks(runnableCode)
    }

    private val runnableCode = Runnable {

       notifyDataSetChanged()
    }

    override fun onItemDismiss(position: Int) {

        // A position past the end throws IndexOutOfBoundsException, which is caught, so the list
        // and the view are left as they were.
        try {
            data.removeAt(position)
            notifyItemRemoved(position)
            notifyDataSetChanged()
        }
        catch (e : IndexOutOfBoundsException)
        {

        }

    }

    fun swap(list : ArrayList<Glenn>)
    {
        // The caller's list is kept by reference, so later changes to it show up here.
        data  = list
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

       val view  = LayoutInflater.from(context).inflate(R.layout.playlist_list_row,parent,false)
        return ItemViewHolder(view)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),ItemTouchHelperViewHolder {
        lateinit var imgvPlaylistSmallMenu : ImageView
        lateinit var txtSongName : TextView
        init {
          imgvPlaylistSmallMenu = itemView.findViewById<ImageView>(R.id.imgvPlaylistSmallMenu)
          txtSongName  = itemView.findViewById<TextView>(BinauralR.id.txtSongName)
        }


        /**
         * The grey background marks the row being dragged or swiped, and onItemClear sets it back
         * to transparent.
         */
        override fun onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY)

        }

        override fun onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }


    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        holder.txtSongName.text = data[position].p_name

        // Clicks report the position captured at the last bind, which the delayed rebind after a
        // move refreshes.
        holder.imgvPlaylistSmallMenu.setOnClickListener {
            if (mClickListener != null) mClickListener!!.onItemClick(it!!, position)
        }
        holder.txtSongName.setOnClickListener {
            if (mClickListener != null) mClickListener!!.onItemClick(it!!, position)
        }

        holder.txtSongName.setOnLongClickListener {

            mDragStartListener.onStartDrag(holder)
            // Returning false leaves the long click unconsumed.
            false
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getItem(position: Int): Glenn {
        return data[position]
    }

    internal fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
