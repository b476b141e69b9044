/*
 * Adapts a list of App entries to rows inflated from row_app, binding only each entry's name. Taps
 * on the name view are forwarded to an ItemClickListener together with the row's adapter position.
 * The list is held by reference, so it stays the same list the owner fills.
 */
package com.brateno.relaxsleepwell.activity.AllApps

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.brateno.relaxsleepwell.R

class AllAppsRecycler(val data: ArrayList<App>, val context: Context) : RecyclerView.Adapter<AllAppsRecycler.ViewHolder>()  {
    /**
     * Stays null until the owner sets it; while it is null, taps are ignored.
     */
    var mClickListener: ItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllAppsRecycler.ViewHolder {
        // The row is inflated with attachToRoot set to false, because RecyclerView attaches the
        // view to the parent itself.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_app, parent, false))
    }

    override fun onBindViewHolder(holder: AllAppsRecycler.ViewHolder, position: Int) {
        holder.bindItems(data[position])

    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getItem(i: Int): App {
        return data[i]
    }

    fun setClickListener(itemClickListener: AllAppsRecycler.ItemClickListener) {
        this.mClickListener = itemClickListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),View.OnClickListener  {
        /**
         * The view is looked up on every bind; only the name is shown, not the link.
         */
        fun bindItems(app: App) {
            itemView.findViewById<TextView>(R.id.name).text = app.name
        }
        init {
            // The listener sits on the name TextView only, so taps that land outside that view are
            // not delivered.
            itemView.findViewById<TextView>(R.id.name).setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition gives the row's current place in the data rather than the position
            // it was bound with.
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }

    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
