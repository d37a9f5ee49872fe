/*
 * Checks that r0_2 delivers a position discontinuity to onPositionDiscontinuity with the event
 * time, the old and new positions in that order, and the reason.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class R0_2Test {
    @Test
    fun positionDiscontinuityReachesTheListenerWithOldThenNewPosition() {
        val old = Player.PositionInfo(null, 0, null, null, 0, 1000L, 1000L, -1, -1)
        // Positions 1000 and 5000 differ, so swapping old and new would fail the equality check.
        val new = Player.PositionInfo(null, 0, null, null, 0, 5000L, 5000L, -1, -1)
        val calls = PlayerEvents.raise(Player.EVENT_POSITION_DISCONTINUITY,
            r0_2(PlayerEvents.eventTime, old, new, Player.DISCONTINUITY_REASON_SEEK))
        assertEquals(listOf(listOf("onPositionDiscontinuity", PlayerEvents.eventTime, old, new, Player.DISCONTINUITY_REASON_SEEK)), calls)
    }
}
