/*
 * Shows the splash screen, starts AppsFlyer with this activity as the conversion listener, and
 * runs init() and observe() through dbcheck. It then polls every second until two flags in
 * constants are both set. When they are, it opens MainActivity and finishes itself. onDestroy
 * cancels any pending poll.
 */
package com.brateno.relaxsleepwell.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.constants

import consts.AppConfig

class SplashActivity : BaseActivity(), AppsFlyerConversionListener {

    /**
     * Callbacks posted here run on the looper of the thread that constructs the activity.
     */
    var handler: Handler = Handler()

    // Polls once a second until the database is ready, then opens the main screen
    private val runnableCode = object : Runnable {
        override fun run() {
            // If either flag stays false, the check reposts itself with no retry limit.
            if (constants.dbInserted && constants.dbObserved) {
                removeCallback()
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            } else
                handler.postDelayed(this, 1000)
        }
    }

    override fun onAppOpenAttribution(p0: MutableMap<String, String>?) {
        TODO("not implemented")
    }

    override fun onAttributionFailure(p0: String?) {
        TODO("not implemented")
    }

    override fun onInstallConversionDataLoaded(p0: MutableMap<String, String>?) {
        TODO("not implemented")
    }

    override fun onInstallConversionFailure(p0: String?) {
        TODO("not implemented")
    }

    private fun initializeAppsFlyer() {

        AppsFlyerLib
                .getInstance()
                .init(AppConfig.AF_DEV_KEY, this, applicationContext)

        AppsFlyerLib
                .getInstance()
                .startTracking(application)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies to the new window.
        setTheme(R.style.splashScreenTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        initializeAppsFlyer()

        dbcheck()

        // The first check waits one second even if both flags are already set.
        handler.postDelayed(runnableCode, 1000)
    }

    fun removeCallback() {
        handler.removeCallbacks(runnableCode)
    }

    override fun onDestroy() {
        removeCallback()
        super.onDestroy()
    }

    fun dbcheck() {
        try {

            init()

            observe()

        } catch (e: Exception) {
            // A failure in init or observe is only logged, so polling still starts.
            Log.e("Json File Read :", "--Exception--:" + e)
        }

    }

}
