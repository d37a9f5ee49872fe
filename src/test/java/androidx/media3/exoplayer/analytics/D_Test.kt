/*
 * Expects d to act as the is-playing event, and as a transform that with true files a message in a
 * cache under its uuid and with false removes it.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.Player
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.session.b.SessionMessageCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class D_Test {
    @Test
    fun invokeReachesTheIsPlayingCallbackWithTheEventTimeAndValue() {
        val calls = PlayerEvents.raise(Player.EVENT_IS_PLAYING_CHANGED, d(PlayerEvents.eventTime, true))
        assertEquals(listOf(listOf("onIsPlayingChanged", PlayerEvents.eventTime, true)), calls)
    }

    @Test
    fun transformFilesOrTakesOutTheMessage() {
        val message = object : IMMessage { override fun getUuid() = "u1" }
        val cache = SessionMessageCache()
        // True must add the entry keyed by the message's uuid.
        d(true, cache).transform(message)
        assertEquals(mapOf("u1" to message), cache)
        // The same cache is reused, so removal is checked against the entry just added.
        d(false, cache).transform(message)
        assertEquals(emptyMap<String, IMMessage>(), cache)
    }
}
