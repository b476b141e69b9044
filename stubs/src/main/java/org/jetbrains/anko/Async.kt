// Stand-in for Anko's async helpers (org.jetbrains.anko: doAsync, uiThread, AnkoAsyncContext).
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

/** Runs [task] on a background thread; an exception it throws is logged. */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val c = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> {
        try { c.task() } catch (e: Throwable) { Log.e("doAsync", "task failed", e) }
    }
}

/** Runs [f] on the main thread with the receiver, if the receiver is still alive. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit) {
    val r = weakRef.get() ?: return
    if (Looper.myLooper() == Looper.getMainLooper()) f(r) else Handler(Looper.getMainLooper()).post { f(r) }
}
