/*
 * Expects e_2 to act as the audio-decoder-released event carrying the decoder name, and as a
 * consumer that passes what it receives to an embedding callback's onSplitInfoChanged.
 */
package androidx.media3.exoplayer.analytics

import androidx.window.embedding.EmbeddingInterfaceCompat
import androidx.window.embedding.SplitInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class E_2Test {
    @Test
    fun invokeReachesTheDecoderReleasedCallbackWithTheEventTimeAndName() {
        val calls = PlayerEvents.raise(AnalyticsListener.EVENT_AUDIO_DECODER_RELEASED, e_2(PlayerEvents.eventTime, "c2.audio"))
        assertEquals(listOf(listOf("onAudioDecoderReleased", PlayerEvents.eventTime, "c2.audio")), calls)
    }

    @Test
    fun acceptHandsTheSplitInfoListToTheEmbeddingCallback() {
        val seen = mutableListOf<List<SplitInfo>>()
        val callback = object : EmbeddingInterfaceCompat.EmbeddingCallbackInterface {
            override fun onSplitInfoChanged(splitInfo: List<SplitInfo>) {
                seen += splitInfo
            }
        }
        // Any object fills the second argument; an empty list must arrive as exactly one
        // onSplitInfoChanged call with an empty list.
        e_2(callback, Any()).accept(emptyList<Any>())
        assertEquals(listOf(emptyList<SplitInfo>()), seen)
    }
}
