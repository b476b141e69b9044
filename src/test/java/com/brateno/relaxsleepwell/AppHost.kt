package com.brateno.relaxsleepwell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.MainActivity
import com.brateno.relaxsleepwell.database.GlennDao
import com.brateno.relaxsleepwell.database.GlennRoomDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Plays the Android host's part under Robolectric: starts the app as the launcher would (the
 * manifest's Application, then its MAIN/LAUNCHER activity) and runs the main looper while the
 * app's background threads work.
 */
object AppHost {

    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper in 100 ms steps until [done] holds; fails after [timeoutMs] of real time. */
    fun idleUntil(what: String, timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    fun idle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private val io = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }

    /** Runs [query] on the app's DAO off the main thread (the test's thread), where Room refuses it. */
    fun <T> db(query: (GlennDao) -> T): T = io.submit(Callable { query(constants.glennDao!!) }).get()

    /** Marks the item with [serverPath] downloaded as a finished download does: its file under Audio, then the DAO updates. */
    fun markDownloaded(serverPath: String): File {
        val file = File(context.getDir("Audio", Context.MODE_PRIVATE), serverPath).apply { writeBytes(ByteArray(64)) }
        db { it.updateDownload(serverPath, true); it.updateLocalFile(serverPath) }
        return file
    }

    /** A process starts with no database open; the app keeps these in statics, which outlive a test here. */
    fun newProcess() {
        constants.dbInserted = false
        constants.dbObserved = false
        constants.glennDao = null
        utils.glennSongs = null
        GlennRoomDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** Launches the app and returns the MainActivity that SplashActivity opens. */
    fun launch(): MainActivity {
        newProcess()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: throw AssertionError("The manifest has no MAIN/LAUNCHER activity")
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        var next: Intent? = null
        idleUntil("the splash screen to open the main screen") {
            next = shadowOf(splash).nextStartedActivity
            next != null
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idleUntil("the 12 seeded items to be listed") { utils.glennSongs?.size == 12 && itemTexts(main, R.id.recyclerLibrary).isNotEmpty() }
        return main
    }

    /** Texts of every TextView in the laid-out rows of the RecyclerView [id]. */
    fun itemTexts(activity: Activity, id: Int): List<String> {
        val list = activity.findViewById<RecyclerView>(id) ?: return emptyList()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
