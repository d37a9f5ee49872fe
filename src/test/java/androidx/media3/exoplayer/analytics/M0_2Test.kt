/*
 * Checks that an m0_2 event raised on the audio-input-format-changed flag reaches the listener as
 * one onAudioInputFormatChanged call carrying the event time, format and reuse evaluation
 * unchanged.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class M0_2Test {
    @Test
    fun inputFormatChangeReachesTheListenerWithFormatAndReuseEvaluation() {
        val format = Format.Builder().setSampleMimeType("audio/mp4a-latm").build()
        // The same format serves as old and new, so only the evaluation's identity in the recorded
        // call matters.
        val reuse = DecoderReuseEvaluation("decoder", format, format, DecoderReuseEvaluation.REUSE_RESULT_YES_WITHOUT_RECONFIGURATION, 0)
        val calls = PlayerEvents.raise(AnalyticsListener.EVENT_AUDIO_INPUT_FORMAT_CHANGED, m0_2(PlayerEvents.eventTime, format, reuse))
        assertEquals(listOf(listOf("onAudioInputFormatChanged", PlayerEvents.eventTime, format, reuse)), calls)
    }
}
