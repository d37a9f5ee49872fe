/*
 * Checks b1_2 as the playlist-metadata event, where either kind must reach the same callback, and
 * as a transform with two kinds. Kind 1 must set a flag array, raise a count array and return the
 * experiment it got. Kind 0 reads a packet property's status under key 16, adds it to a list when
 * the status is 1 or 2, and returns whether it did.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import com.netease.nimlib.abtest.b.Experiment
import com.netease.nimlib.push.packet.property.PacketProperty
import com.netease.nimlib.qchat.cache.QChatMessageCacheManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class B1_2Test {
    @Test
    fun invokeReachesThePlaylistMetadataCallbackWhateverTheKind() {
        val metadata = MediaMetadata.Builder().setTitle("list").build()
        // Kinds 0 and 1 must both route to onPlaylistMetadataChanged.
        for (kind in listOf(0, 1)) {
            val calls = PlayerEvents.raise(Player.EVENT_PLAYLIST_METADATA_CHANGED, b1_2(kind, PlayerEvents.eventTime, metadata))
            assertEquals(listOf(listOf("onPlaylistMetadataChanged", PlayerEvents.eventTime, metadata)), calls)
        }
    }

    @Test
    fun transformMarksTheExperimentOrCollectsStatusMessages() {
        val met = BooleanArray(1)
        val count = LongArray(1)
        val experiment = Experiment()
        // The same experiment object must come back, with the flag set and the count raised from 0
        // to 1.
        assertSame(experiment, b1_2(1, met, count).transform(experiment))
        assertArrayEquals(booleanArrayOf(true), met)
        assertArrayEquals(longArrayOf(1), count)

        val manager = QChatMessageCacheManager.getInstance()
        // Each row is a status and whether it is collected; status 0 must be left out.
        for ((status, collected) in listOf(1 to true, 2 to true, 0 to false)) {
            val property = PacketProperty().apply { put(16, status) }
            val remained = ArrayList<PacketProperty>()
            assertEquals(collected, b1_2(0, manager, remained).transform(property))
            assertEquals(if (collected) listOf(property) else emptyList(), remained)
        }
    }
}
