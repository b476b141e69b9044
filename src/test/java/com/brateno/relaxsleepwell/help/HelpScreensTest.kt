/*
 * Drives the Links, Manage storage, All apps and Store screens the way a user does and checks what
 * each tap starts, shows or stores. Screens that need no earlier app state are built straight from
 * an explicit Intent by start, while Manage storage and the Store first run AppHost.launch so the
 * database holds the seeded items. Taps go through the row, alert and intent helpers defined with
 * HelpTest, each of which idles the main looper before reading the started-intent queue. Work the
 * app does on background threads is awaited with AppHost.idleUntil.
 */
package com.brateno.relaxsleepwell.help

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.brateno.relaxsleepwell.AppHost
import com.brateno.relaxsleepwell.AppHost.db
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.AllApps.AllAppsActivity
import com.brateno.relaxsleepwell.activity.LinksActivity.LinksActivity
import com.brateno.relaxsleepwell.activity.ManageStorage.ManageStorageActivity
import com.brateno.relaxsleepwell.activity.WebLink.WebLinkActivity
import com.brateno.relaxsleepwell.activity.full_version_activity
import com.brateno.relaxsleepwell.fragment.PlaylistFragment.Playlist
import com.brateno.relaxsleepwell.fragment.Store_Fragment.Store
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 10, 11 and 13: Links and its web page, Manage storage, All apps and the Store fragment. */
@RunWith(RobolectricTestRunner::class)
class HelpScreensTest {
    /**
     * heldPurchases lives on BillingClient itself and so outlasts the test; emptying it afterwards
     * keeps a purchase added here from being restored in a later test.
     */
    @After fun clearPurchases() = BillingClient.heldPurchases.clear()

    /**
     * setup() takes the activity through create, start and resume; from defaults to the
     * application, and passing MainActivity instead gives the screen an activity as its starting
     * context.
     */
    private fun <T : Activity> start(c: Class<T>, from: Context = AppHost.context) = Robolectric.buildActivity(c, Intent(from, c)).setup().get()

