/*
 * Shows the songs in utils.glennSongs as a grid, filtered by the category chosen from a row of tab
 * views, and lets the user open a song or restore purchases. onCreateView inflates the layout,
 * wires the tabs to onClick and shows the "all" category. Each tab click calls updateList, which
 * rebuilds data, swaps it into the adapter, and then centres the tab in the horizontal strip.
 * onResume subscribes to constants.glennDao.getAll; each emission replaces utils.glennSongs and
 * reruns updateList with the saved categorySelected and pressed. The restore button builds a
 * BillingManager with this fragment as its callback; onPurchasesUpdated hands each purchase's JSON
 * to a background task.
 */
package com.brateno.relaxsleepwell.fragment.Store_Fragment

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView

import com.android.billingclient.api.Purchase
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.BillingManager
import com.brateno.relaxsleepwell.Utils.DismissAlertListener
import com.brateno.relaxsleepwell.Utils.billing_interface
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.full_version_activity
import com.brateno.relaxsleepwell.database.Glenn

import database_init.Categories

import java.util.concurrent.atomic.AtomicReference

import org.jetbrains.anko.doAsync
import org.json.JSONObject

/**
 * this class is for displaying all purchased/free  library in recyclerview.
 */
class Library : Fragment(), View.OnClickListener, billing_interface

{
    // List the adapter shows. updateList clears and refills it, and for every category except
    // "all" it replaces it with a new sorted list, so the item click handler reads positions from
    // whichever list was last swapped in.
    var data: ArrayList<Glenn> = ArrayList()
    lateinit var recycler: RecyclerView
    // True between onResume and onPause; onPurchasesUpdated shows the restore alert only while
    // this is set.
    private var isFragmentVisible = false
    // Category tab currently highlighted; updateList resets its background before highlighting the
    // new one, and the data observer passes it back into updateList.
    var pressed: View?=null
    lateinit var noLibraryText:TextView
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var adapter: LibraryRecycler
    // Screen width in pixels, filled before any tab can be clicked and used by
    // scrollToScreenCenter.
    var width: Int=0
    lateinit var categorySelected: String
    /** Observed by observeData; each resume replaces the observer instead of adding another. */
    var observedGlenns: LiveData<List<Glenn>>? = null
    lateinit var viewLibrary: View
    lateinit var horizontalScrollView: HorizontalScrollView
    lateinit var billingManager: BillingManager

    // Returns temp_position, the per-category position that updateList writes onto each song
    // before sorting.
    fun selector (p: Glenn): Int {

        return p.temp_position
    }

