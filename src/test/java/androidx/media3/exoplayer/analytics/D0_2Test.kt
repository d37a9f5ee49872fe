package androidx.media3.exoplayer.analytics

import androidx.media3.common.Player
import androidx.media3.common.text.Cue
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
}
