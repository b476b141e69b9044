/*
 * Shows the store screen: a grid of songs filtered by category buttons, plus a restore-purchases
 * action. onCreateView inflates the layout, wires the click listeners, binds the adapter to
 * dataSongs and fills it with the All category. Each category tap goes through onClick to
 * updateList, which rebuilds dataSongs from utils.glennSongs and swaps it into the adapter.
 * Restore creates a BillingManager with this fragment as its billing_interface listener. Once
 * setup finishes, purchases are queried; each returned product is then marked purchased in the
 * DAO, a confirmation alert is shown and the listener is removed.
 */
package com.brateno.relaxsleepwell.fragment.Store_Fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.android.billingclient.api.Purchase
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.BillingManager
import com.brateno.relaxsleepwell.Utils.CustomAlertDialog
import com.brateno.relaxsleepwell.Utils.billing_interface
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.full_version_activity
import com.brateno.relaxsleepwell.database.Glenn

import database_init.Categories

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

import org.jetbrains.anko.doAsync
import org.json.JSONObject

class Store : Fragment() ,View.OnClickListener,billing_interface{
    lateinit var adapter: StoreRecycler
    lateinit var viewStore: View
    /**
     * The adapter and updateList share this one list instance, which is cleared and refilled in
     * place rather than replaced.
     */
    var dataSongs= ArrayList<Glenn>()
    /**
     * The category view that is currently highlighted; it stays null until the first updateList
     * call.
     */
    var pressed:View?=null
    /**
     * Assigned only when Restore is tapped while online, yet both billing callbacks dereference
     * it.
     */
    lateinit var billingManager: BillingManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        viewStore =  inflater.inflate(R.layout.fragment_store, container, false)
         utils().changeBackground(activity!!,viewStore.findViewById(R.id.constraintStoreFragment),R.drawable.store_background)
        clickListeners(viewStore)
        adapter =  StoreRecycler(dataSongs,activity!!)
        adapter.setClickListener(object : StoreRecycler.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                var intent= Intent(activity,full_version_activity::class.java)
                // position indexes the filtered, sorted dataSongs, so the extra is that song's
                // p_position, not its index in utils.glennSongs.
                intent.putExtra("position",dataSongs.get(position).p_position)
                startActivity(intent)
            }
        })
     // The column count comes from utils().getType for the current configuration and is recomputed
     // in onConfigurationChanged.
     viewStore.findViewById<RecyclerView>(R.id.recycler).layoutManager = GridLayoutManager(activity!!, utils().getType(activity!!,activity!!.resources.configuration))
     viewStore.findViewById<RecyclerView>(R.id.recycler).adapter=adapter
        // Highlights the All button and fills the list before the view is returned, so pressed is
        // set from the start.
        updateList(resources.getString(R.string.categoryAll),viewStore.findViewById(R.id.StoreCategoryAll))
        return viewStore
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A new layout manager is needed because the span count depends on the new configuration,
        // such as orientation.
        viewStore.findViewById<RecyclerView>(R.id.recycler).layoutManager = GridLayoutManager(activity!!, utils().getType(activity!!,newConfig))
    }


    fun clickListeners(view:View){
        view.findViewById<TextView>(R.id.txtStoreRestore).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (utils().isOnline(activity!!)) {
                    // this@Store is required because a plain this here would be the anonymous
                    // OnClickListener, not the billing_interface.
                    billingManager = BillingManager(activity,activity,this@Store)
                } else {
                    utils().showNoNetworkDialog(activity!!)
                }

            }
        })

        view.findViewById<TextView>(R.id.StoreCategoryAll).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategorySleep).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryRelax).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryAnxiety).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryPhobias).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryAddiction).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryWeight).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryMotivation).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryExercise).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryMemory).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryConfidence).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryRelationships).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryHealing).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryMindfulness).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategorySolfeggio).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryBinaural).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryWorkout).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryVideos).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategorySleepEnding).setOnClickListener(this)
        view.findViewById<TextView>(R.id.StoreCategoryAwakeEnding).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Every view registered with this listener is a TextView, so the cast holds; its visible
        // label is used as the category string to match against.
        updateList((v as TextView).text.toString(), v)
    }

    private fun updateList(category: String, v: View?) {
        // Restores the black background on the previously selected button before the new one turns
        // blue.
        if (pressed != null) {
            pressed!!.setBackgroundResource(R.drawable.black_background_selector)
        }
        pressed = v
        pressed!!.setBackgroundResource(R.drawable.blue_background_selector)
        dataSongs.clear()
        // The unfiltered branch runs only when the text equals Categories.all exactly; any other
        // text is treated as a category name.
        if (category != Categories.all)
        {
            for (i in 0 until utils.glennSongs!!.size) {
                // Matching is by substring of each song's toString, and songs whose text contains
                // the free-category label are left out.
                if (utils.glennSongs!![i].toString().contains(category)
                    &&  !utils.glennSongs!![i].toString().contains(resources.getString(R.string.categoryFree))) {
                    // glenn refers to the same object held in utils.glennSongs, so setting p_id
                    // below also changes the shared song.
                    var glenn=utils.glennSongs!![i]
                    // p_id takes the song's position inside the selected category, used for sorting below
                    for (j in 0 until utils.glennSongs!![i].p_categories!!.size)
                    {
                        // If several of the song's categories contain the text, the last match
                        // sets p_id.
                        if (utils.glennSongs!![i].p_categories!![j].toString().contains(category) ) {
                            glenn.p_id=utils.glennSongs!![i].p_categories!![j].p_position
                        }
                    }
                    dataSongs.add(glenn)
                    Log.i("adding",utils.glennSongs!![i].toString())
                }
            }
            // Sorts in ascending order of p_id; for example, p_id values 3, 1, 2 give the order 1,
            // 2, 3.
            Collections.sort(dataSongs, Comparator<Glenn> { u1, u2 -> u1.p_id.compareTo(u2.p_id) })
        }else {
            // The All case copies every song in its original order, with no sorting and no
            // free-song exclusion.
            for (i in 0 until utils.glennSongs!!.size) {
                dataSongs.add(utils.glennSongs!![i])

            }
        }

        adapter.swap(dataSongs)
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        Log.i("purchase","herre")
         for (i in 0 until purchases.size) {
                // Each purchase's original JSON is parsed to read its productId.
                var obj= JSONObject(purchases.get(i).originalJson)
             Log.i("here",obj.get("productId").toString())
             // Each DAO update runs on a background thread and is skipped if glennDao is null; the
             // alert below does not wait for these updates to finish.
             doAsync {
                 if ( constants.glennDao != null) {
                     constants.glennDao!!.updatePurchaseId("${obj.get("productId")}",true)
                 }

             }

            }
        // The alert appears even when the purchases list is empty.
        utils().showMyAlert(constants.mActivity,"PURCHASES RESTORED",getString(R.string.restore_message),object : CustomAlertDialog.MyAlertListener{
            override fun doClick(dialog: DialogFragment) {
                dialog.dismiss()
            }

        })

        // Detaches this fragment from further billing updates after a single restore pass.
        billingManager.removeBillingUpdatesListener()

    }

    override fun onConsumeFinished(token: String, result: Int) {

    }

    override fun onBillingClientSetupFinished() {
        // Purchases are queried only after the billing client has reported that setup is finished.
        billingManager.queryPurchases()
    }


}
