/*
 * Hosts the app's main screen, where a bottom navigation bar swaps fragments into one container,
 * and decides at launch which fragment and prompts to show. onCreate reads stored flags. On a
 * first run or after a version update it initializes alerts, offers to restore purchases and opens
 * Library. Otherwise it opens Playlist when the launching intent has extras, or opens Library and
 * may show a review prompt. A restore creates a BillingManager that reports back through this
 * activity's billing_interface callbacks. Back presses first collapse an expanded playlist panel,
 * then need a second press within three seconds to finish.
 */
package com.brateno.relaxsleepwell.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.DialogFragment
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.android.billingclient.api.Purchase
import com.crashlytics.android.Crashlytics
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.SharedPreferences.SharedPref
import com.brateno.relaxsleepwell.Utils.BillingManager
import com.brateno.relaxsleepwell.Utils.CustomAlertDialog
import com.brateno.relaxsleepwell.Utils.billing_interface
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.fragment.BreatheFragment.Breathe
import com.brateno.relaxsleepwell.fragment.HelpFragment.Help
import com.brateno.relaxsleepwell.fragment.PlaylistFragment.Playlist
import com.brateno.relaxsleepwell.fragment.Store_Fragment.Library
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import io.fabric.sdk.android.Fabric

import kotlinx.android.synthetic.main.activity_main.*

import org.jetbrains.anko.doAsync
import org.json.JSONObject

class MainActivity : BaseActivity(), billing_interface {

    lateinit var bottomView: BottomNavigationViewEx
    /**
     * Shared by both review dialogs; each show method reassigns it, and the click lambdas read the
     * field when clicked, not when built.
     */
    lateinit var dialog: Dialog
    /**
     * Assigned only when the user confirms a restore while online; the billing callbacks below
     * read it.
     */
    lateinit var billingManager: BillingManager
    /**
     * Set by the first back press and cleared 3000 ms later by a posted callback.
     */
    private var doubleBackToExitPressedOnce = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx: Context =this
        val fabric = Fabric.Builder(ctx)
            .kits(Crashlytics())
            .debuggable(true)
            .build()
        Fabric.with(fabric)
        setContentView(R.layout.activity_main)
        setBottomNavigation()
        // Refers to the same view as the synthetic bottom_view property used elsewhere in this
        // class.
        bottomView = this.findViewById(R.id.bottom_view)

