/*
 * Shows a fixed list of help topics, where each row pairs a title from data with a drawable from
 * images at the same index. The two arrays are expected to line up, and the length of data sets
 * the row count. Each ViewHolder registers itself as its row's click handler when it is created.
 * Taps are forwarded with the row's adapter position to mClickListener, which the host installs
 * through setClickListener.
 */
package com.brateno.relaxsleepwell.fragment.Store_Fragment

import android.content.Context
import android.content.res.TypedArray
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.utils

import kotlinx.android.synthetic.main.help_list_row.view.*

class HelpRecycler(
    val data: Array<String>,
    val images: TypedArray,
    val context: Context
) :
    RecyclerView.Adapter<HelpRecycler.ViewHolder>() {

    // Stays null until setClickListener is called, and while it is null, row taps do nothing.
    var mClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpRecycler.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.help_list_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: HelpRecycler.ViewHolder, position: Int) {
        // getResourceId returns the fallback 1 when images has no resource at this index, so
        // images should hold at least as many entries as data.
        holder.bindItems(data[position], images.getResourceId(position, 1))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getItem(i: Int): String {
        return data[i]
    }

    fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * The topic is compared against string resources resolved again on every bind, so the
         * match follows the current locale. A topic matching no branch skips the color call, and
         * its drawable is shown unchanged. Several topics pass the same color string, so the
         * colors are not unique per topic.
         */
        fun bindItems(topic: String, imageId: Int) {

            itemView.txtHelpTopic.text = topic
            when(topic) {
                context.getString(R.string.help_about_glenn) -> {
                    utils().changeDrawableColor(imageId,context,"#ADD8E6")
                }
                context.getString(R.string.help_purchase) -> {
                    utils().changeDrawableColor(imageId,context,"#00FF00")
                }
                context.getString(R.string.help_purchase_problem) -> {
                    utils().changeDrawableColor(imageId,context,"#FF0000")
                }
                context.getString(R.string.help_storage) -> {
                    utils().changeDrawableColor(imageId,context,"#ADD8E6")
                }
                context.getString(R.string.help_problem) -> {
                    utils().changeDrawableColor(imageId,context,"#FF0000")
                }
                context.getString(R.string.help_faq) -> {
                    utils().changeDrawableColor(imageId,context,"#32CD32")
                }
                context.getString(R.string.help_how_to_use) -> {
                    utils().changeDrawableColor(imageId,context,"#FFC0CB")
                }
                context.getString(R.string.links_review) -> {
                    utils().changeDrawableColor(imageId,context,"#00FF00")
                }
                context.getString(R.string.help_hypnosis) -> {
                    utils().changeDrawableColor(imageId,context,"#ADD8E6")
                }
                context.getString(R.string.help_links) -> {
                    utils().changeDrawableColor(imageId,context,"#4169FF")
                }
                context.getString(R.string.help_resources) -> {
                    utils().changeDrawableColor(imageId,context,"#00FF00")
                }
                context.getString(R.string.help_disclaimer) -> {
                    utils().changeDrawableColor(imageId,context,"#FF0000")
                }
                context.getString(R.string.help_down_all) -> {
                    utils().changeDrawableColor(imageId,context,"#FFFF00")
                }
                context.getString(R.string.help_solfeggio_chart) -> {
                    utils().changeDrawableColor(imageId,context,"#00FF00")
                }
            }
            // Every matched branch has already passed imageId and its color string to
            // changeDrawableColor before the drawable is placed on the view here.
            itemView.imgvHelpTopic.setImageResource(imageId)

        }

        override fun onClick(view: View) {
            // adapterPosition is read at tap time rather than bind time, so it reflects any moves
            // made after the row was bound.
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)

        }
    }

    // Implemented by the host to learn which row was tapped, identified by its adapter position.
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
