package androidx.media3.exoplayer.analytics

import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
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
}
