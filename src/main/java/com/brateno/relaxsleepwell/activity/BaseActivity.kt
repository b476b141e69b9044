/*
 * Shared base screen that wires up analytics, a blocking spinner dialog, database seeding and
 * observation, and S3 download tracking through TransferUtility. A subclass must call
 * initializeDownloadVariables or initializeDownloadAllVariables before any download call, because
 * those fill transferUtility and observers, which every download method and the listener reads.
 * initData then resumes a matching active transfer or starts a new one, and each transfer reports
 * to a DownloadListener. The listener updates the dialog, the circular progress views or an
 * IDownloadIndicator, depending on the isActivityOpen and isDownAllActivityOpen flags. init seeds
 * the database and observe caches its rows into utils.glennSongs, which initData(position) depends
 * on.
 */
package com.brateno.relaxsleepwell.activity

import android.animation.ObjectAnimator
import android.app.ProgressDialog
import android.arch.lifecycle.Observer
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.ContextThemeWrapper
import android.widget.ProgressBar
import android.widget.TextView

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.google.android.gms.analytics.HitBuilders
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.SharedPreferences.SharedPref
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.AnalyticsApp.AnalyticsApplication
import com.brateno.relaxsleepwell.activity.DownloadActivity.DownloadActivity
import com.brateno.relaxsleepwell.activity.DownloadActivity.IDownloadIndicator
import com.brateno.relaxsleepwell.database.Glenn

import database_init.DatabaseInitLatest

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import org.jetbrains.anko.doAsync

open class BaseActivity : AppCompatActivity() {

    /**
     * These three are set only by the two initialize methods; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transferUtility: TransferUtility
    /**
     * Holds one map, built by utils().fillMap, per download that was IN_PROGRESS or
     * WAITING_FOR_NETWORK at initialization time.
     */
    lateinit var transferRecordMaps: ArrayList<HashMap<String, Any>>
    /**
     * Holds every download transfer TransferUtility knows about, including finished and failed
     * ones, not only the active ones.
     */
    lateinit var observers: List<TransferObserver>
    /**
     * -1 means no transfer is chosen yet; onProgressChanged animates the single-download views
     * only for the transfer whose id matches this.
     */
    var server_id = -1
    /**
     * Not set in this class; when a subclass sets it true, progress callbacks drive the percentage
     * text and circular bar.
     */
    var isActivityOpen = false
    var isDownAllActivityOpen = false
    var fromDownLoadAll = false
    /**
     * Assigned in the same call that sets isDownAllActivityOpen, so every callback path guarded by
     * that flag finds it initialized.
     */
    private lateinit var listenerAllDownLoad: IDownloadIndicator
    var path: String? = null
    /**
     * Compared with a waiting or failed transfer's key; only an exact match closes a
     * DownloadActivity, and a null value never matches.
     */
    var keyValue: String? = null
    var progDialog: ProgressDialog? = null

    /**
     * The tracker must be stored here before screenLog or sendEvent run, since both dereference it
     * with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils().getType(this, resources.configuration)
        initTracker()
    }

    fun alertInitialize() {
        constants.mActivity = this
    }

    /**
     * Rebuilds the map list from scratch, so repeated calls do not accumulate duplicates; fillMap
     * gets false here and true in the download-all variant.
     */
    fun initializeDownloadVariables() {
        transferRecordMaps = ArrayList()
        transferUtility = utils().getTransferUtility(this)
        observers = transferUtility.getTransfersWithType(TransferType.DOWNLOAD)
        for (observer in observers) {
            if (observer.state == TransferState.IN_PROGRESS || observer.state == TransferState.WAITING_FOR_NETWORK) {
                val map = HashMap<String, Any>()
                utils().fillMap(map, observer, false)
                transferRecordMaps.add(map)
            }
        }
    }

    /**
     * Same scan as initializeDownloadVariables, but it also turns on the download-all flags so
     * completion and percentage callbacks go to the given indicator.
     */
    fun initializeDownloadAllVariables(listenerAllDownLoad: IDownloadIndicator) {
        this.listenerAllDownLoad = listenerAllDownLoad
        isDownAllActivityOpen = true
        fromDownLoadAll = true
        transferRecordMaps = ArrayList()
        transferUtility = utils().getTransferUtility(this)
        observers = transferUtility.getTransfersWithType(TransferType.DOWNLOAD)
        for (observer in observers) {
            if (observer.state == TransferState.IN_PROGRESS || observer.state == TransferState.WAITING_FOR_NETWORK) {
                val map = HashMap<String, Any>()
                utils().fillMap(map, observer, true)
                transferRecordMaps.add(map)
            }
        }
    }

    private fun initTracker() {
        // The cast throws ClassCastException unless the manifest's Application class is
        // AnalyticsApplication.
        val application = application as AnalyticsApplication
        AnalyticsApplication.sTracker = application.getDefaultTracker()
    }

    fun screenLog(screenName: String) {
        Log.i("screenLog", "Setting screen name: $screenName")
        AnalyticsApplication.sTracker!!.setScreenName(screenName)
        AnalyticsApplication.sTracker!!.send(HitBuilders.ScreenViewBuilder().build())
    }

