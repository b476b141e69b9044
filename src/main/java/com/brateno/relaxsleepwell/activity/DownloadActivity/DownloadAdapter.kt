/*
 * Backs a download-all list in which every row shows a name, a drawable cover and a progress
 * label. The progress text is stored in each Glenn's p_local_file. Progress callbacks find a row
 * by its server path and rewrite its label. removeItem drops a finished row and then asks
 * DownloadAllActivity to download whatever is now first, or to show the all-downloaded message.
 * Items are therefore downloaded one at a time in list order.
 */
package com.brateno.relaxsleepwell.activity.DownloadActivity

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.database.Glenn

class DownloadAdapter(var data: ArrayList<Glenn>, val context: Context,
                      val downloadAllActivity: DownloadAllActivity)
    : RecyclerView.Adapter<DownloadAdapter.ViewHolder>() {

    /**
     * This is a shallow copy. Removing rows leaves data untouched, but the p_local_file writes
     * reach the same Glenn objects.
     */
    var newData = ArrayList(data)
    var arrayDownloadPercentage = ArrayList<String>()

    init {
//      Initialize the percentage array to 0% text
        for (i in newData.indices) {
            newData[i].p_local_file = "0%"
            //Purchased or free songs that are not downloaded yet
            if (newData[i].p_ispurchase!! && !newData[i].p_isdownload!! || newData[i].p_isfree!! && !newData[i].p_isdownload!!) {
                arrayDownloadPercentage.add("0%")
            }
        }

    }

    fun setDownloadPercentage(path: String?, percentage: String?) {
        try {
            if (path != null) {
                // Matching is by exact server path. If there are duplicates, the first match is
                // updated.
                val list = newData.filter { it.p_server_path == path }
                if (list.isNotEmpty()) {
                    val song = list[0]
                    val index = newData.indexOf(song)
                    if (percentage != null) {
                        Log.e("Download_Index", "index$index----progress------$percentage%p_server_path---$path")
                        // A percentage of "42" is stored and shown as "42%".
                        newData[index].p_local_file = "$percentage%"
                        arrayDownloadPercentage[index] = "$percentage%"
                        // Passing a payload routes to the three-argument onBindViewHolder, which
                        // still rebinds the whole row.
                        notifyItemChanged(index, "$percentage%")
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun getItemCount(): Int {
        return newData.size
    }

    /**
     * The payload is ignored, so this does the same full bind as the two-argument overload.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindItems(newData[position].p_name, newData[position].p_image, newData[position].p_isdownload, newData[position].p_isvideo, newData[position].p_local_file)
    }

    fun removeItem(serverPath: String?) {
        try {
            if (serverPath != null) {
                val list = newData.filter { it.p_server_path == serverPath }
                if (list.isNotEmpty()) {
                    val song = list[0]
                    val index = newData.indexOf(song)
                    arrayDownloadPercentage.removeAt(index)
                    newData.remove(song)
                    notifyItemRemoved(index)
                    notifyItemRangeChanged(index, newData.size)

                    notifyDataSetChanged()
                }
            }
            // The next download is always taken from index 0. This runs even when no row matched,
            // as long as serverPath was given.
            if (newData.size <= 0) downloadAllActivity.showAllDownloadedMessage()
            else downloadAllActivity.downloadSingleItem(newData[0].p_server_path, newData[0].p_name)
        } catch (e: Exception) {
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(newData[position].p_name, newData[position].p_image, newData[position].p_isdownload, newData[position].p_isvideo, newData[position].p_local_file)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_download_all, parent, false))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                itemView.findViewById<ImageView>(R.id.imgvDownload).clipToOutline=true
        }
        fun bindItems(songName: String?, songCover: String?,p_isdownload:Boolean?, p_isVideo:Boolean?, percentage: String?) {
            itemView.findViewById<TextView>(R.id.txtSongName).text = songName
          // The cover is resolved by resource name, so a p_image of "cover1" finds
          // drawable/cover1. An unknown name yields 0.
          val resourceId = context.resources.getIdentifier("@drawable/$songCover", null, context.packageName)
          val imgDrawable: Drawable = context.resources.getDrawable(resourceId)
          itemView.findViewById<ImageView>(R.id.imgvDownload).setImageDrawable(imgDrawable)


            itemView.findViewById<TextView>(R.id.tvDownLoadPercentage).text=percentage
        }

        /**
         * Updates only the progress label without rebinding the name or the cover.
         */
        fun changeDownLoadPercentage(percentage: String) {
            itemView.findViewById<TextView>(R.id.tvDownLoadPercentage).text=percentage
        }

        override fun onClick(view: View) {

        }
    }
}
