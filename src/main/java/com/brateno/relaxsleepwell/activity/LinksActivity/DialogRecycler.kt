/*
 * Shows each string of data beside the drawable at the same index of images, in rows inflated from
 * dialog_list_row. Taps on a row go to the optional ItemClickListener with that row's adapter
 * position; while no listener is set, taps do nothing.
 */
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

class DialogRecycler(val data: Array<String>, val images : TypedArray, val context: Context) : RecyclerView.Adapter<DialogRecycler.ViewHolder>() {

    var mClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogRecycler.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_list_row,parent,false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: DialogRecycler.ViewHolder, position: Int) {
        // data and images are read by the same index, so images needs an entry for every string;
        // getResourceId returns 1 where the entry is not a resource reference.
        holder.bindItems(data[position], images.getResourceId(position,1))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getItem(i : Int) : String{
        return data.get(i)
    }

    fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener
    }
    inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView), View.OnClickListener{
        init {
            itemView.setOnClickListener(this)
        }

        fun bindItems(topic : String, imageId : Int){
            itemView.findViewById<TextView>(R.id.txtRecyclerDialog).text = topic
            itemView.findViewById<ImageView>(R.id.imgvRecyclerDialog).setImageResource(imageId)
        }

        override fun onClick(view : View) {
            // adapterPosition is the row's current place in the adapter, so the listener can fetch
            // its text with getItem.
            mClickListener?.onItemClick(view, adapterPosition)
        }
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