    fun sendEvent(category: String, action: String, label: String) {
        Log.i("sendEvent", "Setting action: $action" + ", Setting category: " + category)
        AnalyticsApplication.sTracker!!.send(HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build())
    }

    /**
     * Each call creates a new dialog and overwrites progDialog, so only the latest one can later
     * be retitled or dismissed. On API 11 and above it uses the Holo light dialog theme. Because
     * it is not cancelable, only dismissProgDialog closes it. Any exception is printed and
     * swallowed.
     */
    fun showProgDialog(message: String) {
        try {
            val ctw = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar)
            } else {
                ContextThemeWrapper(this, android.R.style.Theme_Light_NoTitleBar)
            }
            progDialog = ProgressDialog(ctw)
            progDialog!!.setCancelable(false)
            progDialog!!.setMessage(message)
            progDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDialog!!.progress = 0
            progDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so the listener can call this
     * for every state change.
     */
    fun changeProgDialogText(message: String) {
        try {
            if (progDialog != null) {
                if (progDialog!!.isShowing)
                    progDialog!!.setMessage(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissProgDialog() {
        try {
            if (progDialog != null) {
                if (progDialog!!.isShowing)
                    progDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The DAO is stored globally before the background work so observe can find it. A first run
     * populates with true; later runs repopulate with false only when the saved version is below
     * 10. dbInserted becomes true after either branch, even when nothing was written.
     */
    fun init() {
        constants.glennDao = utils.database(this)
        if (constants.glennDao != null) {
            doAsync {
                if (SharedPref.firstTimeData(this@BaseActivity)) {
                    DatabaseInitLatest.PopulateDbAsync(constants.glennDao!!, true)
                } else {
                    try {
                        // Repopulate the database when the stored data version is older
                        if (SharedPref.getVersion(this@BaseActivity) < 10) {
                            DatabaseInitLatest.PopulateDbAsync(constants.glennDao!!, false)
                            // Saving the version right after repopulating keeps later launches
                            // from repopulating again.
                            SharedPref.saveVersionInfo(this@BaseActivity, true)
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                    }

                }
                constants.dbInserted = true
            }
        }
    }

    fun observe() {
        if (constants.glennDao != null) {
            try {
                // The LiveData observer is bound to this activity's lifecycle, so it stops
                // delivering once the activity is destroyed.
                constants.glennDao!!.getAll.observe(this, object : Observer<List<Glenn>> {
                    override fun onChanged(songs: List<Glenn>?) {
                        // Every emission replaces the shared song list that initData(position)
                        // indexes into.
                        utils.glennSongs = songs
                        // A DownloadActivity closes itself on the first delivery, which happens as
                        // soon as the observer is active and data exists.
                        if (this@BaseActivity is DownloadActivity){
                            finish()
                        }
                        constants.dbObserved = true
                    }
                })
            } catch (e: Exception) {
                Log.e("Base Activity observe -", "" + e)
            }

        } else {
            Log.e("Base Activity observe -", "Glenn Dao")
        }
    }


    /**
     * Runs off the main thread, resuming every active transfer with a fresh listener. server_id
     * ends as the id of the last one resumed, so only that transfer drives the single-download
     * views.
     */
    fun resumeAllDownloads() {
        doAsync {
            for (observer in observers) {
                if (observer.state == TransferState.IN_PROGRESS || observer.state == TransferState.WAITING_FOR_NETWORK) {
                    transferUtility.resume(observer.id)
                    observer.setTransferListener(DownloadListener())
                    server_id = observer.id
                }
            }
        }
    }

    /**
     * position must be a valid index into utils.glennSongs. Only an IN_PROGRESS transfer with the
     * same server path counts as a match; a WAITING_FOR_NETWORK one does not, so it leads to a
     * fresh download. resumed stays 0 when nothing was resumed.
     */
    fun initData(position: Int, bucket: String) {
        if (utils.glennSongs != null){
            var resumed = 0
            for (observer in observers) {
                if (observer.key.equals(utils.glennSongs!![position].p_server_path)) {
                    if (observer.state == TransferState.IN_PROGRESS) {
                        resumed = 1
                        changeProgDialogText("Resuming...")
                        transferUtility.resume(observer.id)
                        observer.setTransferListener(DownloadListener())
                        server_id = observer.id
                    }
                }
            }
            if (resumed == 0) {
                if (utils().isOnline(this)) {
                    beginDownload(utils.glennSongs!![position].p_server_path!!, bucket)
                } else {
                    utils().showNoNetworkDialog(this)
                }
            }
        }
    }

    /**
     * A null key does nothing. Non-matching transfers also get a new DownloadListener, so their
     * callbacks reach this activity too. When observers is empty, the code skips the scan and goes
     * straight to the online check.
     */
    fun initData(key: String?, bucket: String) {
        if (key != null) {
            var resumed = 0
            if (observers != null && observers.size > 0) {
                for (observer in observers) {
                    if (observer.key.equals(key) && observer.state == TransferState.IN_PROGRESS) {
                        resumed = 1
                        changeProgDialogText("Resuming...")
                        transferUtility.resume(observer.id)
                        observer.setTransferListener(DownloadListener())
                        server_id = observer.id
                    } else {
                        observer.setTransferListener(DownloadListener())
                    }
                }
                if (resumed == 0) {
                    if (utils().isOnline(this)) {
                        beginDownload(key, bucket)
                    } else {
                        utils().showNoNetworkDialog(this)
                    }
                }
            } else {
                if (utils().isOnline(this)) {
                    beginDownload(key, bucket)
                } else {
                    utils().showNoNetworkDialog(this)
                }
            }
        }
    }

    private fun beginDownload(key: String, bucket: String) {
        // The local file mirrors the S3 key under the directory from utils().getDirPath, so the
        // key doubles as the relative file path.
        val file = File(utils().getDirPath(this) + "/" + key)
        transferUtility.download(bucket, key, file).setTransferListener(DownloadListener())
    }

    fun updateList() {

    }

    /**
     * An inner class, so each listener reads and writes this activity's fields and can call finish
     * on it.
     */
    inner class DownloadListener : TransferListener {
        val activity: BaseActivity get() = this@BaseActivity

        override fun onStateChanged(id: Int, state: TransferState) {
            try {
                // When no transfer has been chosen yet, the first one to report a state claims
                // server_id.
                if (server_id == -1) {
                    server_id = id
                }
                // On completion the key is recorded and, in download-all mode, reported. Listeners
                // are then detached on a background thread from every observer sharing that key,
                // and those observers leave the list.
                if (state == TransferState.COMPLETED) {
                    path = transferUtility.getTransferById(id).key.toString()
                    if (isDownAllActivityOpen) {
                        listenerAllDownLoad.downloadComplete(path)
                        Log.e("Complete --:--", "" + path)
                    }
                    doAsync(task = DownloadCompletedTask(this))
                    doAsync {
                        if (!observers.isEmpty()) {
                            for (observer in observers) {
                                if (observer.key == transferUtility.getTransferById(id).key) {
                                    observer.cleanTransferListener()
                                    observers = observers - observer
                                }
                            }
                        } else {
                            updateList()
                        }
                    }
                }

                // IN_PROGRESS only relabels a dialog that is still showing; onProgressChanged
                // dismisses it once bytes arrive.
                if (state == TransferState.IN_PROGRESS) {
                    changeProgDialogText("Connected...")
                }

                // The dialog is always dismissed, but only a DownloadActivity whose keyValue
                // exactly matches this transfer's key shows the message and closes.
                if (state == TransferState.WAITING_FOR_NETWORK) {
                    dismissProgDialog()
                    if (this@BaseActivity is DownloadActivity){
                        if (keyValue.equals(transferUtility.getTransferById(id).key.toString(),false)) {
                            utils().displayMessage(this@BaseActivity, "Please check your Internet connection")
                            finish()
                        }
                    }
                }

                if (state == TransferState.FAILED) {
                    dismissProgDialog()
                    if (this@BaseActivity is DownloadActivity){
                        if (keyValue.equals(transferUtility.getTransferById(id).key.toString(),false)) {
                            utils().displayMessage(this@BaseActivity, "Download Failed")
                            finish()
                        }
                    }
                }
            }catch (e :Exception){
                Log.v("Exception StateChanged", "$e")
            }
        }

        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            try {
                Log.d("TAG", String.format("onProgressChanged: %d, total: %d, current: %d", id, bytesTotal, bytesCurrent))
                if (isActivityOpen) {
                    // Checking bytesTotal > 0 avoids dividing by zero before the size is known.
                    // The multiply runs in Long before toInt, so large files do not overflow; for
                    // example, 512000 of 2048000 bytes gives 100 * 512000 / 2048000 = 25.
                    if (bytesTotal > 0 && server_id == id) {
                        dismissProgDialog()
                        val progValue = (100 * bytesCurrent / bytesTotal).toInt()
                        val downloadText = findViewById<TextView>(R.id.txtDownloadingPercent)
                        downloadText.text = "$progValue%"
                        // The bar animates from its current progress to the new value instead of
                        // jumping.
                        val progressAnimator = ObjectAnimator.ofInt(findViewById<ProgressBar>(R.id.circularProgressBar), "progress", findViewById<ProgressBar>(R.id.circularProgressBar).progress, progValue)
                        progressAnimator.start()


                    }
                }
                // In download-all mode, every transfer reports its own percentage keyed by its S3
                // key, not only the server_id one.
                if (isDownAllActivityOpen) {
                    dismissProgDialog()
                    if (bytesTotal > 0) {
                        val downLoadPercentage = (bytesCurrent * 100 / bytesTotal).toInt()
                        path = transferUtility.getTransferById(id).key.toString()
                        if (path != null) {
                            listenerAllDownLoad.downLoadPercentage(path, "" + downLoadPercentage)
                        }
                    }
                }
            }catch (e : Exception){
                Log.v("Exception ProgresChange", "$e")
            }
        }


        /**
         * Errors neither dismiss the dialog nor finish the activity here; that handling happens
         * only for the FAILED state in onStateChanged.
         */
        override fun onError(id: Int, e: Exception) {
            updateList()
        }
    }
}
