package androidx.media3.exoplayer.analytics

import android.os.Looper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugins.webviewflutter.a_2
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import t1.ChannelHolder
import v4.ProxyApiRegistrar

/** s0_2's webview instance-manager cleanup and the VAP view's "onVideoDestroy". */
@RunWith(RobolectricTestRunner::class)
class S0_2Test {
    private val messenger = FlutterEngine(RuntimeEnvironment.getApplication()).dartExecutor

    @Test
    fun instanceManagerCleanup() {
        val removed = mutableListOf<Any?>()
        BasicMessageChannel<Any?>(
            messenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
            StandardMessageCodec.INSTANCE, null,
        ).setMessageHandler { message, reply -> removed += message; reply.reply(listOf(null)) }
        var reposted = 0
        val manager = a_2().apply { a = ProxyApiRegistrar(messenger); h = Runnable { reposted++ } }
        val ref = WeakReference<Any>(Any(), manager.e)
        manager.f[ref] = 5L
        manager.c[5L] = "weak"
        manager.d[5L] = "strong"
        ref.enqueue()
        s0_2(manager, 8).run()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(manager.k))
        assertEquals(listOf(listOf(5L)), removed)
        assertTrue(manager.c.isEmpty() && manager.d.isEmpty() && manager.f.isEmpty())
        assertEquals(1, reposted)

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
        s0_2(holder, 7).run()
        assertEquals(listOf("onVideoDestroy"), methods)
    }
}
