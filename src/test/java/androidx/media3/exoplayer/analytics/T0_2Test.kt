/*
 * Tests t0_2 as the cues event for onCues and as a task that asks an Uploader's event store for
 * the batch of one transport context.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import com.google.android.datatransport.runtime.TransportContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class T0_2Test {
    @Test
    fun invokeReachesTheCueGroupCallbackWithTheEventTimeAndCues() {
        val cues = CueGroup(listOf(Cue.Builder().setText("hi").build()), 5L)
        val calls = PlayerEvents.raise(Player.EVENT_CUES, t0_2(PlayerEvents.eventTime, cues))
        assertEquals(listOf(listOf("onCues", PlayerEvents.eventTime, cues)), calls)
    }

    @Test
    fun executeLoadsTheUploadersBatch() {
        val context = TransportContext.builder().setBackendName("cct").build()
        val calls = mutableListOf<List<Any?>>()
        // The store proxy answers every call with listOf("event"). execute returning it shows the
        // loaded batch is passed back as is, and the log shows exactly one loadBatch for the
        // context.
        assertEquals(listOf("event"), t0_2(PlayerEvents.uploader(calls, listOf("event")), context).execute())
        assertEquals(listOf(listOf("loadBatch", context)), calls)
    }
}
