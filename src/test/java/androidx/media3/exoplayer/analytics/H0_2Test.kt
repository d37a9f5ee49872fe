/*
 * Expects h0_2 in two event kinds, audio disabled and audio track initialized, each with the event
 * time and its argument, and with kind 0 as a supportive-answer callback that stores the answer
 * and releases one semaphore permit.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioSink
import java.util.concurrent.Semaphore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class H0_2Test {
    @Test
    fun eachKindReachesItsCallbackWithTheEventTimeAndArgument() {
        val counters = DecoderCounters()
        // A complete track config; the test only checks that an equal one arrives.
        val config = AudioSink.AudioTrackConfig(2, 44100, 12, false, false, 4096)
        for ((kind, flag, arg, callback) in listOf(
            listOf(0, AnalyticsListener.EVENT_AUDIO_DISABLED, counters, "onAudioDisabled"),
            listOf(1, AnalyticsListener.EVENT_AUDIO_TRACK_INITIALIZED, config, "onAudioTrackInitialized"))) {
            val calls = PlayerEvents.raise(flag as Int, h0_2(kind as Int, PlayerEvents.eventTime, arg))
            assertEquals(listOf(listOf(callback, PlayerEvents.eventTime, arg)), calls)
        }
    }

    @Test
    fun theSupportiveAnswerIsKeptAndTheWaiterFreed() {
        val answer = arrayOfNulls<Boolean>(1)
        val semaphore = Semaphore(0)
        // A true answer must fill the slot and free one permit for the waiter.
        h0_2(0, answer, semaphore).onObtainedSupportive(true)
        assertEquals(true, answer[0])
        assertEquals(1, semaphore.availablePermits())
    }
}
