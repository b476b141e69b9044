package com.brateno.relaxsleepwell.fragment.PlaylistFragment

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcelable
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.brateno.relaxsleepwell.R

class PlaylistViewPagerAdapter(private val context: Context,
val images : TypedArray) : PagerAdapter() {


    // Layout Inflater
     private val inflater : LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    /*
    getCount
    returns the number of images, the pager shows that many pages

    instantiateItem
    inflates the view to be displayed at the desired position
    and adds it to the container

    destroyItem
    removes the page view from the container
     */


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val viewItem : View = inflater.inflate(R.layout.view_pager_item,container,false)
        val imageView : ImageView = viewItem.findViewById(R.id.imgvPlaylistPlayerBackground)
        imageView.setImageResource(images.getResourceId(position,0))

        container.addView(viewItem,0)

        return viewItem
    }

    override fun getCount(): Int {
     return   images.length()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
     return  view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
     container.removeView(`object` as View)
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
    }

    override fun saveState(): Parcelable? {
       return null
    }


}
