package com.brateno.relaxsleepwell.activity.LinksActivity

import android.content.Context
import android.content.res.TypedArray
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.brateno.relaxsleepwell.R

/**
 * Recycler adapter for the Links activity.
 */
class LinksRecycler(val data: Array<String>, val images: TypedArray, val context: Context) : RecyclerView.Adapter<LinksRecycler.ViewHolder>()
{
    var mClickListener: ItemClickListener? = null

    /*
     * Creates each view holder instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val view:View = LayoutInflater.from(this.context).inflate(R.layout.links_list_row, parent, false)
        return ViewHolder(view)
    }

    /*
     * Binds each view holder instance.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bindItems(data[position], images.getResourceId(position, 1))

    /*
     * Returns the size of the collection.
     */
    override fun getItemCount(): Int = data.size

    /*
     * Returns the item at the given position.
     */
    fun getItem(i: Int):String = data[i]

    /*
     * Method that sets the click listener of items.
     */
    fun setClickListener(itemClickListener: ItemClickListener)
    {
        mClickListener = itemClickListener
    }

    /*
     *  Implemented to respond to item click events.
     */
    interface ItemClickListener
    {
        fun onItemClick(view: View, position: Int)
    }

    /*
     * The ViewHolder inner class gets a View at a time and updates its UI elements.
     */
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener
    {
        init
        {
            itemView.setOnClickListener(this)
        }

        /*
         * Receives the view (view holder) and tie it to the data.
         */
        fun bindItems(topic: String, imageId: Int)
        {
            itemView.findViewById<TextView>(R.id.txtLinksTopic).text = topic
            itemView.findViewById<ImageView>(R.id.imgvLinksTopic).setImageResource(imageId)
        }

        /*
         * Method for the item click.
         */
        override fun onClick(view: View)
        {
            mClickListener?.onItemClick(view, getAdapterPosition())
        }
    }
}