    @Test fun linksOpenPagesAndTheWebPageLoads() {
        val links = start(LinksActivity::class.java)
        val list = links.findViewById<RecyclerView>(R.id.recyclerLinks)
        clickRow(list, links.getString(R.string.links_social))
        val social = ShadowDialog.getLatestDialog()
        val url = "https://www.instagram.com/sam_rivers"
        // The Social row opens a dialog rather than a screen; tapping an entry in it returns the
        // WebLinkActivity intent, which is reused below to build that screen.
        val page = clickRow(social.findViewById(R.id.recyclerDialog), links.getString(R.string.follow_instagram))
        assertWeb(page, url)
        assertFalse(social.isShowing)
        assertWeb(clickRow(list, links.getString(R.string.links_join_mailing)), "https://www.samrivers.example/mailingandroid.html")
        val testimonials = links.getString(R.string.links_celebrity_testimonials)
        assertPdf(clickRow(list, testimonials), "Celebrity Testimonials.pdf", testimonials)

        // The host's WebView records the loaded URL without fetching a page, so the page-start and
        // page-finish callbacks are called on its client by hand to see the progress dialog appear
        // and go.
        val web = Robolectric.buildActivity(WebLinkActivity::class.java, page).setup().get()
        val view = web.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(view).lastLoadedUrl)
        shadowOf(view).webViewClient.onPageStarted(view, url, null)
        assertTrue(web.progDialog!!.isShowing)
        shadowOf(view).webViewClient.onPageFinished(view, url)
        assertFalse(web.progDialog!!.isShowing)
    }

    @Test fun manageStorageDeletesDownloadsUntilEmpty() {
        val main = AppHost.launch()
        // Playlist.p_inapp is a static that survives between tests; it is cleared here as
        // PlayerTest's @After clears it.
        Playlist.p_inapp = null
        val files = listOf("binaural-weight-loss-hypnosis.mp3", "binaural-creative-meditation.mp3")
        val dir = main.getDir("Audio", Context.MODE_PRIVATE)
        files.forEach { AppHost.markDownloaded(it) }

        val storage = start(ManageStorageActivity::class.java, main)
        val list = storage.findViewById<RecyclerView>(R.id.recyclerManageStorage)
        val names = listOf("Binaural Weight Loss Hypnosis", "Binaural Creative Meditation")
        // The list fills from the database off the main thread, so the test waits until the
        // laid-out rows show exactly the two downloaded names in this order.
        AppHost.idleUntil("the downloads to be listed") { AppHost.itemTexts(storage, R.id.recyclerManageStorage) == names }
        // Tapping the row's delete icon opens a confirmation alert titled with the item's name;
        // btnAlert2 is the button that carries out the delete.
        clickRow(list, names[0], R.id.imgvPlaylistAddorDel)
        assertEquals(names[0], alertText(storage, R.id.txtAlertTitle))
        tapAlert(storage, R.id.btnAlert2)
        AppHost.idleUntil("the list to drop the deleted row") { AppHost.itemTexts(storage, R.id.recyclerManageStorage) == names.drop(1) }
        assertFalse(File(dir, files[0]).exists())
        val row = db { it.getAllData() }.first { it.p_server_path == files[0] }
        // A deleted download keeps its database row, with p_isdownload false and p_local_file
        // holding the four-character string "null" rather than a null value.
        assertEquals(listOf(false, "null"), listOf(row.p_isdownload, row.p_local_file))

        clickRow(list, names[1], R.id.imgvPlaylistAddorDel)
        tapAlert(storage, R.id.btnAlert2)
        // Once the last download is gone the screen swaps the list for the empty text:
        // NoSongManageStorage turns VISIBLE and the RecyclerView GONE.
        AppHost.idleUntil("the empty text") { storage.findViewById<View>(R.id.NoSongManageStorage).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
        // A new ManageStorageActivity reads the database afresh, so this shows the deletions were
        // stored and not only dropped from the first screen's list.
        val again = start(ManageStorageActivity::class.java, main)
        AppHost.idleUntil("the empty text on a new visit") { again.findViewById<View>(R.id.NoSongManageStorage).visibility == View.VISIBLE }
    }

    @Test fun allAppsOpensTheMarketOrSaysOffline() {
        val apps = start(AllAppsActivity::class.java)
        val list = apps.findViewById<RecyclerView>(R.id.recyclerAllApps)
        // The tap goes to the row's name view; with a network it starts ACTION_VIEW on a market
        // details URI for the listed app's package.
        val market = clickRow(list, "Deep Sleep", R.id.name)!!
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals(Uri.parse("market://details?id=com.brateno.DeepSleepOne"), market.data)
        // With no active network the same tap starts nothing and shows a toast instead.
        shadowOf(apps.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertNull(clickRow(list, "Deep Sleep", R.id.name))
        assertEquals("No network available", ShadowToast.getTextOfLatestToast())
    }

    @Test fun storeShowsCategoriesOpensItemsAndRestores() {
        val main = AppHost.launch()
        // btnAlert1 dismisses the alert that AppHost.launch leaves on screen, before the Store
        // fragment is added over the container.
        tapAlert(main, R.id.btnAlert1)
        utils().addFragmentToActivity(main.supportFragmentManager, Store(), R.id.container)
        AppHost.idle()
        val grid = main.findViewById<RecyclerView>(R.id.recycler)
        // Before a category is chosen the grid shows all 12 seeded items; each category button
        // then narrows it to three.
        assertEquals(12, grid.adapter!!.itemCount)
        main.findViewById<View>(R.id.StoreCategorySleep).performClick()
        assertEquals(listOf("Binaural Deep Sleep Hypnosis", "Binaural Deep Sleep Subliminal", "Binaural Lucid Dreams Hypnosis"),
            AppHost.itemTexts(main, R.id.recycler))
        main.findViewById<View>(R.id.StoreCategoryMotivation).performClick()
        val motivation = listOf("Binaural Creative Meditation", "Binaural Manifest Your Goals & Dreams", "Binaural Cosmic Ordering Hypnosis")
        assertEquals(motivation, AppHost.itemTexts(main, R.id.recycler))
        val detail = clickRow(grid, motivation[2])!!
        assertEquals(full_version_activity::class.java.name, detail.component!!.className)
        // The detail intent carries position 8 for the third Motivation row, not the row's index 2
        // in the filtered grid.
        assertEquals(8, detail.getIntExtra("position", 0))

        val sku = "com.binauralbeats.cosmic.ordering.hypnosis"
        // The Purchase is built from a JSON string holding only productId. Restore picks it up
        // from heldPurchases and shows the alert, and the item reaches libraryData off the main
        // thread, which is why the last check polls.
        BillingClient.heldPurchases += Purchase("""{"productId":"$sku"}""")
        main.findViewById<View>(R.id.txtStoreRestore).performClick()
        AppHost.idleUntil("the restored alert") { alert(main) != null }
        assertEquals("PURCHASES RESTORED", alertText(main, R.id.txtAlertTitle))
        AppHost.idleUntil("the purchase to be stored") { db { it.libraryData() }.any { it.p_inapp_id == sku } }
    }
}
