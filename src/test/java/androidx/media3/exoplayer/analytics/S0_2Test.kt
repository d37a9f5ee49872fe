/*
 * s0_2 is a Runnable whose kind and wrapped object choose the work it does. Each test builds the
 * real object, runs s0_2 once and checks the effect on that object. Work it posts to the main
 * looper is driven by idling Robolectric's main looper.
 */
package androidx.media3.exoplayer.analytics

import android.os.Looper
import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugins.webviewflutter.a_2
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import t1.ChannelHolder
import v4.ProxyApiRegistrar

/** s0_2's webview instance-manager cleanup, the VAP view's "onVideoDestroy", the collector's release and Room's query callback. */
@RunWith(RobolectricTestRunner::class)
class S0_2Test {
    private val messenger = FlutterEngine(RuntimeEnvironment.getApplication()).dartExecutor

    @Test
    fun instanceManagerCleanup() {
        val removed = mutableListOf<Any?>()
        // Records each removal message sent on this channel and answers it with a one-null
        // success.
        BasicMessageChannel<Any?>(
            messenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
            StandardMessageCodec.INSTANCE, null,
        ).setMessageHandler { message, reply -> removed += message; reply.reply(listOf(null)) }
        var reposted = 0
        val manager = a_2().apply { a = ProxyApiRegistrar(messenger); h = Runnable { reposted++ } }
        // The reference is created on queue e and registered under 5 in f, c and d, so it models
        // one collected instance.
        val ref = WeakReference<Any>(Any(), manager.e)
        manager.f[ref] = 5L
        manager.c[5L] = "weak"
        manager.d[5L] = "strong"
        // Enqueueing directly puts the reference on the queue without relying on garbage
        // collection.
        ref.enqueue()
        s0_2(manager, 8).run()
        // Idling for k milliseconds lets work posted with that delay run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(manager.k))
        // The run must send identifier 5 once on the removal channel, empty all three maps and run
        // the Runnable once.
        assertEquals(listOf(listOf(5L)), removed)
        assertTrue(manager.c.isEmpty() && manager.d.isEmpty() && manager.f.isEmpty())
        assertEquals(1, reposted)

        // With j set, a new reference enqueued under 6 must not cause another removal message or
        // another Runnable run.
        manager.j = true
        WeakReference<Any>(Any(), manager.e).also { manager.f[it] = 6L }.enqueue()
        s0_2(manager, 8).run()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(manager.k))
        assertEquals(1, removed.size)
        assertEquals(1, reposted)
    }

    @Test
    fun videoDestroyOnItsChannel() {
        val holder = ChannelHolder().apply { channel = MethodChannel(messenger, "vap") }
        val methods = mutableListOf<String>()
        holder.channel.setMethodCallHandler { call, result -> methods += call.method; result.success(null) }
        // Kind 7 over the holder must invoke onVideoDestroy on the holder's method channel.
        s0_2(holder, 7).run()
        assertEquals(listOf("onVideoDestroy"), methods)
    }

    @Test
    fun collectorReleaseTellsAndThenDropsItsListeners() {
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        val collector = DefaultAnalyticsCollector(Clock.DEFAULT).apply { setPlayer(player, Looper.getMainLooper()) }
        val heard = mutableListOf<String>()
        collector.addListener(object : AnalyticsListener {
            override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) { heard += "released" }
            override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) { heard += "playing" }
        })
        // Kind 0 releases the collector: listeners hear onPlayerReleased, and later events such as
        // onIsPlayingChanged no longer reach them.
        s0_2(collector, 0).run()
        collector.onIsPlayingChanged(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("released"), heard)
        player.release()
    }

    @Test
    fun queryCallbackHearsTheTransactionsEndAndNothingRuns() {
        val ran = mutableListOf<String>()
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteDatabase::class.java)) { _, m, _ -> ran += m.name; null }
        val heard = mutableListOf<Any>()
        // Built by reflection from its first constructor, with the delegate, a direct executor and
        // a callback that logs the SQL and its arguments.
        val database = Class.forName("androidx.room.QueryInterceptorDatabase").constructors[0]
            .newInstance(delegate, Executor { it.run() }, RoomDatabase.QueryCallback { sql, args -> heard += sql; heard += args })
        // Kind 1 must report END TRANSACTION with no arguments to the callback and call nothing on
        // the delegate, as the empty ran list shows.
        s0_2(database, 1).run()
        assertEquals(listOf("END TRANSACTION", emptyList<Any>()), heard)
        assertEquals(emptyList<String>(), ran)
    }
}
