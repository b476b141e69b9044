/*
 * Shows the detail screen for one item of the shared utils.glennSongs list and drives its buy,
 * download, play and favourite actions. onResume builds a BillingManager when online, then
 * observeData re-attaches a LiveData observer on the DAO's getAll, and Resume renders the screen.
 * Every database change writes the new list into utils.glennSongs and calls Resume again, so the
 * buttons and their listeners are rebuilt from the latest purchase and download flags. Billing
 * callbacks and favourite taps hand database work to background tasks via doAsync. The observer
 * then redraws the screen from the updated rows.
 */
package com.brateno.relaxsleepwell.activity

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.DialogFragment
import android.util.Log
import android.view.View

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.android.billingclient.api.Purchase
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.BillingManager
import com.brateno.relaxsleepwell.Utils.CustomAlertDialog
import com.brateno.relaxsleepwell.Utils.billing_interface
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.DownloadActivity.DownloadActivity
import com.brateno.relaxsleepwell.activity.MusicPlayer.SingleMusicPlayerActivity
import com.brateno.relaxsleepwell.activity.PDFopener.PDFOpenerActivity
import com.brateno.relaxsleepwell.activity.VideoPlayer.VideoPlayerActivity
import com.brateno.relaxsleepwell.database.Glenn

import java.io.File
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_full_version_activity.*
import org.jetbrains.anko.doAsync

class full_version_activity : BaseActivity(), View.OnClickListener,billing_interface {

    /**
     * One-based index into utils.glennSongs: every lookup reads glennSongs[position - 1], so
     * position 3 selects index 2.
     */
    var position: Int = 0
    /**
     * Assigned in onResume only when online, and again in the purchase-click retry path.
     */
    lateinit var billingManager: BillingManager
    var glenn: ArrayList<Glenn> = ArrayList()
    /** Observed by observeData; each resume replaces the observer instead of adding another. */
    var observedGlenns: LiveData<List<Glenn>>? = null

    private fun showFavouriteIcon() {
        if (utils.glennSongs!![position - 1].p_isfavourite!!) {
            imgvSongFavourite.setImageResource(R.drawable.heart_selected)

        } else
            imgvSongFavourite.setImageResource(R.drawable.heart)
    }

