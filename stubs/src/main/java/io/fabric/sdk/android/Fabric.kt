// Stand-in for Fabric (io.fabric.sdk.android): built with its kits; Fabric.with starts it (logs them).
package io.fabric.sdk.android

import android.content.Context
import android.util.Log

class Fabric private constructor(private val kits: List<Any>, private val debuggable: Boolean) {
    class Builder(context: Context) {
        private var kits: List<Any> = emptyList()
        private var debuggable = false
        fun kits(vararg k: Any) = apply { kits = k.toList() }
        fun debuggable(d: Boolean) = apply { debuggable = d }
        fun build() = Fabric(kits, debuggable)
    }

    companion object {
        /**
         * Logs on each call; the library starts the kits once and returns that first instance
         * afterwards.
         */
        @JvmStatic fun with(f: Fabric) = f.also { Log.i("Fabric", "kits ${f.kits.map { it.javaClass.simpleName }}, debuggable ${f.debuggable}") }
    }
}
