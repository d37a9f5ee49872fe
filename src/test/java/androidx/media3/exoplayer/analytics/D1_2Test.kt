/*
 * Expects d1_2 to act as the audio-position event carrying a long, and as an eviction rule built
 * from an age limit in milliseconds and a clock.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic
import java.util.ArrayDeque
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class D1_2Test {
    @Test
    fun longEventReachesTheListenerWithItsEventTime() {
        val calls = PlayerEvents.raise(AnalyticsListener.EVENT_AUDIO_POSITION_ADVANCING, d1_2(PlayerEvents.eventTime, 1234L))
        assertEquals(listOf(listOf("onAudioPositionAdvancing", PlayerEvents.eventTime, 1234L)), calls)
    }

    @Test
    fun evictionAsksTheCapturedClock() {
        // An empty deque must never ask for eviction.
        assertEquals(false, d1_2(1000L, Clock.DEFAULT).shouldEvictSample(ArrayDeque<Any>()))
        // A clock stuck at 1,000,000 ms makes a sample added at time 0 far older than the 1000 ms
        // limit.
        val late = object : Clock by Clock.DEFAULT { override fun elapsedRealtime() = 1_000_000L }
        val samples = ArrayDeque(listOf(SlidingWeightedAverageBandwidthStatistic.Sample(1L, 1.0, 0L)))
        assertEquals(true, d1_2(1000L, late).shouldEvictSample(samples))
        // The default clock is expected to read under 1000 ms here, so the same sample stays.
        assertEquals(false, d1_2(1000L, Clock.DEFAULT).shouldEvictSample(samples))
    }
}
