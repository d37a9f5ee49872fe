/*
 * Drives the shapes of p0_2, where the integer kind and the wrapped object decide its role:
 * Flutter message handler, Dart-bound reply decoder, image-path callback, view matcher, DRM event
 * or requirements listener. Each test builds the real collaborator, calls the one p0_2 face under
 * test and checks the collaborator's visible effect.
 */
package androidx.media3.exoplayer.analytics

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.widget.TextView
import androidx.media3.exoplayer.offline.DownloadCursor
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloaderFactory
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugins.imagepicker.i_2
import io.flutter.plugins.imagepicker.n_2
import io.flutter.plugins.webviewflutter.WebViewProxyApi
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import s4.CloseActionApiImpl
import v4.FlutterError2
import v4.HttpAuthHandlerApiImpl
import v4.MessageApiImpl

@RunWith(RobolectricTestRunner::class)
class P0_2Test {
    private val app = RuntimeEnvironment.getApplication()
    private val messenger = FlutterEngine(app).dartExecutor

    /**
     * Names the channel after the kind so each handler gets its own channel, and sends the
     * arguments as one list. It returns whatever reply the callback stored by the time send
     * returns, or null if none had arrived.
     */
    private fun send(api: Any, kind: Int, vararg args: Any?): Any? {
        val channel = BasicMessageChannel(messenger, "p0_2.$kind", StandardMessageCodec.INSTANCE, null)
        channel.setMessageHandler(p0_2(api, kind))
        var answer: Any? = null
        channel.send(args.toList()) { answer = it }
        return answer
    }

    @Test
    fun channelHandlers() {
        // Kind 11 with the close-action API answers a single null and must broadcast an intent
        // whose action is "close action".
        assertEquals(listOf(null), send(CloseActionApiImpl(app), 11))
        assertEquals(listOf("close action"), shadowOf(app).broadcastIntents.map(Intent::getAction))

        var handled = -1
        // The message carries what = 3. After kind 12 takes it and the main looper idles, the
        // handler must have received it, so handled changes from -1 to 3.
        val message = Handler(Looper.getMainLooper()) { handled = it.what; true }.obtainMessage(3)
        assertEquals(listOf(null), send(MessageApiImpl(), 12, message))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, handled)

        val auth = object : HttpAuthHandler() { override fun useHttpAuthUsernamePassword() = true }
        assertEquals(listOf(true), send(HttpAuthHandlerApiImpl(), 13, auth))

        val api = WebViewProxyApi()
        val webView = WebView(app)
        // Kind 0 on the WebView proxy API takes a view and an identifier, and the view's settings
        // must then be held by the instance manager under 42.
        assertEquals(listOf(null), send(api, 0, webView, 42L))
        assertSame(webView.settings, api.a.instanceManager.instances[42L])
        val failing = object : HttpAuthHandler() { override fun useHttpAuthUsernamePassword(): Boolean = throw IllegalStateException("gone") }
        // When the wrapped call throws, the reply is an error list whose first element is the
        // exception's simple class name.
        assertEquals("IllegalStateException", (send(HttpAuthHandlerApiImpl(), 13, failing) as List<*>)[0])
    }

    @Test
    fun onLoadResourceReplyDecoder() {
        val results = mutableListOf<Result<Any?>>()
        val channel = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onLoadResource"
        val toDart = BasicMessageChannel(messenger, channel, StandardMessageCodec.INSTANCE, null)
        // Two replies are tried: a one-null list meaning success and a three-string list meaning
        // an error with code, message and details.
        for (answer in listOf(listOf(null), listOf("code", "msg", "details"))) {
            messenger.setMessageHandler(channel) { _, reply -> reply.reply(answer) }
            toDart.send(listOf("view", "url"), p0_2({ r: Result<Any?> -> results += r }, 0))
        }
        // With no handler on the channel the send gets no answer, which the decoder must turn into
        // a "channel-error" failure.
        messenger.setMessageHandler(channel, null)
        toDart.send(listOf("view", "url"), p0_2({ r: Result<Any?> -> results += r }, 0))

        assertEquals(Unit, results[0].getOrNull())
        val error = results[1].exceptionOrNull() as FlutterError2
        assertEquals(listOf("code", "msg", "details"), listOf(error.code, error.message, error.details))
        assertEquals("channel-error", (results[2].exceptionOrNull() as FlutterError2).code)
    }

    @Test
    fun imagePickerPathReadyResizesWithThePendingOptions() {
        val original = File(app.cacheDir, "picked.jpg")
        original.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val delegate = i_2()
        // No pending options are set yet, so the path comes back unchanged as the first result.
        p0_2(delegate, 0).a(original.path)
        // Once pending options are set, the second call must write a new file and remove the
        // original, as the assertions below check.
        delegate.k = i_2.f(n_2.g_2(10.0, null, 50L))
        p0_2(delegate, 0).a(original.path)
        assertEquals(original.path, delegate.results[0])
        assertTrue(File(delegate.results[1]).exists())
        assertFalse(original.exists())
    }

    @Test
    fun viewMatcherAndDrmKeysLoaded() {
        // Given an array of classes, p0_2 acts as a view matcher: a TextView passes and a plain
        // View fails.
        val matcher = p0_2(arrayOf<Class<*>>(TextView::class.java), 0)
        assertTrue(matcher.matches(TextView(app)))
        assertFalse(matcher.matches(View(app)))
        val calls = PlayerEvents.raise(AnalyticsListener.EVENT_DRM_KEYS_LOADED, p0_2(PlayerEvents.eventTime, 0))
        assertEquals(listOf(listOf("onDrmKeysLoaded", PlayerEvents.eventTime)), calls)
    }

    @Test
    fun requirementsChangeReachesTheDownloadManagersListeners() {
        // Answers every proxied method with the zero value for its return type (false, 0 or null),
        // so the index and cursor look empty.
        val none = { m: Method -> when (m.returnType) { Boolean::class.javaPrimitiveType -> false; Int::class.javaPrimitiveType -> 0; else -> null } }
        val cursor = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DownloadCursor::class.java)) { _, m, _ -> none(m) }
        // Whenever a cursor is requested, the index returns the empty cursor, so the manager
        // starts with no downloads.
        val index = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WritableDownloadIndex::class.java)) { _, m, _ ->
            if (m.returnType == DownloadCursor::class.java) cursor else none(m)
        } as WritableDownloadIndex
        val manager = DownloadManager(app, index, DownloaderFactory { error("no download") })
        val heard = mutableListOf<Any>()
        manager.addListener(object : DownloadManager.Listener {
            override fun onRequirementsStateChanged(m: DownloadManager, requirements: Requirements, notMet: Int) { heard.addAll(listOf(requirements, notMet)) }
        })
        val watcher = RequirementsWatcher(app, { _, _ -> }, manager.requirements)
        // p0_2 over the manager forwards a watcher's requirements change. The listener must hear
        // the manager's own requirements and the not-met flags passed in.
        p0_2(manager, 0).onRequirementsStateChanged(watcher, Requirements.NETWORK)
        assertEquals(listOf(manager.requirements, Requirements.NETWORK), heard)
        manager.release()
    }
}
