/*
 * Thin static wrappers over android.util.Log that Java calls through @JvmStatic. Only the
 * one-argument debug uses the fixed KIT tag; the others log under the caller's tag.
 */
package fileio

import android.util.Log

object Logger {
    private const val TAG = "KIT"

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun debug(msg: String) {
        Log.d(TAG, msg)
    }
}
