/*
 * Ties one frame's processing to the coroutine waiting on it, and ensures that coroutine is
 * resumed at most once, by either run or drop. Constructing a task records it as the limiter's
 * task.
 */
package com.meldatra.beauty.beauty

import io.agora.rtc.rawdata.base.VideoFrame
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Processes one captured frame on the limiter's thread, then frees the limiter and answers whether it was processed. */
class FrameTask(
    private val limiter: FrameRateLimiter,
    private val videoFrame: VideoFrame,
    private val processor: BeautyFrameHandler?,
    private val continuation: CancellableContinuation<Boolean>
) : Runnable {
    /**
     * Whichever of run and drop wins this compare-and-set owns the single resume, because resuming
     * a continuation twice throws IllegalStateException.
     */
    private val taken = AtomicBoolean()

    init {
        limiter.task = this
    }

    override fun run() {
        // A dropped task has already answered its capture callback.
        if (!taken.compareAndSet(false, true)) return
        var processed = false
        try {
            processor?.processFrame(videoFrame)
            // Reached only if processFrame returned normally. A null processor also counts as
            // processed and resumes with true.
            processed = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            limiter.pending = false
            continuation.resume(processed)
        }
    }

    /** Answers the capture callback unprocessed when the task is dropped from the queue before it starts. */
    fun drop() {
        if (taken.compareAndSet(false, true)) continuation.resume(false)
    }
}
