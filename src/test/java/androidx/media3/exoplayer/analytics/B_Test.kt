/*
 * Expects an event built from b to reach onAudioEnabled with the event time and counters, and b's
 * batch callback to collect the rows found for the batch's keys into a list.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.exoplayer.DecoderCounters
import com.netease.nimlib.database.a.GatheredItemMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class B_Test {
    @Test
    fun invokeReachesTheAudioEnabledCallbackWithTheEventTimeAndCounters() {
        val counters = DecoderCounters()
        val calls = PlayerEvents.raise(AnalyticsListener.EVENT_AUDIO_ENABLED, b(PlayerEvents.eventTime, counters))
        assertEquals(listOf(listOf("onAudioEnabled", PlayerEvents.eventTime, counters)), calls)
    }

    @Test
    fun callbackCollectsWhatWasFoundForTheBatch() {
        val found = GatheredItemMap().apply { put("m1", "row1"); put("m3", "row3") }
        val list = ArrayList<Any?>()
        // m2 has no entry, so only the rows for m1 and m3 are expected, in batch order.
        b(found, list).callback(listOf("m1", "m2", "m3"))
        assertEquals(listOf("row1", "row3"), list)
    }
}
