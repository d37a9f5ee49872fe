/*
 * Checks two uses of y_2 under Robolectric. Built from an event time and a decoder name, it is
 * raised through PlayerEvents.raise, and the recorded listener call must carry that same time and
 * name. Built from the application and an f, it acts as a provider whose get() must return a
 * distinct player each time.
 */
package androidx.media3.exoplayer.analytics

import io.flutter.plugins.videoplayer.f
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Y_2Test {
    @Test
    fun videoDecoderReleasedReachesTheListenerWithItsName() {
        val calls = PlayerEvents.raise(AnalyticsListener.EVENT_VIDEO_DECODER_RELEASED, y_2(PlayerEvents.eventTime, "c2.android.avc.decoder"))
        assertEquals(listOf(listOf("onVideoDecoderReleased", PlayerEvents.eventTime, "c2.android.avc.decoder")), calls)
    }

    @Test
    fun theProviderBuildsANewPlayerEachCall() {
        val provider = y_2(RuntimeEnvironment.getApplication(), f())
        val first = provider.get()
        val second = provider.get()
        assertNotSame(first, second)
        assertEquals(androidx.media3.common.Player.STATE_IDLE, first.playbackState)
        // Both players are released so the test leaves no live player behind.
        first.release(); second.release()
    }
}
