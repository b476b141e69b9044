/*
 * Shows a list of Glenn records as a RecyclerView grid, inflating store_grid_cell for each cell
 * and filling it with the record's p_name as text and an image found by the drawable name held in
 * p_image. swap replaces the whole list and redraws every cell. A tap on any cell goes through its
 * ViewHolder to the optional ItemClickListener along with the cell's adapter position.
 */
package com.brateno.relaxsleepwell.fragment.Store_Fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.database.Glenn

/**
 * swap replaces data rather than changing it in place; context supplies the inflater and the
 * resources used to resolve image names.
 */
class StoreRecycler(var data: ArrayList<Glenn>,val context : Context) : RecyclerView.Adapter<StoreRecycler.ViewHolder>() {

    /**
     * Stays null until setClickListener is called, and while it is null taps are ignored.
     */
    var mClickListener: ItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.store_grid_cell, parent, false)
        return ViewHolder(view)

    }
    /**
     * notifyDataSetChanged rebinds every visible cell because no per-item change information is
     * kept.
     */
    fun swap(list :ArrayList<Glenn>) {
        this.data = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every record must have a non-null p_name and p_image, or !! throws when its cell is
        // bound.
        holder.bindItems(data[position].p_name!!, data[position].p_image!!)


    }

    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * Reads the name at index i with the same non-null requirement as binding.
     */
    internal fun getItem(i: Int): String {
        return data[i].p_name!!
    }

    internal fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        fun bindItems(storeName: String,storeImage: String){
            itemView.findViewById<TextView>(R.id.txtviewname).text = storeName
            // the image is looked up by its drawable resource name
            var drawableThumb:String = "@drawable/" + storeImage
            // getIdentifier reads "@drawable/name" as a full resource name in this package and
            // returns 0 when no drawable has that name.
            var imageId:Int  = context.resources.getIdentifier(drawableThumb,null,context.packageName)
            var drawable = context.resources.getDrawable(imageId)
            itemView.findViewById<ImageView>(R.id.imgvStoreGridAlbum).setImageDrawable(drawable)

        }
        /**
         * Runs once per holder at creation, so the outline clipping and click wiring are not
         * repeated on rebinds; clipping exists only from API 21.
         */
        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.findViewById<ImageView>(R.id.imgvStoreGridAlbum).setClipToOutline(true)
            }
           itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) when the item is no longer in
            // the adapter.
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
