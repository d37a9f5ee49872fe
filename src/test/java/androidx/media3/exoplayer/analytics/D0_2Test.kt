/*
 * Expects d0_2 to act as the cues event reaching onCues, and as a task that asks an uploader
 * whether events are pending for a transport context. PlayerEvents.uploader records each call and
 * answers with the flag it was given, here true.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import com.google.android.datatransport.runtime.TransportContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class D0_2Test {
    @Test
    fun invokeReachesTheCueListCallbackWithTheEventTimeAndCues() {
        val cues = listOf(Cue.Builder().setText("hi").build())
        val calls = PlayerEvents.raise(Player.EVENT_CUES, d0_2(PlayerEvents.eventTime, cues))
        assertEquals(listOf(listOf("onCues", PlayerEvents.eventTime, cues)), calls)
    }

    @Test
    fun executeAsksTheUploadersStoreForPendingEvents() {
        val context = TransportContext.builder().setBackendName("cct").build()
        val calls = mutableListOf<List<Any?>>()
        // execute must return the uploader's answer unchanged after asking exactly once with the
        // same context.
        assertEquals(true, d0_2(PlayerEvents.uploader(calls, true), context).execute())
        assertEquals(listOf(listOf("hasPendingEventsFor", context)), calls)
    }
}
