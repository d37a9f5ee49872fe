package com.meldatra.beauty.beauty

import io.agora.rtc.rawdata.base.VideoFrame
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Processes one captured frame on the limiter's thread, then frees the limiter and answers whether it was processed. */
class FrameTask(
    private val limiter: FrameRateLimiter,
    private val videoFrame: VideoFrame,
    private val processor: BeautyFrameHandler?,
    private val continuation: CancellableContinuation<Boolean>
) : Runnable {
    override fun run() {
        var processed = false
        try {
            processor?.processFrame(videoFrame)
            processed = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            limiter.pending = false
            continuation.resume(processed)
        }
    }
}
