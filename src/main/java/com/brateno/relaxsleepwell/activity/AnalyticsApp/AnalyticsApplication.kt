/*
 * Creates the shared Google Analytics instance when the application starts, and builds one tracker
 * from it the first time a tracker is requested. Both are kept in companion fields, so
 * getDefaultTracker only works after onCreate has run. It is synchronized, so two calls racing on
 * the first request still create a single tracker.
 */
package com.brateno.relaxsleepwell.activity.AnalyticsApp

import android.support.multidex.MultiDexApplication

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker

import consts.AppConfig

/**
 * This is a subclass of {@link Application} used to provide shared objects for this app, such as
 * the {@link Tracker}.
 */
class AnalyticsApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        sAnalytics = GoogleAnalytics.getInstance(this)
    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     * @return tracker
     */
    @Synchronized
    fun getDefaultTracker(): Tracker? {
        if (sTracker == null) {
            // The tracker is built from AppConfig.global_tracker. Later calls return this same
            // instance.
            sTracker = sAnalytics!!.newTracker(AppConfig.global_tracker)
        }

        return sTracker
    }



    companion object {
        var sAnalytics: GoogleAnalytics? = null
        var sTracker: Tracker? = null
    }
}