    // Rebuilds data for the given category and shows either the grid or the empty-state text. When
    // utils.glennSongs is null it does nothing at all, so neither the highlight nor the list
    // changes. Any exception is caught and only logged.
    private fun updateList(category: String, view: View) {
        try {
            if (utils.glennSongs!=null){
        //Resetting background of previously selected category
        pressed?.setBackgroundResource(R.drawable.black_background_selector)
        //Saving selected category
        categorySelected = category
        //Saving selected category view
        pressed = view
        //Highlighting selected category
        pressed!!.setBackgroundResource(R.drawable.blue_background_selector)
        //Clearing datas from list
        data.clear()
        //Adding songs of the selected category
        if (category == Categories.all) {
            // "all" copies every song unfiltered and keeps the loaded order, because the sort
            // below skips this category.
            for (i in utils.glennSongs!!.indices) {
                data.add(utils.glennSongs!!.get(i))
            }

        } else if (category == resources.getString(R.string.categoryFavourites)) {
            // A favourite appears only if it is also purchased.
            for (i in utils.glennSongs!!.indices) {
                if (utils.glennSongs!!.get(i).p_isfavourite!!) {
                    if (utils.glennSongs!!.get(i).p_ispurchase!!) {
                        data.add(utils.glennSongs!!.get(i))
                    }
                }
            }
        } else if (category == resources.getString(R.string.categoryPurchased)) {
            // Purchased tab excludes songs flagged free, even when they are also flagged
            // purchased.
            for (i in utils.glennSongs!!.indices) {
                if (utils.glennSongs!!.get(i).p_ispurchase!!) {
                    if (!utils.glennSongs!!.get(i).p_isfree!!) {
                        data.add(utils.glennSongs!!.get(i))
                    }
                }
            }
        } else {
            // Any other category, including Categories.free, is matched case-sensitively as a
            // substring of the song's toString() text.
            for (i in utils.glennSongs!!.indices) {
                if (utils.glennSongs!!.get(i).toString()
                                .contains(categorySelected, ignoreCase = false)
                ) {
                    data.add(utils.glennSongs!!.get(i))
                }
            }
        }
        //Sorting songs by their position within the selected category
        if (data.size>0&&!category.equals(Categories.all, ignoreCase = true))
        {
            noLibraryText.visibility=View.GONE
            recycler.visibility=View.VISIBLE
            // The copy is shallow, so temp_position is written onto the same Glenn objects held in
            // utils.glennSongs.
            var library =ArrayList<Glenn>(data)
            for (i in library.indices){
                for (j in 0 until library.get(i).p_categories!!.size){
                    if (library.get(i).p_categories!!.get(j).p_category_name.equals(category,ignoreCase = true))
                    {
                        library.get(i).temp_position=library.get(i).p_categories!!.get(j).p_position
                    }
                }
            }
            // data now points to a new list, and that list is the one passed to swap and read by
            // the click handler.
            data=ArrayList<Glenn>(library.sortedWith(TempPositionComparator()))

            adapter.swap(data)

        }


        else if (data.size > 0) {
            Log.e("Indexxx if -:", "" + category)
            noLibraryText.visibility=View.GONE
            recycler.visibility=View.VISIBLE
            adapter.swap(data)
        } else {
            // Empty result: categorySelected equals category here. Favourites and Purchased get
            // their own text and NoActionClickListener; other categories show the visit-store text
            // and keep any listener set earlier. The empty list is still swapped in so the adapter
            // holds no stale items.
            if (categorySelected==resources.getString(R.string.categoryFavourites))
            {
                noLibraryText.text=resources.getString(R.string.no_favourite_track)
                noLibraryText.setOnClickListener(NoActionClickListener)
            }
            else if (categorySelected==resources.getString(R.string.categoryPurchased))
            {
                noLibraryText.text=resources.getString(R.string.no_purchase_track)
                noLibraryText.setOnClickListener(NoActionClickListener)
            }
            else
            {
                noLibraryText.text=resources.getString(R.string.visit_store)
            }
            noLibraryText.visibility=View.VISIBLE
            adapter.swap(data)
            recycler.visibility=View.GONE
        }

    }
        }catch (e:Exception)
            {Log.i("Update List","Update List")}
    }
    // True only when the screen size class is XLARGE or above and the density is one of the listed
    // buckets. The bitwise and binds tighter than >= in Kotlin, so the masked size is what gets
    // compared.
    fun isTablet(): Boolean {
        val xlarge = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_XLARGE
        val metrics = DisplayMetrics()
        // Without an activity or display, metrics stay at their zero defaults, no listed density
        // matches, and the result is false.
        if(activity != null)
            if(activity!!.windowManager != null)
                if(activity!!.windowManager.defaultDisplay != null)
                    activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val large = metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH || metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM  || metrics.densityDpi == DisplayMetrics.DENSITY_TV || metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH

        return xlarge && large

    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Width must be known before any tab click calls scrollToScreenCenter.
        getScreenWidth()
        val act = activity
        viewLibrary = inflater.inflate(R.layout.fragment_library, container, false)
        utils().changeBackground(act!!, viewLibrary.findViewById(R.id.constraintLibraryFragment), R.drawable.library_background)
        //Applying Click listeners for library fragment
        clickListeners(viewLibrary)

        noLibraryText=viewLibrary.findViewById(R.id.NoSongLibrary)
        //Applying category layout manager for recycler view
        recycler = viewLibrary.findViewById<RecyclerView>(com.binauralbeats.hypnosis.R.id.recyclerLibrary)
        // Three grid columns on tablets, two otherwise.
        if (isTablet()){
            gridLayoutManager = GridLayoutManager(act, 3)
        } else
        gridLayoutManager = GridLayoutManager(act, 2)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        //Applying Layout manager to Libray recycler view
        val recycler = viewLibrary.findViewById<RecyclerView>(R.id.recyclerLibrary)
        recycler.layoutManager = gridLayoutManager
        // The adapter starts with the current data list; later changes reach it only through swap.
        adapter = LibraryRecycler(data, act!!)
        adapter.setClickListener(object : LibraryRecycler.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {

                try
                {
                    // Passes the song's own p_position, not its grid index, as the "position"
                    // extra. A stale index is caught and logged.
                    startActivity(
                            Intent(
                                    activity, full_version_activity::class.java
                            ).putExtra("position", data.get(position).p_position)
                    )
                }catch (e:IndexOutOfBoundsException)
                {

                    Log.i("error",e.toString())

                }
            }
        })

