/*
 * Tests x_2 as the playback-state event carrying an int and as a side-sheet accessibility command.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.Player
import com.google.android.material.sidesheet.SideSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class X_2Test {
    @Test
    fun intEventReachesTheListenerWithItsValue() {
        val calls = PlayerEvents.raise(Player.EVENT_PLAYBACK_STATE_CHANGED, x_2(PlayerEvents.eventTime, Player.STATE_READY))
        assertEquals(listOf(listOf("onPlaybackStateChanged", PlayerEvents.eventTime, Player.STATE_READY)), calls)
    }

    @Test
    fun theAccessibilityCommandMovesTheSheetToItsState() {
        val behavior = SideSheetBehavior<android.view.View>()
        // perform with a view and no arguments must report handled and leave the behavior in the
        // state x_2 was built with, hidden here.
        assertTrue(x_2(behavior, SideSheetBehavior.STATE_HIDDEN).perform(android.view.View(org.robolectric.RuntimeEnvironment.getApplication()), null))
        assertEquals(SideSheetBehavior.STATE_HIDDEN, behavior.state)
    }
}
