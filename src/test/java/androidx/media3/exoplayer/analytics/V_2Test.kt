/*
 * Tests v_2 as a two-kind player event for tracks and media metadata, and as a transform over
 * session message caches.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.session.b.SessionMessageCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class V_2Test {
    @Test
    fun eachKindReachesItsCallbackWithTheEventTimeAndArgument() {
        val metadata = MediaMetadata.Builder().setTitle("song").build()
        for ((kind, flag, arg, callback) in listOf(
            listOf(0, Player.EVENT_TRACKS_CHANGED, Tracks.EMPTY, "onTracksChanged"),
            listOf(1, Player.EVENT_MEDIA_METADATA_CHANGED, metadata, "onMediaMetadataChanged"))) {
            val calls = PlayerEvents.raise(flag as Int, v_2(kind as Int, PlayerEvents.eventTime, arg))
            assertEquals(listOf(listOf(callback, PlayerEvents.eventTime, arg)), calls)
        }
    }

    @Test
    fun transformCollectsTheSessionCachesThatDiffer() {
        val current = SessionMessageCache()
        val other = SessionMessageCache().apply { put("u1", object : IMMessage { override fun getUuid() = "u1" }) }
        val changed = ArrayList<SessionMessageCache>()
        // An empty cache equals the empty current one, so transform answers false and adds nothing
        // to changed.
        assertEquals(false, v_2(0, current, changed).transform(SessionMessageCache()))
        // A cache holding a message under u1 differs from the current one, so transform answers
        // true and appends it to changed.
        assertEquals(true, v_2(0, current, changed).transform(other))
        assertEquals(listOf(other), changed)
    }
}