        recycler.adapter = adapter
        val all = Categories.all
        val view: TextView = viewLibrary.findViewById(R.id.LibraryCategoryAll)
        // Set here too: updateList saves them only once the song list is loaded, and the observer reads them.
        categorySelected = all
        pressed = view
        // If songs are not loaded yet, this returns early; the highlight and list appear when the
        // observer delivers data.
        updateList(all, view)

        horizontalScrollView = viewLibrary.findViewById<HorizontalScrollView>(R.id.horizontalScrollLibrary)


        return viewLibrary
    }

    //This method is for getting screen width of mobile
    private fun getScreenWidth()
    {
        width = Resources.getSystem().displayMetrics.widthPixels
    }

    //Overriding on click on view method
    override fun onClick(v: View?) {
        // Each branch passes a category name and the tapped tab to updateList, then centres that
        // tab. Purchased and Favourites use the same string resources that updateList compares
        // against.
        when (v?.id) {
            com.binauralbeats.hypnosis.R.id.LibraryCategoryAll -> {
                val name = Categories.all
                val view: TextView = viewLibrary.findViewById(R.id.LibraryCategoryAll)
                updateList(name, view)
                scrollToScreenCenter(viewLibrary.findViewById(R.id.LibraryCategoryAll))

            }

            com.binauralbeats.hypnosis.R.id.LibraryCategoryFree -> {
                val name = Categories.free
                val view: TextView = viewLibrary.findViewById(R.id.LibraryCategoryFree)
                updateList(name, view)
                scrollToScreenCenter(viewLibrary.findViewById(R.id.LibraryCategoryFree))
            }
            com.binauralbeats.hypnosis.R.id.LibraryCategoryPurchased -> {
                val name = resources.getString(R.string.categoryPurchased)
                val view: TextView = viewLibrary.findViewById(R.id.LibraryCategoryPurchased)
                updateList(name, view)
                scrollToScreenCenter(viewLibrary.findViewById(R.id.LibraryCategoryPurchased))
            }

            com.binauralbeats.hypnosis.R.id.LibraryCategoryFavourites -> {
                val name = resources.getString(R.string.categoryFavourites)
                val view: TextView = viewLibrary.findViewById(R.id.LibraryCategoryFavourites)
                updateList(name, view)
                scrollToScreenCenter(viewLibrary.findViewById(R.id.LibraryCategoryFavourites))
            }

            com.binauralbeats.hypnosis.R.id.LibraryCategoryStressAndAnxiety -> {
                val name = Categories.stress_and_anxiety
                val view: TextView = viewLibrary.findViewById(R.id.LibraryCategoryStressAndAnxiety)
                updateList(name, view)
                scrollToScreenCenter(viewLibrary.findViewById<TextView>(R.id.LibraryCategoryStressAndAnxiety))
            }

            com.binauralbeats.hypnosis.R.id.LibraryCategorySleep -> {
                val name = Categories.sleep
                val view: TextView = viewLibrary.findViewById(R.id.LibraryCategorySleep)
                updateList(name, view)
                scrollToScreenCenter(viewLibrary.findViewById(R.id.LibraryCategorySleep))
            }

            com.binauralbeats.hypnosis.R.id.LibraryCategoryWeight -> {
                val name = Categories.weight
                val view: TextView = viewLibrary.findViewById(R.id.LibraryCategoryWeight)
                updateList(name, view)
                scrollToScreenCenter(viewLibrary.findViewById(R.id.LibraryCategoryWeight))
            }

            com.binauralbeats.hypnosis.R.id.LibraryCategoryMotivation -> {
                val name = Categories.motivation
                val view: TextView = viewLibrary.findViewById(R.id.LibraryCategoryMotivation)
                updateList(name, view)
                scrollToScreenCenter(viewLibrary.findViewById(R.id.LibraryCategoryMotivation))
            }
        }
        // Runs after any click, including unmatched ids, so the grid always returns to its first
        // item.
        gridLayoutManager.scrollToPosition(0)
    }

    //This method is for doing smart scroll to center of screen
    private fun scrollToScreenCenter(view : View) {
        // Offset that puts the tab's centre at the screen centre. Example: left 600, tab width
        // 200, screen 1080 gives 600 - 540 + 100 = 160.
        val scrollPosition = view.left - width / 2 + view.width / 2
        horizontalScrollView.smoothScrollTo(scrollPosition, 0)

    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val recycler = viewLibrary.findViewById<RecyclerView>(R.id.recyclerLibrary)
        // After a configuration change the grid becomes a single-column list.
        recycler.layoutManager = LinearLayoutManager(activity)
    }

    //Applying click listeners
    fun clickListeners(view: View)
    {
        view.findViewById<TextView>(R.id.txtLibraryRestore).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The billing manager is created only when online; otherwise the no-network dialog
                // is shown.
                if (utils().isOnline(activity!!))
                {
                    // This fragment is passed as the billing_interface, so
                    // onBillingClientSetupFinished and onPurchasesUpdated here receive its
                    // callbacks.
                    billingManager= BillingManager(activity,activity,this@Library as billing_interface)
                }
                else
                {
                    utils().showNoNetworkDialog(activity!!)
                }
            }
        })

        view.findViewById<TextView>(R.id.LibraryCategoryAll).setOnClickListener(this)
        view.findViewById<TextView>(R.id.LibraryCategoryFree).setOnClickListener(this)
        view.findViewById<TextView>(R.id.LibraryCategoryPurchased).setOnClickListener(this)
        view.findViewById<TextView>(R.id.LibraryCategoryFavourites).setOnClickListener(this)
        view.findViewById<TextView>(R.id.LibraryCategorySleep).setOnClickListener(this)
        view.findViewById<TextView>(R.id.LibraryCategoryStressAndAnxiety).setOnClickListener(this)
        view.findViewById<TextView>(R.id.LibraryCategoryWeight).setOnClickListener(this)
        view.findViewById<TextView>(R.id.LibraryCategoryMotivation).setOnClickListener(this)
    }
    override fun onResume() {

        Log.e("Library Kt","onResume")
        isFragmentVisible=true
        // Re-subscribes on every resume so the list reflects the current song data.
        observeData()
        super.onResume()
    }
    override fun onPause() {
        isFragmentVisible=false
        Log.e("Library Kt","onPause")
        super.onPause()
    }
    // Subscribes to the song LiveData and keeps utils.glennSongs and the list in step with it. If
    // the dao or its LiveData is null, nothing is subscribed, and any exception is ignored.
    fun observeData()
    {
        try
        {
            if (constants.glennDao!=null)
            {
                val glennDao = constants.glennDao
                if (glennDao != null) {
                    val glennObserve = glennDao.getAll
                    if (glennObserve != null) {
                        observedGlenns?.removeObservers(this)
                        observedGlenns = glennObserve
                        // Bound to this fragment's lifecycle, so LiveData delivers only while the
                        // fragment is started and drops the observer when it is destroyed.
                        // categorySelected and pressed must already be set, as onCreateView does
                        // before the first resume.
                        glennObserve.observe(this, Observer { glenns ->
                            utils.glennSongs = glenns
                            updateList(categorySelected, pressed!!)
                        })
                    }
                }
            }
        }
        catch (e:Exception)
        {

        }
    }
    // Consumption results need no handling here.
    override fun onConsumeFinished(token: String, result: Int) {

    }
    // Each purchase's originalJson is parsed, its productId logged, and
    // LibraryPurchasesUpdatedTask run in the background. An empty list does nothing, and any
    // exception, such as malformed JSON, ends the loop silently.
    override fun onPurchasesUpdated(purchases: List<Purchase>) {

        try {
            Log.e("onPurchasesUpdated :","Library Kt")
            if (purchases.size > 0) {

                for (i in 0 until purchases.size) {
                    // The parsed object is wrapped in an AtomicReference before being handed to
                    // the task.
                    val jsonObject = AtomicReference<JSONObject?>(JSONObject(purchases.get(i).originalJson))
                    Log.i("here", jsonObject.get()!!.get("productId").toString())
                    doAsync(task = LibraryPurchasesUpdatedTask(jsonObject))
                }
                // The alert appears only when at least one purchase arrived and the fragment is
                // between onResume and onPause.
                if (isFragmentVisible){
                utils().showMyAlert(constants.mActivity, "PURCHASES RESTORED", getString(R.string.restore_message), DismissAlertListener())}

            }


        } catch (e: Exception) {
        }
    }

    override fun onBillingClientSetupFinished() {


            // Purchases are queried only once billing setup reports finished, using the manager
            // created by the restore click.
            billingManager.queryPurchases()

    }
}
