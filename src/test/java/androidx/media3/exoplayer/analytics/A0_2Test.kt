/*
 * Checks a0_2 as a player event and as a batch callback. As an event, kind 0 must reach
 * onPlayerError and kind 1 onVideoEnabled, each with the event time and its one argument; as a
 * callback, kind 0 files a batch in a map under a key.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DecoderCounters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class A0_2Test {
    @Test
    fun eachKindReachesItsCallbackWithTheEventTimeAndArgument() {
        val error = PlaybackException("boom", null, PlaybackException.ERROR_CODE_DECODING_FAILED)
        val counters = DecoderCounters()
        for ((kind, flag, arg, callback) in listOf(
            listOf(0, Player.EVENT_PLAYER_ERROR, error, "onPlayerError"),
            listOf(1, AnalyticsListener.EVENT_VIDEO_ENABLED, counters, "onVideoEnabled"))) {
            // raise fires the event for the given flag and returns each listener call as its name,
            // event time and argument.
            val calls = PlayerEvents.raise(flag as Int, a0_2(kind as Int, PlayerEvents.eventTime, arg))
            assertEquals(listOf(listOf(callback, PlayerEvents.eventTime, arg)), calls)
        }
    }

    @Test
    fun callbackFilesTheBatchUnderTheTeamId() {
        val map = HashMap<Any?, Any?>()
        // Kind 0 with a key and map must store the whole batch under that key.
        a0_2(0, "team1", map).callback(listOf("a", "b"))
        assertEquals(mapOf("team1" to listOf("a", "b")), map)
    }
}
