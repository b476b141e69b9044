package com.brateno.relaxsleepwell

import android.support.design.widget.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: launches the app under Robolectric as Android would and prints what the main screen
 * shows. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val main = AppHost.launch()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_view)
        println("Activity: " + main.javaClass.name)
        println("Selected tab: " + tabs.menu.findItem(tabs.selectedItemId).title)
        println("Library items: " + (main.findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerLibrary).adapter?.itemCount))
        AppHost.itemTexts(main, R.id.recyclerLibrary).forEach { println("  " + it) }
    }
}