        // A false result here sends the launch down the first-time setup path.
        if (!SharedPref.firstTimeAlert(ctx)) {

            configureFirstTimeEnvironment()
        } else {
            if (SharedPref.isVersionUpdated(ctx)) {
                configureFirstTimeEnvironment()
                // Clears the update flag, so the next launch takes the normal path.
                SharedPref.saveVersionInfo(ctx, false)
            } else {

                // Any extras at all open the Playlist tab, and no review prompt is shown.
                if (intent.extras != null) {
                    bottom_view.selectedItemId = R.id.menu_playlist
                    utils().addFragmentToActivity(
                        supportFragmentManager,
                        Playlist(),
                        R.id.container,
                        null
                    )
                } else {
                    // When no prompt is due, the same reviewNotShown call is made as when the user
                    // declines.
                    if (SharedPref.reviewPopUp(ctx)) {
                        showReviewDialog1()
                    } else {
                        SharedPref.reviewNotShown(ctx)
                    }
                    bottom_view.selectedItemId = R.id.menu_library
                    utils().addFragmentToActivity(
                        supportFragmentManager,
                        Library(),
                        R.id.container,
                        null
                    )
                }

            }


        }
        // A null tint list shows the icons in their own colors; the navigation listener repeats
        // this after each swap.
        bottom_view.itemIconTintList = null
    }

    /**
     * Runs in this order: alerts are initialized, the restore prompt is shown, and Library is
     * opened.
     */
    fun configureFirstTimeEnvironment() {

        alertInitialize()
        restorePurchase()
        bottom_view.selectedItemId = R.id.menu_library
        utils().addFragmentToActivity(supportFragmentManager, Library(), R.id.container, null)

    }

    /**
     * "Love" leads to the second dialog. "Dislike" and "Okay" both record the review as not shown
     * and open showReviewDialog3. Cancelling by touching outside also records it as not shown.
     */
    fun showReviewDialog1() {
        dialog = Dialog(this@MainActivity, R.style.dialog_no_border)
        dialog = utils().getDialog(R.layout.dialog_review_1, dialog)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener {
            SharedPref.reviewNotShown(this@MainActivity)
        }
        dialog.findViewById<LinearLayout>(R.id.btnLove).setOnClickListener {

            dialog.dismiss()
            showReviewDialog2()
        }

        dialog.findViewById<LinearLayout>(R.id.btnDislike).setOnClickListener {

            dialog.dismiss()
            SharedPref.reviewNotShown(this@MainActivity)
            utils().showReviewDialog3(this@MainActivity)
        }

        dialog.findViewById<LinearLayout>(R.id.btnOkay).setOnClickListener {
            dialog.dismiss()
            SharedPref.reviewNotShown(this@MainActivity)
            utils().showReviewDialog3(this@MainActivity)
        }
        dialog.show()
    }

    fun showReviewDialog2() {
        dialog = Dialog(this@MainActivity, R.style.dialog_no_border)
        dialog = utils().getDialog(R.layout.dialog_review_2, dialog)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener {
            SharedPref.reviewNotShown(this@MainActivity)
        }
        dialog.findViewById<Button>(R.id.btnReviewAccept).setOnClickListener {

            dialog.dismiss()
            // Only this button records the review as shown, then opens the store page through a
            // market URI built from this package name.
            SharedPref.reviewShown(this@MainActivity)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${this@MainActivity.packageName}")
                )
            )

        }
        dialog.findViewById<Button>(R.id.btnReviewCancel).setOnClickListener {

            SharedPref.reviewNotShown(this@MainActivity)
            dialog.dismiss()
        }

        dialog.show()
    }


    /**
     * "Cancel" only dismisses the prompt. When offline, "Yes" leaves the prompt open and shows the
     * no-network dialog. When online, it builds a BillingManager with this activity passed in all
     * three arguments, so the billing results come back through the overrides below.
     */
    private fun restorePurchase() {
        utils().showMyAlert(
            constants.mActivity,
            "RESTORE PURCHASE",
            "Do you want to restore purchase?",
            "Cancel",
            "Yes",
            object : CustomAlertDialog.MyAlertListener {

                override fun doClick(fragment: DialogFragment) {
                    fragment.dismiss()
                }
            },
            object : CustomAlertDialog.MyAlertListener {

                override fun doClick(fragment: DialogFragment) {

                    if (utils().isOnline(constants.mActivity)) {

                        billingManager = BillingManager(this@MainActivity, this@MainActivity, this@MainActivity)

                        fragment.dismiss()
                    } else {

                        utils().showNoNetworkDialog(constants.mActivity)
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        Log.e("MainActivity OnResume", "----->")
        alertInitialize()
        // Resets on each resume, so this activity is the one stored in constants.activity.
        constants.activity = this
    }


    private fun setBottomNavigation() {
        // From Lollipop up, content is laid out behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val flags =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = flags
        }
        bottom_view.setOnNavigationItemSelectedListener { item ->
            if (bottom_view.visibility == View.VISIBLE) {
                if (item.itemId != bottom_view.selectedItemId) {
                    when (item.itemId) {

                        R.id.menu_breathe -> {
                            utils().addFragmentToActivity(
                                supportFragmentManager,
                                Breathe(),
                                R.id.container,
                                null
                            )
                            bottom_view.itemIconTintList = null
                        }

                        R.id.menu_help -> {
                            utils().addFragmentToActivity(
                                supportFragmentManager,
                                Help(),
                                R.id.container,
                                null
                            )
                            bottom_view.itemIconTintList = null
                        }

                        R.id.menu_library -> {

                            utils().addFragmentToActivity(
                                supportFragmentManager,
                                Library(),
                                R.id.container,
                                null
                            )
                            bottom_view.itemIconTintList = null
                        }
                        R.id.menu_playlist -> {


                            utils().addFragmentToActivity(
                                supportFragmentManager,
                                Playlist(),
                                R.id.container,
                                null
                            )
                            bottom_view.itemIconTintList = null
                        }
                        else -> {}
                    }
                }
            }
            true
        }
    }

    /**
     * Example: a press at 0 s sets the flag and shows the message, and a press at 2 s finishes the
     * activity. A press at 4 s counts as a first press again.
     */
    private fun exitOnSecondBackPress() {
        if (doubleBackToExitPressedOnce) {
            finish()
            return
        }
        Log.i("doubleBackPressed", "Once")
        doubleBackToExitPressedOnce = true
        utils().displayMessage(this, getString(R.string.press_back_again))
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 3000)

    }

    /**
     * Playlist.mainView is non-null only when a Playlist view is stored. An expanded sliding panel
     * is collapsed instead of starting the exit logic.
     */
    override fun onBackPressed() {
        Log.i("onBackPressed", "here")
        if (Playlist.mainView != null) {
            Log.i("slidingPaneLayout", "here")
            val slidingPaneLayout = Playlist.mainView!!.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout)

            if (slidingPaneLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                Playlist.mainView!!.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout)
                    .panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            } else {
                exitOnSecondBackPress()
            }
        } else {
            exitOnSecondBackPress()
        }
    }

    /**
     * Reads productId from each purchase's original JSON and passes it with true to
     * updatePurchaseId on a background thread through doAsync. The alert is shown once after the
     * loop, even for an empty list. The listener is then removed, so later purchase updates do not
     * trigger this path again.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>) {

        Log.i("purchase", "herre")
        val size = purchases.size
        for (i in 0 until size) {
            val jsonObject = JSONObject(purchases[i].originalJson)
            Log.i("here", jsonObject.get("productId").toString())
            doAsync {

                constants.glennDao?.updatePurchaseId(jsonObject.get("productId").toString(), true)
            }
        }
        utils().showMyAlert(
            constants.mActivity,
            "PURCHASES RESTORED",
            getString(R.string.restore_message),
            object : CustomAlertDialog.MyAlertListener {

                override fun doClick(fragment: DialogFragment) {
                    fragment.dismiss()
                }
            }
        )
        billingManager.removeBillingUpdatesListener()
    }

    override fun onBillingClientSetupFinished() {

        // Purchases can only be queried once the client setup has finished; the results arrive in
        // onPurchasesUpdated.
        billingManager.queryPurchases()
    }

    /**
     * Consume results need no handling here, so this callback is left empty.
     */
    override fun onConsumeFinished(token: String, result: Int) {

    }
}