    /**
     * Runs during construction, before onCreate, so no view or intent extra is available yet.
     */
    init {
        observe()
        alertInitialize()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_version_activity)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgvFullVersionAlbum.clipToOutline = true
        }

        position = intent.getIntExtra("position", 0)
        imgvBackFullVersion.setOnClickListener(this)
        imgvSongRestartDownload.setOnClickListener(this)
        imgvSongFavourite.setOnClickListener(this)
        btnSongPlay.setOnClickListener(this)
        screenLog("DetailActivity")
        Log.e("position", "" + position)
        // Resolves a drawable by the name stored in p_image, so an image named "forest" looks up
        // @drawable/forest in this package.
        val resID = getResources().getIdentifier("@drawable/" + utils.glennSongs!![position - 1].p_image, null, packageName);
        val drawableImg = getResources().getDrawable(resID);
        imgvFullVersionAlbum.setImageDrawable(drawableImg)
        txtFullVersionName.text = utils.glennSongs!![position - 1].p_name
        txtFullVersionTitle.text = utils.glennSongs!![position - 1].p_name
        txtFullVersionDescription.text = utils.glennSongs!![position - 1].p_des
        Log.i("onCreate", "here");


    }


    /**
     * Order matters: the billing manager must exist before Resume, whose price-polling runnable
     * reads billingManager.p1.
     */
    override fun onResume() {
        if (utils().isOnline(this)) {
            billingManager = BillingManager(this, this, this)
        } else {
            utils().showNoNetworkDialog(this)
        }
        observeData()
        Resume()
        super.onResume()
    }

    override fun onClick(v: View?) {

        when (v!!.id) {

            R.id.imgvBackFullVersion -> {
                finish()
            }


            // The item counts as a PDF when the extension of p_server_path contains "pdf".
            // Otherwise p_isvideo chooses the video player, which gets the local file path, or the
            // music player, which gets p_position.
            R.id.btnSongPlay -> {
                if (utils.glennSongs != null) {
                    if (File(utils.glennSongs!![position - 1].p_server_path!!).extension.contains("pdf")) {
                        val fileName = utils().getFilePath(this, utils.glennSongs!![position - 1].p_local_file!!)
                        val pdfIntent = Intent(this@full_version_activity, PDFOpenerActivity::class.java)
                        pdfIntent.putExtra("pdfname", fileName)
                        pdfIntent.putExtra("name", utils.glennSongs!![position - 1].p_name!!)
                        pdfIntent.putExtra("fromPDFDownloaded", 1)
                        startActivity(pdfIntent)

                    } else if (utils.glennSongs != null) {
                        if (utils.glennSongs!![position - 1].p_isvideo!!) {
                            startActivity(Intent(this, VideoPlayerActivity::class.java).putExtra("path", utils().getFilePath(this,utils.glennSongs!![position - 1].p_local_file!!)))
                        } else {
                            startActivity(Intent(this@full_version_activity, SingleMusicPlayerActivity::class.java).putExtra("p_id", utils.glennSongs!![position - 1].p_position))
                        }
                    }

                }

            }
            // The toggle runs on a background thread; the icon is redrawn only when the LiveData
            // observer fires and Resume calls showFavouriteIcon.
            R.id.imgvSongFavourite -> {
                doAsync {
                    if (constants.glennDao != null) {
                        FullVersionFavouriteToggle(this@full_version_activity)(this)
                    }
                }
            }


            R.id.imgvSongRestartDownload -> {
                openDialogForRestoreDownloads()
            }
        }


    }

    /**
     * Once billing is ready, asks for product details of this item's in-app id; Resume's polling
     * loop waits for the result to appear in billingManager.p1.
     */
    override fun onBillingClientSetupFinished() {

        billingManager.queryskudetails(utils.glennSongs!![position - 1].p_inapp_id!!)


    }

    /**
     * Each purchase whose sku equals this item's p_inapp_id starts one background update task;
     * purchases for other items are ignored. Any exception in the loop is logged and swallowed.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        Log.e("onPurchasesUpdated :", "FullVersion Activity ")
        try {
            for (flag in 0 until purchases.size) {
                if (utils.glennSongs != null) {
                    if (purchases.get(flag).sku == utils.glennSongs!![position - 1].p_inapp_id!!) {
                        doAsync {
                            if (constants.glennDao != null) {
                                FullVersionPurchasesUpdatedTask(this@full_version_activity)(this)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("Exception:", "FullVersion Activity On Purhased Update" + e);
        }
    }

    override fun onConsumeFinished(token: String, result: Int) {


    }

    /**
     * Renders one of three states from the current item: purchased and downloaded, purchased but
     * not downloaded, or not purchased. It runs on every resume and every database change, so each
     * call replaces the previous click listeners instead of stacking them.
     */
    fun Resume() {
        var downloadLabel = "Download"
        val transferUtility = utils().getTransferUtility(this)
        // The label becomes "Downloading" when a DOWNLOAD transfer whose key equals this item's
        // p_server_path is IN_PROGRESS. Transfers in any other state leave it as "Download".
        val observers = transferUtility.getTransfersWithType(TransferType.DOWNLOAD)
        for (observer: TransferObserver in observers) {
            if (observer.key == utils.glennSongs!![position - 1].p_server_path) {
                if (observer.state == TransferState.IN_PROGRESS)
                    downloadLabel = "Downloading"
            }
        }

        if (utils.glennSongs!![position - 1].p_ispurchase!!) {
            if (utils.glennSongs!![position - 1].p_isdownload!!) {
                // Only PDFs relabel the play button to "Read"; other types keep the layout's text.
                if (File(utils.glennSongs!![position - 1].p_server_path!!).extension.contains("pdf")) {
                    btnSongPlay.setText("Read")
                }
                btnSongPlay.visibility = View.VISIBLE
                imgvSongRestartDownload.visibility = View.VISIBLE
                imgvSongFavourite.visibility = View.VISIBLE
                showFavouriteIcon()
                btnSongDownload.visibility = View.GONE


            } else {
                btnSongPlay.visibility = View.GONE
                imgvSongRestartDownload.visibility = View.GONE
                imgvSongFavourite.visibility = View.GONE
                btnSongDownload.visibility = View.VISIBLE
                btnSongDownload.setText(downloadLabel)


            }
            // Shared by both purchased states, though it only matters while the download button is
            // visible.
            btnSongDownload.setOnClickListener {
                if (utils().isOnline(this)) {
                    startActivity(Intent(this, DownloadActivity::class.java).putExtra("position", position))
                    sendEvent("Download", "" + utils.glennSongs!![position - 1].p_name!!, "")
                    btnSongDownload.setText(downloadLabel)
                } else {
                    utils().showNoNetworkDialog(this)
                }
            }
        } else {
            // The not-purchased branch: show a "Buy Now" button and fill in the price once billing
            // details arrive.
            val handler = Handler()
            // Polls until the billing client has loaded the product price
            val myRunnable = object : Runnable {
                override fun run() {
                    // p1[0] is used as the price shown on the button. Polling repeats every 50 ms
                    // while p1 is empty and the device is online. If the device goes offline, the
                    // dialog is shown and nothing is reposted, so polling stops.
                    if (!billingManager.p1!!.isEmpty()) {
                        btnSongDownload.setText("Buy Now " + billingManager.p1!![0])
                        handler.removeCallbacks(this)
                    } else {
                        if (utils().isOnline(this@full_version_activity)) {
                            handler.postDelayed(this, 50)
                        } else {
                            utils().showNoNetworkDialog(this@full_version_activity)
                        }
                    }
                }
            }
            if (utils().isOnline(this)) {
                handler.postDelayed(myRunnable, 50)
            } else {
                utils().showNoNetworkDialog(this)
            }
            // Set straight away so the button reads "Buy Now " until the runnable appends the
            // price.
            btnSongDownload.setText("Buy Now ")
            btnSongDownload.setOnClickListener {
                if (utils().isOnline(this)) {
                    sendEvent("Purchasing", "" + utils.glennSongs!![position - 1].p_name!!, "")
                    // If starting the purchase flow throws, a fresh BillingManager is built and
                    // the purchase is tried once more, but only while online.
                    try {
                        billingManager!!.initiatePurchaseFlow(utils.glennSongs!![position - 1].p_inapp_id!!, null, "inapp");
                    } catch (e: Exception) {
                        if (utils().isOnline(this)) {
                            billingManager = BillingManager(this, this, this);
                            billingManager!!.initiatePurchaseFlow(utils.glennSongs!![position - 1].p_inapp_id!!, null, "inapp");
                        } else {
                            utils().showNoNetworkDialog(this)
                        }
                    }


                } else {
                    utils().showNoNetworkDialog(this)
                }
            }


            // Hidden because play, redownload and favourite only apply to purchased items.
            btnSongPlay.visibility = View.GONE
            imgvSongRestartDownload.visibility = View.GONE
            imgvSongFavourite.visibility = View.GONE
        }

    }

    /**
     * Must be called on each resume; removing the old observer first keeps a single observer on
     * this activity.
     */
    fun observeData() {
        if (constants.glennDao != null) {
            observedGlenns?.removeObservers(this@full_version_activity)
            observedGlenns = constants.glennDao!!.getAll
            // The observer replaces the shared utils.glennSongs list, which every position lookup
            // in this screen reads, and then re-renders.
            observedGlenns?.observe(this@full_version_activity, Observer { songs ->
                utils.glennSongs = songs
                Log.i("observing", "here");
                Resume()
            })
        }
    }

    /**
     * Sends a purchase event only when billing details are loaded. It reads p1[1] as revenue and
     * p1[2] as currency, so p1 needs at least three entries.
     */
    fun addAppsFlyerTracker(p_inapp_id: String, p_name: String) {
        if (!billingManager.p1!!.isEmpty()) {
            val eventValue = HashMap<String, Any>()
            eventValue.put(AFInAppEventParameterName.REVENUE, billingManager.p1!![1]);
            eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, "" + p_name);
            eventValue.put(AFInAppEventParameterName.CONTENT_ID, "" + p_inapp_id);
            eventValue.put(AFInAppEventParameterName.CURRENCY, "" + billingManager.p1!![2]);
            AppsFlyerLib.getInstance().trackEvent(applicationContext, AFInAppEventType.PURCHASE, eventValue);
        }

    }
    private fun openDialogForRestoreDownloads() {
        // The dialog is hosted by constants.mActivity, not this instance. "Cancel" only dismisses;
        // "Ok" starts the redownload and then dismisses.
        utils().showDownloadAllAlert(constants.mActivity, getString(R.string.redownload_title), getString(R.string.redownload_message), "Cancel", "Ok", object : CustomAlertDialog.MyAlertListener {
            override fun doClick(dialog: DialogFragment) {
                dialog.dismiss()
            }
        }, object : CustomAlertDialog.MyAlertListener {
            override fun doClick(dialog: DialogFragment) {
                startDownload()
                dialog.dismiss()
            }
        })
    }
    /**
     * Offline, only the no-network dialog appears and nothing is logged or changed.
     */
    private fun startDownload() {

        if (utils().isOnline(this)) {
            sendEvent("Re-Download", "" + utils.glennSongs!![position - 1].p_name!!, "")
            // The DAO update runs on a background thread, so the DownloadActivity launch below
            // does not wait for it to finish.
            doAsync {
                if (constants.glennDao != null) {
                    constants.glennDao!!.updateDeleteData(utils.glennSongs!![position - 1].p_inapp_id)
                }
            }
            startActivity(Intent(this, DownloadActivity::class.java).putExtra("position", position))
        } else {
            utils().showNoNetworkDialog(this)
        }


    }






}
