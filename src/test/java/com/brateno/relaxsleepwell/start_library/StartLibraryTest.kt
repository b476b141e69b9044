/*
 * Robolectric tests of the app's start, its Library tab and the item detail screen, run against
 * the seeded database, the shared utils.glennSongs list and the stub BillingClient. Private
 * helpers read items straight from the database by position, find the CustomAlertDialog fragment,
 * drain the intents an activity started, click a tab and then idle, and build the detail screen
 * for a position. BillingClient.heldPurchases and Playlist.mainView are static, so setUp clears
 * both and tearDown clears heldPurchases again. Downloads are faked with AppHost.markDownloaded,
 * and screens are polled until they switch from Download to Play. The last three tests check utils
 * helpers directly.
 */
package com.brateno.relaxsleepwell.start_library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.brateno.relaxsleepwell.AppHost
import com.brateno.relaxsleepwell.AppHost.db
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.SharedPreferences.SharedPref
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.DownloadActivity.DownloadActivity
import com.brateno.relaxsleepwell.activity.MainActivity
import com.brateno.relaxsleepwell.activity.MusicPlayer.SingleMusicPlayerActivity
import com.brateno.relaxsleepwell.activity.PDFopener.PDFOpenerActivity
import com.brateno.relaxsleepwell.activity.full_version_activity
import com.brateno.relaxsleepwell.database.Glenn
import com.brateno.relaxsleepwell.fragment.PlaylistFragment.Playlist
import com.brateno.relaxsleepwell.fragment.Store_Fragment.Library
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 1-3 (start, Library tab, detail screen) and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class StartLibraryTest {
    /**
     * A getter, so AppHost.context is read anew on each use rather than stored once per test.
     */
    private val ctx: Context get() = AppHost.context

    @Before fun setUp() { Playlist.mainView = null; BillingClient.heldPurchases.clear() }
    @After fun tearDown() = BillingClient.heldPurchases.clear()

    /**
     * Reads the database rather than the utils.glennSongs cache; first throws if no item has that
     * position.
     */
    private fun song(pos: Int): Glenn = db { it.getAllData() }.first { it.p_position == pos }
    private fun markDownloaded(pos: Int) = AppHost.markDownloaded(song(pos).p_server_path!!)
    /**
     * Null when no CustomAlertDialog fragment is present or its view is not yet made.
     */
    private fun alert(a: AppCompatActivity): View? = a.supportFragmentManager.findFragmentByTag("CustomAlertDialog")?.view
    private fun alertTitle(a: AppCompatActivity) = alert(a)?.findViewById<TextView>(R.id.txtAlertTitle)?.text?.toString()
    /**
     * Drains every recorded intent and keeps the last one; generateSequence stops at the first
     * null, and last throws if nothing was started.
     */
    private fun started(a: Activity): Intent = generateSequence { shadowOf(a).nextStartedActivity }.last()
    private fun tab(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); AppHost.idle() }
    private fun names(a: Activity) = AppHost.itemTexts(a, R.id.recyclerLibrary)
    /**
     * Only laid-out children are searched, so the named item must be on screen, or first throws.
     */
    private fun row(a: Activity, name: String): View {
        names(a)
        val list = a.findViewById<RecyclerView>(R.id.recyclerLibrary)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.txtLibrarySongName).text.toString() == name }
    }
    /**
     * Builds the detail screen with the position extra, then idles so work posted during setup has
     * run.
     */
    private fun detail(from: Activity, pos: Int) = Robolectric.buildActivity(full_version_activity::class.java,
        Intent(from, full_version_activity::class.java).putExtra("position", pos)).setup().get().also { AppHost.idle() }
    private fun drawableId(v: ImageView) = shadowOf(v.drawable).createdFromResId

    @Test fun firstStartSeedsOpensLibraryRestoresAndDoubleBackExits() {
        // A held purchase of the weight-loss product; after the restore, position 6 must be the
        // only paid item marked purchased.
        BillingClient.heldPurchases += Purchase("""{"productId":"com.binauralbeats.weight.loss"}""")
        val main = AppHost.launch()
        assertEquals((1..12).toList(), db { it.getAllData() }.map { it.p_position }.sorted())
        assertEquals(R.id.menu_library, main.findViewById<BottomNavigationView>(R.id.bottom_view).selectedItemId)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is Library)
        assertEquals(12, main.findViewById<RecyclerView>(R.id.recyclerLibrary).adapter!!.itemCount)
        // A first start asks to restore purchases; btnAlert2 accepts, and the stub then reports
        // the held purchase.
        assertEquals("RESTORE PURCHASE", alertTitle(main))
        alert(main)!!.findViewById<View>(R.id.btnAlert2).performClick()
        AppHost.idleUntil("the restored alert") { alertTitle(main) == "PURCHASES RESTORED" }
        AppHost.idleUntil("the held purchase stored") { song(6).p_ispurchase == true }
        // Free items are filtered out, so only bought paid items count here.
        assertEquals(listOf(6), db { it.getAllData() }.filter { it.p_ispurchase!! && !it.p_isfree!! }.map { it.p_position })

        main.onBackPressed()
        assertEquals(ctx.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast())
        // After 3100 the first press has expired, so the next press only warns again and the one
        // after it exits.
        AppHost.idle(3100) // the second press must come within 3 s
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /**
     * Starts 2 to 15 are new MainActivity instances. The review dialog is told apart from other
     * dialogs by its btnLove view.
     */
    @Test fun reviewDialogEveryFifthLaterStartUntilReviewed() {
        AppHost.launch()
        val shown = (2..15).filter { start ->
            val m = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { AppHost.idle() }
            assertNull(alert(m)) // the restore alert belongs to the first start only
            val d = ShadowDialog.getLatestDialog()
            val review = d != null && d.isShowing && d.findViewById<View?>(R.id.btnLove) != null
            // Okay at start 5 dismisses without reviewing, so the dialog returns at start 10.
            if (review && start == 5) d.findViewById<View>(R.id.btnOkay).performClick()
            if (review && start > 5) {
                d.findViewById<View>(R.id.btnLove).performClick()
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnReviewAccept).performClick()
                // Love then Accept opens the store page for this package, and no review dialog
                // follows, so the result is exactly 5 and 10.
                assertEquals("market://details?id=${ctx.packageName}", started(m).dataString)
            }
            review
        }
        assertEquals(listOf(5, 10), shown)
    }

    @Test fun olderDataVersionReseedsAndAsksToRestoreAgainOnce() {
        AppHost.launch()
        db { it.updateIsFavourite("free_001", true) }
        // A stored version of 9, older than the 10 checked below, makes the next start reseed the
        // data and ask to restore again.
        ctx.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putInt("version", 9).commit()
        assertEquals("RESTORE PURCHASE", alertTitle(AppHost.launch()))
        // The reseed clears the favourite set above, and the count stays 12.
        AppHost.idleUntil("the reseed") { db { it.getAllData() }.let { all -> all.size == 12 && all.none { it.p_isfavourite!! } } }
        assertEquals(10, SharedPref.getVersion(ctx))
        assertFalse(SharedPref.isVersionUpdated(ctx))
        // After the version is saved, a later start shows no restore alert.
        assertNull(alert(Robolectric.buildActivity(MainActivity::class.java).setup().get()))
    }

    @Test fun mainScreenMadeBeforeTheListIsReadListsTheItemsOnceItArrives() {
        AppHost.launch()
        utils.glennSongs = null // as in a new process whose main screen is restored before any list is read
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The list is filled once the data arrives, so the adapter is polled until it reaches 12.
        AppHost.idleUntil("the 12 items listed") { main.findViewById<RecyclerView>(R.id.recyclerLibrary).adapter!!.itemCount == 12 }
    }

    @Test fun libraryTabFiltersAndSortsAndRowsOpenDetailDownloadOrPlayer() {
        val main = AppHost.launch()
        tab(main, R.id.LibraryCategoryMotivation)
        // The Motivation tab lists its three items in this order.
        assertEquals(listOf("Binaural Creative Meditation", "Binaural Manifest Your Goals & Dreams", "Binaural Cosmic Ordering Hypnosis"), names(main))
        tab(main, R.id.LibraryCategoryStressAndAnxiety)
        val name = "Binaural Overcome Stress Hypnosis"
        assertEquals(listOf(name), names(main))
        row(main, name).performClick()
        // A row click opens the detail screen for position 11; the row button opens
        // DownloadActivity with the same position.
        started(main).let { assertEquals(full_version_activity::class.java.name, it.component!!.className); assertEquals(11, it.getIntExtra("position", 0)) }
        row(main, name).findViewById<View>(R.id.imgvLibraryButton).performClick()
        started(main).let { assertEquals(DownloadActivity::class.java.name, it.component!!.className); assertEquals(11, it.getIntExtra("position", 0)) }
        markDownloaded(11)
        // Marking the item downloaded must refresh the open list without a tab click.
        AppHost.idleUntil("the row to show play") { drawableId(row(main, name).findViewById(R.id.imgvLibraryButton)) == R.drawable.bottom_play }
        row(main, name).findViewById<View>(R.id.imgvLibraryButton).performClick()
        // The player gets the position under p_id, not under position.
        started(main).let { assertEquals(SingleMusicPlayerActivity::class.java.name, it.component!!.className); assertEquals(11, it.getIntExtra("p_id", 0)) }
    }

    @Test fun libraryEmptyTabsSayWhyAndPurchasedAndFavouritesFilter() {
        val main = AppHost.launch()
        val empty = main.findViewById<TextView>(R.id.NoSongLibrary)
        tab(main, R.id.LibraryCategoryFavourites)
        assertEquals(ctx.getString(R.string.no_favourite_track), empty.text.toString())
        // An empty tab hides the list and shows its reason in NoSongLibrary.
        assertEquals(View.GONE, main.findViewById<View>(R.id.recyclerLibrary).visibility)
        tab(main, R.id.LibraryCategoryPurchased)
        assertEquals(ctx.getString(R.string.no_purchase_track), empty.text.toString())
        // A purchase is keyed by product id and a favourite by server path; the second favourite
        // is a paid item that stays unbought.
        db { it.updatePurchaseId("com.binauralbeats.weight.loss", true); it.updateIsFavourite("free_001", true); it.updateIsFavourite("com.binauralbeats.lucid.dreams.hypnosis", true) }
        AppHost.idleUntil("the Purchased tab to refresh") { names(main) == listOf("Binaural Weight Loss Hypnosis") } // free items are not "purchased"
        assertEquals(View.GONE, empty.visibility)
        tab(main, R.id.LibraryCategoryFavourites) // an unbought favourite is left out
        assertEquals(listOf("Binaural Deep Sleep Hypnosis (Lite Version) FREE"), names(main))
    }

    @Test fun detailShowsItemDownloadsThenPlaysAndTogglesFavourite() {
        val d = detail(AppHost.launch(), 1)
        val g = song(1)
        // Title and name both show p_name, and the description shows p_des.
        assertEquals(listOf(g.p_name, g.p_name, g.p_des), listOf(R.id.txtFullVersionTitle, R.id.txtFullVersionName, R.id.txtFullVersionDescription).map { d.findViewById<TextView>(it).text.toString() })
        // The album image is the drawable whose name is the item's p_image.
        assertEquals(ctx.resources.getIdentifier(g.p_image, "drawable", ctx.packageName), drawableId(d.findViewById(R.id.imgvFullVersionAlbum)))
        val download = d.findViewById<TextView>(R.id.btnSongDownload)
        val play = d.findViewById<TextView>(R.id.btnSongPlay)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(download.visibility, play.visibility))
        assertEquals("Download", download.text.toString())
        download.performClick()
        started(d).let { assertEquals(DownloadActivity::class.java.name, it.component!!.className); assertEquals(1, it.getIntExtra("position", 0)) }
        markDownloaded(1)
        AppHost.idleUntil("Play") { play.visibility == View.VISIBLE }
        // After download, the Download button is hidden and the other button reads Play.
        assertEquals(listOf(View.GONE, "Play"), listOf(download.visibility, play.text.toString()))
        play.performClick()
        started(d).let { assertEquals(SingleMusicPlayerActivity::class.java.name, it.component!!.className); assertEquals(1, it.getIntExtra("p_id", 0)) }
        val heart = d.findViewById<ImageView>(R.id.imgvSongFavourite)
        for (fav in listOf(true, false)) {
            heart.performClick()
            // Both the database row and the cached list's first entry must agree before the heart
            // is checked.
            AppHost.idleUntil("favourite $fav") { song(1).p_isfavourite == fav && utils.glennSongs!![0].p_isfavourite == fav }
            // An extra idle lets the heart image catch up after the flags change.
            AppHost.idle()
            assertEquals(if (fav) R.drawable.heart_selected else R.drawable.heart, drawableId(heart))
        }
    }

    @Test fun detailReadsDownloadedPdfAndUnboughtItemShowsPriceAndStaysUnbought() {
        val main = AppHost.launch()
        markDownloaded(12)
        // Item 12 is a PDF, so once downloaded its button reads Read rather than Play.
        val pdf = detail(main, 12).also { AppHost.idleUntil("Read") { it.findViewById<View>(R.id.btnSongPlay).visibility == View.VISIBLE } }
        pdf.findViewById<TextView>(R.id.btnSongPlay).apply { assertEquals("Read", text.toString()) }.performClick()
        started(pdf).let {
            assertEquals(PDFOpenerActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra("fromPDFDownloaded", 0))
            // The reader gets the PDF's full path under the Audio directory, along with a flag of
            // 1.
            assertEquals(File(ctx.getDir("Audio", Context.MODE_PRIVATE), "the-ultimate-guide-to-self-hypnosis.pdf").path, it.getStringExtra("pdfname"))
        }
        val d = detail(main, 3)
        val buy = d.findViewById<TextView>(R.id.btnSongDownload)
        // The price text comes from the stub catalogue, delivered after querySkuDetailsAsync posts
        // its answer.
        AppHost.idleUntil("the price") { buy.text.toString() == "Buy Now $1.99" }
        assertEquals(listOf(View.GONE, View.GONE), listOf(d.findViewById<View>(R.id.btnSongPlay).visibility, d.findViewById<View>(R.id.imgvSongFavourite).visibility))
        // The stub cancels every billing flow, so after the idle the item is still unbought and
        // the price text is unchanged.
        buy.performClick()
        AppHost.idle(1000)
        assertEquals(false, song(3).p_ispurchase)
        assertEquals("Buy Now $1.99", buy.text.toString())
    }

    @Test fun isValidEmail() {
        val u = utils()
        // Capital letters in the domain are accepted, while a missing @, a domain with no dot and
        // an empty local part are refused.
        listOf("john@mail.com", "a.b-c_d@site.org", "a@b.co", "john@Mail.com").forEach { assertTrue(it, u.isValidEmail(it)) }
        listOf("johnmail.com", "john@mail", "@mail.com").forEach { assertFalse(it, u.isValidEmail(it)) }
    }

    @Test fun isValidName() {
        val u = utils()
        listOf("Ann", "Anna", "Mary Ann", "Jean-Luc", "José").forEach { assertTrue(it, u.isValidName(it)) }
        // Letters with one inner space or hyphen pass, including accented ones; two letters,
        // digits, punctuation and a leading space fail.
        listOf("", "Al", "Jo 1", "Ann!", "Anna2", "1Anna", " Anna").forEach { assertFalse(it, u.isValidName(it)) }
    }

    @Test fun milliSecondsToTimer() {
        // Under an hour the format is zero-padded mm:ss; from an hour on it is h:mm:ss. 3725999 ms
        // is 1 h, 2 min and 5.999 s, so seconds are cut, not rounded, giving 1:02:05.
        val cases = mapOf(0L to "00:00", 5_000L to "00:05", 65_000L to "01:05", 600_000L to "10:00", 3_600_000L to "1:00:00", 3_725_999L to "1:02:05")
        cases.forEach { (ms, text) -> assertEquals(text, utils().milliSecondsToTimer(ms)) }
    }
}
