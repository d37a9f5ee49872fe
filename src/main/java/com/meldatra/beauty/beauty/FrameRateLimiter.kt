/*
 * Process-wide singleton that owns one started HandlerThread for frame work. Its pending flag,
 * task and counters are shared with FrameTask, which clears pending when it finishes.
 */
package com.meldatra.beauty.beauty

import android.os.Handler
import android.os.HandlerThread

/** Paces captured frames: one at a time on its own thread, counting the frames skipped meanwhile. */
class FrameRateLimiter private constructor() {
    val handler = Handler(HandlerThread("beauty-frames").apply { start() }.looper)
    @Volatile
    var pending = false
    var frameCount = 0
    var skipCounter = 0
    // The task posted last, so that dropping queued work still answers its capture callback.
    @Volatile
    var task: FrameTask? = null

    companion object {
        val instance = FrameRateLimiter()
    }
}
