/*
 * Robolectric tests of downloading items from the stub servers, one at a time through
 * DownloadActivity and all free items through DownloadAllActivity. The stub servers start once for
 * the class, and the transfer SDK's static state is reset before every test. Each test launches
 * the app through AppHost, drives an activity, then polls with AppHost.idleUntil until a result
 * shows. Results are checked on the screens, in the shared utils.glennSongs list and in the files
 * under the app's Audio directory. One test hides a stored object in the stub server's data folder
 * to force a failure; another cuts the network and calls the progress and completion callbacks
 * directly.
 */
package com.brateno.relaxsleepwell.remote

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.brateno.relaxsleepwell.AppHost
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.StubServers
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.DownloadActivity.DownloadActivity
import android.content.Intent
import android.widget.TextView
import com.brateno.relaxsleepwell.activity.DownloadActivity.DownloadAllActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = StubServers.start()
    }

    /** A new process starts the transfer SDK afresh; here its statics outlive a test. */
    @Before
    fun newTransferProcess() {
        val pkg = "com.amazonaws.mobileconnectors.s3.transferutility."
        // Looks up a declared field by simple class name inside pkg and opens it to reflection; if
        // the SDK has no such class or field, this throws and every test here fails before it
        // runs.
        fun field(cls: String, name: String) = Class.forName(pkg + cls).getDeclaredField(name).apply { isAccessible = true }
        // Static fields are set with a null receiver, so these references are emptied, while
        // LISTENERS is a map and is cleared in place instead.
        field("TransferDBUtil", "transferDBBase").set(null, null)
        field("TransferStatusUpdater", "transferStatusUpdater").set(null, null)
        field("TransferStatusUpdater", "dbUtil").set(null, null)
        (field("TransferStatusUpdater", "LISTENERS").get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun libraryDownloadButtonDownloadsTheItemAndShowsPlay() {
        val main = AppHost.launch()
        AppHost.itemTexts(main, R.id.recyclerLibrary)
        val row = main.findViewById<RecyclerView>(R.id.recyclerLibrary).getChildAt(0)
        row.findViewById<View>(R.id.imgvLibraryButton).performClick()
        // Robolectric only records the started intent, so the test checks its target and then
        // builds DownloadActivity itself from that same intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DownloadActivity::class.java.name, intent.component!!.className)
        val download = Robolectric.buildActivity(DownloadActivity::class.java, intent).setup().get()
        // The activity finishing is taken as the end of the download, with a limit of 60000.
        AppHost.idleUntil("the download to finish", 60000) { download.isFinishing }
        val song = utils.glennSongs!!.first { it.p_position == 1 }
        assertTrue(song.p_isdownload!!)
        // Mode 0 is MODE_PRIVATE; the file named by the item's p_local_file must exist with a
        // length above zero.
        assertTrue(File(download.getDir("Audio", 0), song.p_local_file!!).length() > 0)
        AppHost.idleUntil("the Library to show the play button") {
            AppHost.itemTexts(main, R.id.recyclerLibrary)
            val button = main.findViewById<RecyclerView>(R.id.recyclerLibrary).getChildAt(0).findViewById<ImageView>(R.id.imgvLibraryButton)
            // The row counts as switched once its button's drawable was created from bottom_play.
            shadowOf(button.drawable).createdFromResId == R.drawable.bottom_play
        }
    }

    @Test
    fun downloadAllFetchesEveryFreeItemInTurnAndEndsWithTheMessage() {
        AppHost.launch()
        val all = Robolectric.buildActivity(DownloadAllActivity::class.java, Intent()).setup().get()
        AppHost.idleUntil("every download to finish", 90000) { all.findViewById<View>(R.id.txtMessage).visibility == View.VISIBLE }
        assertEquals(all.getString(R.string.no_downloads_message), all.findViewById<TextView>(R.id.txtMessage).text.toString())
        assertEquals(View.GONE, all.findViewById<View>(R.id.recyclerDownloadAll).visibility)
        // The flags are polled rather than asserted at once, so they may be written after the
        // message shows; paid items must all stay not downloaded.
        AppHost.idleUntil("the rows to be marked downloaded") { utils.glennSongs!!.filter { it.p_isfree!! }.all { it.p_isdownload!! } }
        assertTrue(utils.glennSongs!!.filter { !it.p_isfree!! }.none { it.p_isdownload!! })
    }

    @Test
    fun aMissingKeyEndsInDownloadFailed() {
        AppHost.launch()
        val song = utils.glennSongs!!.first { it.p_position == 3 }
        // Moving item 3's stored object out of the stub server's data folder leaves its key with
        // nothing to serve; renameTo returns false rather than throwing, so the first rename is
        // asserted.
        val stored = File("stubs/run/s3data/binauralaudios/" + song.p_server_path + "._S3rver_object")
        val away = File(stored.path + ".away")
        assertTrue(stored.renameTo(away))
        try {
            val download = Robolectric.buildActivity(DownloadActivity::class.java, Intent().putExtra("position", 3)).setup().get()
            AppHost.idleUntil("the download to fail", 60000) { download.isFinishing }
            assertEquals("Download Failed", ShadowToast.getTextOfLatestToast())
            assertTrue(!utils.glennSongs!!.first { it.p_position == 3 }.p_isdownload!!)
        } finally {
            // Puts the object back even when an assertion fails, so later tests can still download
            // item 3.
            away.renameTo(stored)
        }
    }

    @Test
    fun offlineNothingStartsAndProgressShowsAsPercentOnBothScreens() {
        AppHost.launch()
        val net = AppHost.context.getSystemService(android.net.ConnectivityManager::class.java)
        // With no active network info, the app is offline when DownloadActivity opens, and the
        // toast below is the result checked.
        shadowOf(net).setActiveNetworkInfo(null)
        val one = Robolectric.buildActivity(DownloadActivity::class.java, Intent().putExtra("position", 2)).setup().get()
        assertEquals("No network available", ShadowToast.getTextOfLatestToast())
        // The listener is called directly with the same id as server_id; 512000 of 2048000 bytes
        // is 0.25, shown as 25%.
        one.server_id = 7
        one.DownloadListener().onProgressChanged(7, 512000, 2048000)
        assertEquals("25%", one.findViewById<TextView>(R.id.txtDownloadingPercent).text.toString())
        val all = Robolectric.buildActivity(DownloadAllActivity::class.java, Intent()).setup().get()
        val paths = utils.glennSongs!!.filter { it.p_isfree!! }.map { it.p_server_path }
        // The DownloadAll list holds the free items in the same order as utils.glennSongs.
        assertEquals(paths, all.adapter.newData.map { it.p_server_path })
        all.downLoadPercentage(paths[1], "42")
        assertTrue("42%" in AppHost.itemTexts(all, R.id.recyclerDownloadAll))
        // A completed path leaves the list, and the remaining paths keep their order.
        all.downloadComplete(paths[0])
        assertEquals(paths.drop(1), all.adapter.newData.map { it.p_server_path })
        // With three free items, completing the other two empties the list and the message becomes
        // visible.
        all.downloadComplete(paths[1]); all.downloadComplete(paths[2])
        assertEquals(View.VISIBLE, all.findViewById<View>(R.id.txtMessage).visibility)
    }
}
