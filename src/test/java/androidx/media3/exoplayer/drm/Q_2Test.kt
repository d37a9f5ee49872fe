/*
 * Drives q_2 through seven selectors and checks each effect. Selector 6 posts a JavaScriptChannel
 * message over a Flutter engine's Dart executor, and j1_2 decodes the possible replies. Selector 7
 * runs compressWithFile over a real JPEG with native graphics and checks output sizes and single
 * answers. The remaining selectors forward to an OfflineLicenseHelper, fragment strict mode, an
 * ActivityHandler, an AbTestManager and a static conversation group notification center.
 */
package androidx.media3.exoplayer.drm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.FragmentReuseViolation
import androidx.media3.common.j1_2
import app.Reply
import app.registry.SessionRegistry
import com.adjust.sdk.ActivityHandler
import com.google.common.util.concurrent.SettableFuture
import com.netease.nimlib.abtest.AbTestListeners
import com.netease.nimlib.abtest.AbTestManager
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener
import com.netease.nimlib.v2.notification.ConversationGroupNotificationCenter
import compress.CommonFormat
import compress.WorkTask
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugins.webviewflutter.n_2
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import v4.FlutterError2
import v4.JavaScriptChannel
import v4.ProxyApiRegistrar

/** drm.q_2's posted calls: JavaScriptChannel.postMessage on the webview messenger and its reply decoding, compressWithFile, and the forwards. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Q_2Test {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun postMessageReachesTheMessengerAndItsReplyDecodes() {
        val messenger = FlutterEngine(context).dartExecutor
        val name = "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage"
        // The channel is named "bridge" and is registered through n_2 on the same messenger that
        // the handler below listens on.
        val channel = JavaScriptChannel("bridge", n_2(ProxyApiRegistrar(messenger)))
        var received: Any? = null
        BasicMessageChannel<Any?>(messenger, name, StandardMessageCodec.INSTANCE, null)
            .setMessageHandler { message, reply -> received = message; reply.reply(listOf(null)) }
        // The message is expected to arrive as the channel followed by its text.
        q_2(6, channel, "hello").run()
        assertEquals(listOf(channel, "hello"), received)

        // Each pair is a raw reply and the expected code/message/details string of the resulting
        // FlutterError2, or "ok" when the Result succeeds.
        for ((answer, expected) in listOf(
            listOf(null) to "ok",
            listOf("E", "bad", "d") to "E/bad/d",
            null to "channel-error/Unable to establish connection on channel: '$name'./",
        )) {
            var outcome: Result<Unit>? = null
            // reply sets outcome synchronously, so the non-null assertion after it holds.
            j1_2({ r: Result<Unit> -> outcome = r }, 26).reply(answer)
            val error = outcome!!.exceptionOrNull() as FlutterError2?
            assertEquals(expected, error?.let { "${it.code}/${it.message}/${it.details}" } ?: "ok")
        }
    }

    @Test
    fun compressWithFile() {
        // Entry 0 in the cache is a JPEG CommonFormat, which is why format 0 below yields
        // decodable JPEG bytes.
        SessionRegistry.cache.put(0, CommonFormat(Bitmap.CompressFormat.JPEG))
        val source = File(context.cacheDir, "source.jpg")
        // The source is a 200x100 bitmap written as a full-quality JPEG into the cache directory.
        source.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        fun compress(path: String, rotate: Int, readExif: Boolean, format: Int): Reply {
            val reply = Reply()
            // path, minWidth, minHeight, quality, rotate, readExif, format, keepExif, inSampleSize, retries
            q_2(7, WorkTask(MethodCall("compressWithFile", listOf(path, 50, 25, 80, rotate, readExif, format, false, 1, 0)), reply), context).run()
            return reply
        }
        // Scaling the 200x100 source to the 50x25 minimum gives 50x25, and a 90-degree rotation
        // swaps that to 25x50.
        for ((rotate, size) in listOf(0 to "50x25", 90 to "25x50")) {
            val bytes = compress(source.path, rotate, true, 0).value as ByteArray
            val result = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            assertEquals(size, "${result.width}x${result.height}")
        }
        // With format 9 the reply is expected to be answered exactly once, with a null value.
        val unknown = compress(source.path, 0, false, 9)
        assertEquals(1, unknown.answers)
        assertNull(unknown.value)
        val missing = File(context.cacheDir, "none.jpg").path
        // A missing source file must also produce exactly one null answer, whether or not EXIF
        // reading is requested.
        for (readExif in listOf(false, true)) {
            val failed = compress(missing, 0, readExif, 0)
            assertEquals(1, failed.answers)
            assertNull(failed.value)
        }
    }

    @Test
    fun forwards() {
        val drm = DefaultDrmSessionManager.Builder().build(LocalMediaDrmCallback(ByteArray(0)))
        val released = SettableFuture.create<Any?>()
        // Selector 0 is expected to complete the future without any session having been opened.
        q_2(0, OfflineLicenseHelper(drm, DrmSessionEventListener.EventDispatcher()), released).run()
        assertTrue(released.isDone)

        val violation = FragmentReuseViolation(Fragment(), "f1")
        // Selector 1 rethrows the same violation instance after logging. Note that the log names
        // "f2", the string passed in, not the fragment's own "f1".
        assertSame(violation, assertThrows(FragmentReuseViolation::class.java) { q_2(1, "f2", violation).run() })
        assertEquals("Policy violation with PENALTY_DEATH in f2", ShadowLog.getLogsForTag("FragmentStrictMode").last().msg)

        val handler = ActivityHandler()
        // The handler is expected to record a single call, "d token".
        q_2(2, handler, "token").run()
        assertEquals(listOf("d token"), handler.calls)

        val manager = AbTestManager()
        var handed: AbTestManager? = null
        // The listener must receive exactly the manager passed in.
        q_2(3, manager, AbTestListeners.ManagerListener { handed = it }).run()
        assertSame(manager, handed)

        var added: Pair<String, List<*>>? = null
        val listener = object : V2NIMConversationGroupListener {
            override fun onConversationGroupCreated(group: com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup?) {}
            override fun onConversationGroupDeleted(id: String?) {}
            override fun onConversationGroupChanged(group: com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup?) {}
            override fun onConversationsAddedToGroup(id: String, conversations: List<com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation>) { added = id to conversations }
            override fun onConversationsRemovedFromGroup(id: String?, ids: List<String>?) {}
        }
        ConversationGroupNotificationCenter.addListener(listener)
        // The listener is registered only around this run, and it should receive the group id
        // together with the same empty list.
        q_2(5, "group", listOf<Any>()).run()
        ConversationGroupNotificationCenter.removeListener(listener)
        assertEquals("group" to listOf<Any>(), added)
    }
}
