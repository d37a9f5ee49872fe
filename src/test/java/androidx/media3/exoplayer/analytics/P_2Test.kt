/*
 * Tests p_2 in two roles. Built from a collector and a player, it is a ListenerSet
 * iteration-finished hook. Built from a team id and map, or from a cache manager and message list,
 * it gives a callback or a transform.
 */
package androidx.media3.exoplayer.analytics

import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.ExoPlayer
import com.netease.nimlib.push.packet.property.PacketProperty
import com.netease.nimlib.qchat.cache.CacheEntry
import com.netease.nimlib.qchat.cache.QChatMessageCacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class P_2Test {
    @Test
    fun iterationFinishedReachesOnEventsWithThePlayerAndTheCollectorsEventTimes() {
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        val collector = DefaultAnalyticsCollector(Clock.DEFAULT)
        collector.setPlayer(player, Looper.getMainLooper())
        var sent: AnalyticsListener.EventTime? = null
        collector.addListener(object : AnalyticsListener {
            override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) { sent = eventTime }
        })
        // Calling the collector directly stores the event time it creates, so the test can later
        // check that p_2 hands on exactly that object.
        collector.onIsPlayingChanged(true)
        val seen = mutableListOf<Pair<Player, AnalyticsListener.Events>>()
        val listener = object : AnalyticsListener {
            override fun onEvents(p: Player, events: AnalyticsListener.Events) {
                seen += p to events
            }
        }
        @Suppress("UNCHECKED_CAST")
        val listeners = ListenerSet<Any>(Looper.getMainLooper(), Clock.DEFAULT, p_2(collector, player) as ListenerSet.IterationFinishedEvent<Any>)
        listeners.add(listener)
        listeners.sendEvent(Player.EVENT_IS_PLAYING_CHANGED) { (it as AnalyticsListener).onIsPlayingChanged(PlayerEvents.eventTime, true) }
        // Idling the main looper lets any posted ListenerSet work, including the finishing hook,
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, seen.size)
        assertSame(player, seen[0].first)
        assertEquals(true, seen[0].second.contains(Player.EVENT_IS_PLAYING_CHANGED))
        assertSame(sent, seen[0].second.getEventTime(Player.EVENT_IS_PLAYING_CHANGED))
        player.release()
    }

    @Test
    fun callbackFilesTheBatchUnderTheTeamIdAndTransformMakesTheCacheEntry() {
        val map = HashMap<String, Collection<String>>()
        // The callback stores the whole batch as the value for the team id.
        p_2("team1", map).callback(listOf("a", "b"))
        assertEquals(mapOf("team1" to listOf("a", "b")), map)

        val message = PacketProperty().apply { put(13, "uuid1") }
        // The transform wraps the message in a cache entry that must hold the very same message
        // object.
        val entry = p_2(QChatMessageCacheManager.getInstance(), listOf(message)).transform(message) as CacheEntry
        assertSame(message, entry.message)
    }
}
