// Stand-in for Google Analytics (com.google.android.gms.analytics): trackers keep and log their hits.
package com.google.android.gms.analytics

import android.content.Context
import android.util.Log

class GoogleAnalytics private constructor() {
    fun newTracker(trackingId: String) = Tracker(trackingId)

    companion object {
        private val instance = GoogleAnalytics()
        @JvmStatic fun getInstance(context: Context) = instance
    }
}

class Tracker(private val trackingId: String) {
    private var screenName: String? = null
    /** Every hit sent, with the screen name ("cd") current at the time. */
    val hits = mutableListOf<Map<String, String>>()

    fun setScreenName(name: String?) { screenName = name }

    /**
     * Unlike the library, which sends each hit to Google Analytics, this keeps it in hits and logs
     * it.
     */
    @Synchronized fun send(hit: Map<String, String>) {
        val h = screenName?.let { hit + ("cd" to it) } ?: hit
        hits.add(h)
        Log.i("Tracker", "$trackingId $h")
    }
}

object HitBuilders {
    class ScreenViewBuilder { fun build(): Map<String, String> = mapOf("t" to "screenview") }

    class EventBuilder {
        private val m = mutableMapOf("t" to "event")
        fun setCategory(v: String) = apply { m["ec"] = v }
        fun setAction(v: String) = apply { m["ea"] = v }
        fun setLabel(v: String) = apply { m["el"] = v }
        fun build(): Map<String, String> = HashMap(m)
    }
}
