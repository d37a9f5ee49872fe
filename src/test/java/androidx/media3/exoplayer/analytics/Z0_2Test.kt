/*
 * Raises the video codec error event with a z0_2 built from index 0, the shared event time and an
 * exception. It expects PlayerEvents.raise to record exactly one onVideoCodecError call carrying
 * that same exception instance.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.util.ListenerSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** z0_2's ListenerSet.Event case. */
@RunWith(RobolectricTestRunner::class)
class Z0_2Test {
    @Test
    fun videoCodecError() {
        val error = IllegalStateException("codec")
        assertEquals(
            listOf(listOf("onVideoCodecError", PlayerEvents.eventTime, error)),
            PlayerEvents.raise(AnalyticsListener.EVENT_VIDEO_CODEC_ERROR, z0_2(0, PlayerEvents.eventTime, error)),
        )
    }
}
