/*
 * Lists library items, with each row showing a name, album art found by drawable name, and an
 * action button. The button's icon and target depend on whether the item is downloaded and whether
 * it is a video. Downloaded audio opens the music player, and downloaded video opens the video
 * player with a resolved file path. Anything else starts a download, but only when the device is
 * online. swap replaces the whole list, and taps on the row itself go to the ItemClickListener.
 */
package com.brateno.relaxsleepwell.fragment.Store_Fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.BaseActivity
import com.brateno.relaxsleepwell.activity.DownloadActivity.DownloadActivity
import com.brateno.relaxsleepwell.activity.MusicPlayer.SingleMusicPlayerActivity
import com.brateno.relaxsleepwell.activity.VideoPlayer.VideoPlayerActivity
import com.brateno.relaxsleepwell.database.Glenn

import java.util.ArrayList

import kotlinx.android.synthetic.main.library_list_row.view.*

class LibraryRecycler(var data: ArrayList<Glenn>, val context: Context) :
    RecyclerView.Adapter<LibraryRecycler.ViewHolder>() {

    var mClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryRecycler.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.library_list_row, parent, false)
        return ViewHolder(view)
    }

    // The new list replaces the old reference, and notifyDataSetChanged rebinds every visible row
    // because no per-item difference is computed.
    fun swap(list: ArrayList<Glenn>) {
        data = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LibraryRecycler.ViewHolder, position: Int) {
        holder.bindItems(
            data[position].p_name,
            data[position].p_image,
            data[position].p_isdownload,
            data[position].p_isvideo
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    internal fun getItem(i: Int): Glenn {

        return data[i]
    }

    internal fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        init {
            // clipToOutline exists only from API 21, so on older devices the album image is shown
            // unclipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.imgvLibraryAlbum.clipToOutline = true;
            }
            itemView.setOnClickListener(this)
        }

        fun bindItems(
            songName: String?,
            songCover: String?,
            p_isdownload: Boolean?,
            p_isVideo: Boolean?
        ) {
            itemView.txtLibrarySongName.text = songName
            // Album art is looked up by drawable name
            val imageResource = "@drawable/$songCover"
            // getIdentifier parses the full "@drawable/name" string with a null type and the app's
            // package. songCover must therefore name an existing drawable for the lookup to return
            // a usable id.
            val resourceId = context.getResources()
                .getIdentifier(imageResource, null, context.getPackageName())
            val albumArt = context.getResources().getDrawable(resourceId)
            itemView.imgvLibraryAlbum.setImageDrawable(albumArt)
            // Both conditions short-circuit on p_isdownload, so p_isVideo is dereferenced only for
            // downloaded items and may be null otherwise, while p_isdownload itself must be
            // non-null. Every branch sets both the icon and the listener, because recycled holders
            // would otherwise keep the previous item's handler.
            if (p_isdownload!! && p_isVideo!!.not()) {
                itemView.imgvLibraryButton.setImageResource(R.drawable.bottom_play)
                itemView.imgvLibraryButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {

                        // The item is looked up by adapterPosition when tapped, not when bound, so
                        // it comes from the list current at click time, including after swap.
                        context.startActivity(
                            Intent(
                                context,
                                SingleMusicPlayerActivity::class.java
                            ).putExtra("p_id", data[adapterPosition].p_position)
                        )
                    }
                })

            } else if (p_isdownload && p_isVideo!!) {
                itemView.imgvLibraryButton.setImageResource(R.drawable.bottom_play)
                itemView.imgvLibraryButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The video path comes from the item's p_local_file, which must be
                        // non-null for downloaded videos.
                        context.startActivity(
                            Intent(
                                context,
                                VideoPlayerActivity::class.java
                            ).putExtra(
                                "path",
                                utils().getFilePath(
                                    context,
                                    data[adapterPosition].p_local_file!!
                                )
                            )
                        )
                    }
                })
            } else {
                itemView.imgvLibraryButton.setImageResource(
                    R.drawable.download
                )
                itemView.imgvLibraryButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Without a connection, only the no-network dialog is shown, and no
                        // activity is started and no event is sent.
                        if (utils().isOnline(context)) {

                            // The download screen receives the item's p_position. The context is
                            // then cast to BaseActivity to log a "Download" event with the item
                            // name, so this adapter must be created with a BaseActivity context.
                            context.startActivity(
                                Intent(
                                    context,
                                    DownloadActivity::class.java
                                ).putExtra("position", data[adapterPosition].p_position)
                            )
                            (context as BaseActivity).sendEvent("Download",data[adapterPosition].p_name!!, "")

                        } else {
                            utils().showNoNetworkDialog(context)
                        }
                    }
                })

            }


        }

        override fun onClick(view: View) {
            // Handles taps on the row outside the action button, and setClickListener must have
            // been called before the first such tap.
            mClickListener!!.onItemClick(view, adapterPosition)

        }

    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
