/*
 * Exercises the single-track player, the playlist tab and its add screen, MusicService with its
 * notification and call handling, the Breathe tab and the video and PDF readers, each from a newly
 * launched MainActivity. Items become playable through download, which marks them downloaded in
 * the database the way a finished download does and registers their files with the shadow media
 * player and metadata retriever as 60-second tracks. Playback state is read from MusicService's
 * statics, so reset puts those back after every test. Time moves with idle, which runs the main
 * looper for the given milliseconds, so track ends and seek steps happen without real waiting.
 */
package com.brateno.relaxsleepwell.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.net.Uri
import android.support.design.widget.BottomNavigationView
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.telephony.TelephonyManager
import android.view.View
import android.widget.*
import com.brateno.relaxsleepwell.AppHost
import com.brateno.relaxsleepwell.AppHost.db
import com.brateno.relaxsleepwell.AppHost.idle
import com.brateno.relaxsleepwell.AppHost.idleUntil
import com.brateno.relaxsleepwell.AppHost.itemTexts
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.*
import com.brateno.relaxsleepwell.activity.MusicPlayer.SingleMusicPlayerActivity
import com.brateno.relaxsleepwell.activity.PDFopener.PDFOpenerActivity
import com.brateno.relaxsleepwell.activity.PlaylistListActivity.PlaylistAddSongRecycler
import com.brateno.relaxsleepwell.activity.PlaylistListActivity.PlaylistListActivity
import com.brateno.relaxsleepwell.activity.VideoPlayer.VideoPlayerActivity
import com.brateno.relaxsleepwell.database.Glenn
import com.brateno.relaxsleepwell.fragment.BreatheFragment.Breathe
import com.brateno.relaxsleepwell.fragment.PlaylistFragment.*
import com.brateno.relaxsleepwell.service.MusicService
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Robolectric.buildService
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Jobs 6, 7, 8, 12 (players, playlist, breathe tab, readers) on items marked downloaded as a finished download marks them. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val ctx get() = AppHost.context
    /**
     * Set afresh by start before every test.
     */
    private lateinit var main: MainActivity

    /**
     * AppHost.launch clears the app's statics and reopens the seeded database, so each test starts
     * from the 12 seeded items.
     */
    @Before fun start() { main = AppHost.launch() }

    /** The players and the playlist keep their state in statics, which outlive a test here. */
    @After fun reset() {
        // reset puts currentIndex back to -1, the value the tests read as no current track, as
        // completionAndPlaylistBounds asserts after playback stops.
        MusicService.mpintro = null; MusicService.array = ArrayList(); MusicService.currentIndex = -1; MusicService.currentPlaying = null
        MusicService.isRepeat = false; MusicService.isRepeatPlaylist = false; Playlist.mainView = null; Playlist.p_inapp = null
    }

    /**
     * Non-null only once launch has opened the database; it is used inside db so Room runs the
     * queries off the main thread.
     */
    private val dao get() = constants.glennDao!!
    /**
     * The 64 bytes only give the file a body; the video test passes its path to
     * VideoPlayerActivity.
     */
    private fun file(name: String) = File(ctx.getDir("Audio", Context.MODE_PRIVATE), name).apply { writeBytes(ByteArray(64)) }
    /**
     * p_position counts from 1 while utils.glennSongs is indexed from 0, so item(12) is
     * glennSongs[11] and library row 11.
     */
    private fun item(pos: Int) = db { dao.getAllData().first { it.p_position == pos } }
    /**
     * Gives 0 for a track outside the playlist, so a pair such as [1, 0] means item 1 holds
     * playlist place 1 and item 2 is not in the playlist.
     */
    private fun inList(pos: Int) = item(pos).let { if (it.p_isplaylist == true) it.p_playlist_position else 0 }
    private fun <T : View> Activity.v(id: Int): T = findViewById(id)
    private fun Activity.text(id: Int) = v<TextView>(id).text.toString()
    /**
     * The 10 ms idle runs the work the click posted while moving the players' clock only 10 ms.
     */
    private fun View.press() { performClick(); idle(10) }
    private fun Activity.press(id: Int) = v<View>(id).press()
    private fun Activity.row(list: Int, i: Int): View {
        // scrollToPosition followed by a layout pass is what makes row i's holder exist;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and !! then
        // throws.
        v<RecyclerView>(list).scrollToPosition(i); itemTexts(this, list)
        return v<RecyclerView>(list).findViewHolderForAdapterPosition(i)!!.itemView
    }
    /** Clicks row [i] of [list], or its view [id]. */
    private fun Activity.tap(list: Int, i: Int, id: Int = 0) = row(list, i).let { if (id == 0) it else it.findViewById(id) }.press()
    /** The screen [from] started, checked to be a [c]. */
    private fun <T : Activity> started(from: Activity, c: Class<T>) =
        buildActivity(c, shadowOf(from).nextStartedActivity.also { assertEquals(c.name, it.component!!.className) }).setup()
    /**
     * Setting selectedItemId goes through the bottom bar's selection listener as a tap does, and
     * 100 ms of idling lets the fragment change happen.
     */
    private fun tab(id: Int) { main.v<BottomNavigationView>(R.id.bottom_view).selectedItemId = id; idle(100) }
    /**
     * MediaInfo(60000, 0) gives the source a 60-second duration and no preparation delay.
     */
    private fun media(uri: String) = ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse(uri)), MediaInfo(60000, 0))

    /** Marks item [pos] downloaded as the download listener does, with its file; [list] > 0 also puts it in the playlist there. */
    private fun download(pos: Int, list: Int = 0): Glenn {
        val g = item(pos)
        // With list > 0 the item is stored as in the playlist at that place before its file
        // exists, so download(3, 3) puts item 3 third.
        if (list > 0) db { dao.updateIsPlaylist(g.p_inapp_id, true, list) }
        val f = AppHost.markDownloaded(g.p_server_path!!)
        media(f.path)
        // The retriever's duration of "60000" ms is what the player screens show as 01:00.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(ctx, Uri.parse(f.path)), METADATA_KEY_DURATION, "60000")
        // Waits for the app's in-memory list as well as the database, because the player reads
        // from utils.glennSongs, as the null case in singlePlayer shows.
        idleUntil("item $pos downloaded") { utils.glennSongs!![pos - 1].p_isdownload == true }
        return g
    }

    private fun playlistTab() {
        // Passing through Library makes the Playlist selection a real tab change, so its rows are
        // bound afresh.
        tab(R.id.menu_library); tab(R.id.menu_playlist)
        // The wait needs MusicService.array filled and one laid-out row for each of its entries.
        idleUntil("the playlist rows") { MusicService.array.isNotEmpty() && itemTexts(main, R.id.recyclerPlaylist).size == MusicService.array.size }
    }
    private fun popup(i: Int, id: Int) {
        main.tap(R.id.recyclerPlaylist, i, R.id.imgvPlaylistSmallMenu)
        // The row menu is a PopupWindow; the application shadow's latestPopupWindow gives the one
        // the tap just opened.
        shadowOf(main.application).latestPopupWindow.contentView.findViewById<View>(id).press()
    }
    /**
     * Pairs the current index with whether mpintro plays; mpintro!! throws if no track has been
     * started since reset.
     */
    private fun playing() = MusicService.currentIndex to MusicService.mpintro!!.isPlaying
    private fun shown() = main.text(R.id.txtNameBottomPlayer)

    @Test fun singlePlayer() {
        val g = download(1)
        val button = { main.row(R.id.recyclerLibrary, 0).findViewById<ImageView>(R.id.imgvLibraryButton) }
        // The row's button shows bottom_play only once the item counts as downloaded, so this
        // waits for the library row to see the download.
        idleUntil("the row's play button") { shadowOf(button().drawable).createdFromResId == R.drawable.bottom_play }
        button().press()
        // started checks that the next intent from main opens this activity and builds it; the
        // track starts playing during setup.
        val player = started(main, SingleMusicPlayerActivity::class.java)
        val a = player.get()
        val p = a.player!!
        assertTrue(p.isPlaying); assertEquals(g.p_name, a.text(R.id.txtSinglePlayerName)); assertEquals("01:00", a.text(R.id.txtSinglePlayerEndTime))
        idle(20000)
        // The seek bar counts seconds: 20000 ms of idling moves it to 20.
        assertEquals(20, a.v<SeekBar>(R.id.seekbarSinglePlayer).progress)
        // Next skips 15 s forward, taking 20 to 35.
        a.press(R.id.imgvSinglePlayerNext)
        assertEquals(35, p.currentPosition / 1000)
        // Each Previous steps 15 s back: 35 → 20 → 5.
        a.press(R.id.imgvSinglePlayerPrevious); a.press(R.id.imgvSinglePlayerPrevious)
        assertEquals(5, p.currentPosition / 1000)
        // The same pause button toggles between paused and playing, and the title text follows it.
        a.press(R.id.imgvSinglePlayerPause)
        assertFalse(p.isPlaying); assertEquals(a.getString(R.string.now_pause), a.text(R.id.txtSinglePlayerTitle))
        a.press(R.id.imgvSinglePlayerPause)
        assertTrue(p.isPlaying)
        a.press(R.id.imgvSinglePlayerPause)
        a.press(R.id.imgvSinglePlayerReset) // while paused: it plays again and shows so
        assertEquals(0, p.currentPosition / 1000); assertTrue(p.isPlaying); assertEquals(a.getString(R.string.now_playing), a.text(R.id.txtSinglePlayerTitle))
        a.press(R.id.imgvSinglePlayerLike)
        idleUntil("the like stored") { item(1).p_isfavourite == true }
        val pager = a.v<ViewPager>(R.id.viewPagerSinglePlayer)
        // The arrows page the ViewPager, left to page 0 and right to page 1.
        a.press(R.id.imgvSinglePlayerLeftArrow); assertEquals(0, pager.currentItem)
        a.press(R.id.imgvSinglePlayerRightArrow); assertEquals(1, pager.currentItem)
        // Repeat on: the finished track starts again; off: the player closes when it ends.
        a.press(R.id.imgvSinglePlayerShuffle); idle(61000)
        assertTrue(p.isPlaying); assertFalse(a.isFinishing)
        a.press(R.id.imgvSinglePlayerShuffle); idle(61000)
        assertTrue(a.isFinishing)
        // Taking the screen through pause, stop and destroy releases its player, which the shadow
        // then reports as END.
        player.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).state)

        // Opened with no song list (a new process): it says so and closes.
        utils.glennSongs = null
        // Built with p_id 1 while utils.glennSongs is null, the player has no list to look the
        // track up in.
        val none = buildActivity(SingleMusicPlayerActivity::class.java, Intent(main, SingleMusicPlayerActivity::class.java).putExtra("p_id", 1)).setup().get()
        assertTrue(none.isFinishing); assertEquals("Unable to play this track", ShadowToast.getTextOfLatestToast())
    }

    @Test fun playlist() {
        // Item 12 is a PDF, so it is downloaded but must not appear among the tracks the add
        // screen offers.
        val a = download(1); val b = download(2); download(12)
        tab(R.id.menu_playlist)
        assertEquals(View.VISIBLE, main.v<View>(R.id.constraintNoTrack).visibility)
        main.press(R.id.imgvAddSongs)
        val screen = started(main, PlaylistListActivity::class.java)
        val list = screen.get()
        idleUntil("the downloaded tracks, PDF left out") { itemTexts(list, R.id.recyclerAddSongs) == listOf(a.p_name, b.p_name) }
        // Add, remove, add: each tap is stored and the list reloads; it closes once every track is in the playlist.
        val rows = list.v<RecyclerView>(R.id.recyclerAddSongs).adapter as PlaylistAddSongRecycler
        // Places are numbered in the order tracks are added: item 1 in gives (1,0), out gives
        // (0,0), item 2 in gives (0,1), and item 1 back in after it gives (2,1); each pair is
        // checked in the database and in the adapter's data.
        for ((i, want) in listOf(0 to listOf(1, 0), 0 to listOf(0, 0), 1 to listOf(0, 1), 0 to listOf(2, 1))) {
            list.tap(R.id.recyclerAddSongs, i, R.id.imgvPlaylistAddorDel)
            idleUntil("playlist positions $want") { listOf(inList(1), inList(2)) == want && rows.data.map { it.p_playlist_position } == want }
        }
        // With every downloaded track in the playlist, the add screen closes itself.
        assertTrue(list.isFinishing)
        screen.pause().stop().destroy()

        playlistTab()
        // Rows follow playlist place, so item 2 (place 1) comes before item 1 (place 2).
        assertEquals(listOf(b.p_name, a.p_name), itemTexts(main, R.id.recyclerPlaylist))
        main.tap(R.id.recyclerPlaylist, 0, R.id.txtSongName)
        assertEquals(0 to true, playing()); assertEquals(b.p_name, shown())
        main.press(R.id.imgvNextBottomPlayer)
        assertEquals(1 to true, playing()); assertEquals(a.p_name, shown())
        main.press(R.id.imgvBackPlayerNext)
        // This button skips the bottom player 15 s forward from just after the track's start.
        assertEquals(15, MusicService.mpintro!!.currentPosition / 1000)

        // Drag the first row onto the second: the stored order (positions from 1, as Add numbers) and the play order swap.
        val rv = main.v<RecyclerView>(R.id.recyclerPlaylist)
        // onMove is called directly, as a drag would call it, swapping the adjacent rows 0 and 1.
        ItemTouchHelperCallback(rv.adapter as PlaylistRecycler).onMove(rv, rv.findViewHolderForAdapterPosition(0)!!, rv.findViewHolderForAdapterPosition(1)!!)
        val swapped = listOf(a.p_name, b.p_name)
        idleUntil("the order swapped") { db { dao.playlistData() }.map { it.p_name to it.p_playlist_position } == swapped.zip(listOf(1, 2)) && MusicService.array.map { it.p_name } == swapped }
        // The current track, item 1 at index 1, moved to the top, and currentIndex followed it to
        // 0.
        assertEquals(0, MusicService.currentIndex)
        idle(1000) // the rows are bound anew 700 ms after a move

        // After the swap, row 1 holds item 2, so playing it shows item 2's name.
        popup(1, R.id.txtPopupPlay)
        assertEquals(1 to true, playing()); assertEquals(b.p_name, shown())
        // Deleting row 0 removes item 1, which is not the track now playing.
        popup(0, R.id.txtPopupDelete)
        idleUntil("track 1 deleted") { inList(1) == 0 && itemTexts(main, R.id.recyclerPlaylist) == listOf(b.p_name) }
        // Like on the bottom player stores the favourite for the track now playing, item 2.
        main.press(R.id.imgvBackPlayerLike)
        idleUntil("the like stored") { item(2).p_isfavourite == true }
    }

    /** Deleting the last track empties the tab; deleting one before the current track keeps that track current; a track whose file is gone doesn't play. */
    @Test fun playlistRowMenu() {
        download(1, 1)
        playlistTab()
        // Deleting the only track empties the playlist, so the no-track view comes back.
        popup(0, R.id.txtPopupDelete)
        idleUntil("the only track deleted") { inList(1) == 0 && main.v<View>(R.id.constraintNoTrack).visibility == View.VISIBLE }
        // download(n, n) places items 1 to 3 at playlist places 1 to 3, so the rows read item 1,
        // item 2, item 3.
        download(2, 2); val c = download(3, 3); val a = download(1, 1)
        playlistTab()
        popup(0, R.id.txtPopupPlay)
        assertEquals(0 to true, playing()); assertEquals(a.p_name, shown())
        popup(2, R.id.txtPopupPlay)
        // Row 0 is deleted while row 2 (item 3) plays; the later tracks move up one place and
        // currentIndex goes from 2 to 1, keeping item 3 current.
        popup(0, R.id.txtPopupDelete)
        idleUntil("the first row deleted") { inList(1) == 0 && itemTexts(main, R.id.recyclerPlaylist).size == 2 }
        assertEquals(1 to true, playing()); assertEquals(c.p_name, shown())

        val gone = File(ctx.getDir("Audio", Context.MODE_PRIVATE), c.p_server_path!!).apply { delete() }
        // The file is removed and the shadow player is told to throw IOException for that source,
        // so setting it as the data source fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(ctx, Uri.parse(gone.path)), java.io.IOException("No such file"))
        main.tap(R.id.recyclerPlaylist, 1, R.id.txtSongName)
        assertFalse(MusicService.mpintro!!.isPlaying)
    }

    @Test fun musicServiceNotificationAndCalls() {
        val a = download(1, 1)
        playlistTab()
        main.tap(R.id.recyclerPlaylist, 0, R.id.txtSongName)
        // Playing a track asks for MusicService with STARTFOREGROUND_ACTION; the host does not run
        // services by itself, so the test builds it from that intent.
        val start = shadowOf(main.application).nextStartedService
        assertEquals(constants.ACTION.STARTFOREGROUND_ACTION, start.action)
        val service = buildService(MusicService::class.java, start)
        // A call rings as the service starts: its listener, registered in onCreate, pauses the music.
        shadowOf(service.get().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING, "")
        // startCommand(0, 1) runs onCreate's setup and then delivers the start intent with flags 0
        // and start id 1.
        val svc = service.create().startCommand(0, 1).get()
        assertFalse(MusicService.mpintro!!.isPlaying)
        // The call ends (sent directly: the host passes a null number here where a device passes "").
        MusicService.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "")
        assertTrue(MusicService.mpintro!!.isPlaying)
        // The notification's RemoteViews are inflated with apply so its views can be read and
        // clicked.
        val bar = shadowOf(svc).lastForegroundNotification.contentView.apply(ctx, null)
        assertEquals(a.p_name, bar.findViewById<TextView>(R.id.status_bar_song_name).text)
        bar.findViewById<View>(R.id.status_bar_collapse).performClick()
        // The collapse button's intent shows up as a started service with STOPFOREGROUND_ACTION;
        // it is handed to the service by hand with start id 2.
        val stop = shadowOf(main.application).nextStartedService
        assertEquals(constants.ACTION.STOPFOREGROUND_ACTION, stop.action)
        svc.onStartCommand(stop, 0, 2)
        assertFalse(MusicService.mpintro!!.isPlaying); assertTrue(shadowOf(svc).isStoppedBySelf)
    }

    /** MusicService's completion handling, and next/previous at the ends of the playlist. */
    @Test fun completionAndPlaylistBounds() {
        download(1, 1); download(2, 2)
        playlistTab()
        main.tap(R.id.recyclerPlaylist, 0, R.id.txtSongName)
        // With loop off, Previous on the first track stops playback and leaves no current track.
        main.press(R.id.imgvPreviousBottomPlayer)
        assertEquals(-1 to false, playing())
        // Play starts again from the first track, and Next then moves to the second.
        main.press(R.id.imgvPlayBottomPlayer); main.press(R.id.imgvNextBottomPlayer)
        assertEquals(1 to true, playing())
        // With loop off, Next past the last track also stops playback.
        main.press(R.id.imgvNextBottomPlayer)
        assertEquals(-1 to false, playing())
        main.press(R.id.simpleSwitch); assertEquals("Loop Playlist On", ShadowToast.getTextOfLatestToast())
        // With loop on, Previous from the first track wraps to the last, index 1, and Next from
        // the last wraps to index 0.
        main.press(R.id.imgvPlayBottomPlayer); main.press(R.id.imgvPreviousBottomPlayer)
        assertEquals(1 to true, playing())
        main.press(R.id.imgvNextBottomPlayer)
        assertEquals(0 to true, playing())

        // This button toggles repeat of the current track; its first press turns repeat on.
        main.press(R.id.imgvBackPlayerShuffle); idle(61000)
        assertEquals("repeat replays the track", 0 to true, playing())
        main.press(R.id.imgvBackPlayerShuffle); idle(61000)
        assertEquals("loop goes on to the next", 1 to true, playing())
        idle(61000)
        assertEquals("loop wraps to the first", 0 to true, playing())
        // Loop off again; Next moves to the last track, whose end stops playback and resets the
        // elapsed-time text.
        main.press(R.id.simpleSwitch); main.press(R.id.imgvNextBottomPlayer); idle(61000)
        assertEquals("the last track ends playback", -1 to false, playing())
        assertEquals("00:00", main.text(R.id.txtseekedtime))
    }

    @Test fun breathe() {
        // Each of the Breathe tab's three raw clips is registered under its android.resource URI
        // so the shadow player has 60 s of media info for it.
        for (raw in listOf(R.raw.breathe, R.raw.breathe_in, R.raw.breathe_out)) media("android.resource://${main.packageName}/$raw")
        tab(R.id.menu_breathe)
        val f = main.supportFragmentManager.findFragmentById(R.id.container) as Breathe
        val img = main.v<ImageView>(R.id.imageView5)
        // Opening the tab sets a picture and starts the background music in mp.
        assertNotNull(img.drawable); assertTrue(f.mp.isPlaying)
        // After 6300 ms the breathe-in cue in mp2 is playing.
        idle(6300)
        assertTrue("breathe-in cue", f.mp2.isPlaying)
        main.press(R.id.textVoiceOnOff)
        assertEquals("Voice Off", main.text(R.id.textVoiceOnOff))
        idle(10000)
        // breatheOut counts breathe-out phases; one has passed, but with voice off mp3 stays
        // silent.
        assertEquals(1, f.breatheOut); assertFalse("voice off: no breathe-out cue", f.mp3.isPlaying)
        // imageButton pauses: the music stops, and the animation frame is still the same drawable
        // a second later.
        main.press(R.id.imageButton)
        assertFalse(f.mp.isPlaying)
        val frame = img.drawable
        idle(1000)
        assertSame(frame, img.drawable)
        // A second press resumes both: the music plays and the frame changes.
        main.press(R.id.imageButton); idle(1000)
        assertTrue(f.mp.isPlaying); assertNotSame(frame, img.drawable)
        // Its view made again, as when it comes back from the back stack: the music plays again.
        shadowOf(f.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE) // as a device's player does
        // Detaching and attaching destroys and recreates the fragment's view while keeping the
        // same fragment, the path taken when it returns from the back stack.
        main.supportFragmentManager.beginTransaction().detach(f).commitNow()
        main.supportFragmentManager.beginTransaction().attach(f).commitNow(); idle(100)
        assertTrue(f.mp.isPlaying)
        tab(R.id.menu_library)
        // Leaving the tab releases all three players; distinct reduces their states to the single
        // END expected.
        assertEquals(listOf(ShadowMediaPlayer.State.END), listOf(f.mp, f.mp2, f.mp3).map { shadowOf(it).state }.distinct())
    }

    @Test fun videoAndPdfReaders() {
        val clip = file("clip.mp4")
        // The video screen takes the file path in the "path" extra and hands it to its VideoView.
        val video = buildActivity(VideoPlayerActivity::class.java, Intent(main, VideoPlayerActivity::class.java).putExtra("path", clip.path)).setup().get()
        val view = video.v<VideoView>(R.id.video_view); val vv = shadowOf(view)
        assertEquals(clip.path, vv.videoURIString)
        // The shadow VideoView does not play by itself, so its prepared and completion listeners
        // are called by hand; completion closes the screen.
        vv.onPreparedListener.onPrepared(null); assertTrue(view.isPlaying)
        vv.onCompletionListener.onCompletion(null); assertTrue(video.isFinishing)

        val pdf = download(12)
        // Library row 11 holds item 12, the PDF, and opens its detail screen.
        main.tap(R.id.recyclerLibrary, 11)
        val detail = started(main, full_version_activity::class.java).get()
        detail.press(R.id.btnSongPlay)
        // peekNextStartedActivity reads the intent without taking it off the queue, so started can
        // still check and build it next.
        assertEquals(1, shadowOf(detail).peekNextStartedActivity().getIntExtra("fromPDFDownloaded", 0))
        assertEquals(pdf.p_name, started(detail, PDFOpenerActivity::class.java).get().text(R.id.txtPDFTitle))
        // Help PDFs open in the same reader, with the asset name and the title passed in as
        // extras.
        val help = buildActivity(PDFOpenerActivity::class.java, Intent(main, PDFOpenerActivity::class.java)
            .putExtra("pdfname", "about_the_author.pdf").putExtra("name", "About")).setup().get()
        assertEquals("About", help.text(R.id.txtPDFTitle))
        help.press(R.id.imgvBackArrowPDF); assertTrue(help.isFinishing)
    }
}
