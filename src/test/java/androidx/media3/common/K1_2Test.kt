/*
 * Checks k1_2 in several roles. It serves as a Pigeon message handler for billing, image picker
 * and webview APIs, and as a reply decoder for two callback shapes. It also handles calls on the
 * flutter_vap_controller method channel and listens for completion of google_sign_in's sign-out
 * task. Handlers are registered on one fixed channel and read without waiting, so each call must
 * reply before send returns. The VAP test depends on call order: a second play leaves the first
 * path in place until a stop has finished, and the stop answers only after the main looper moves
 * on 100 ms.
 */
package androidx.media3.common

import android.os.Looper
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.PermissionRequest
import android.webkit.WebView
import app.Reply
import com.android.billingclient.api.f
import com.google.android.gms.tasks.Tasks
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugins.googlesignin.a_2
import io.flutter.plugins.googlesignin.d
import io.flutter.plugins.imagepicker.k_2
import io.flutter.plugins.webviewflutter.WebViewProxyApi
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import r4.BillingHostApiImpl
import t1.ChannelHolder
import v4.CertificateApi
import v4.FlutterError2
import v4.OverScrollMode
import v4.PermissionRequestApiImpl
import v4.RemoveStrongReferenceCallback
import v4.SettingsApi
import v4.ViewApiImpl

/** k1_2's Pigeon handlers, its two reply decoders, the VAP method channel and google_sign_in's signOut completion. */
@RunWith(RobolectricTestRunner::class)
class K1_2Test {
    private val messenger: BinaryMessenger = FlutterEngine(RuntimeEnvironment.getApplication()).dartExecutor
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Replaces the handler on the same channel each time and reads the reply at once; a handler
     * that answered later would make this return null.
     */
    private fun send(api: Any, kind: Int, vararg args: Any?): List<*>? {
        val channel = BasicMessageChannel<Any?>(messenger, "dev.flutter.pigeon.k1_2", StandardMessageCodec.INSTANCE, null)
        channel.setMessageHandler(k1_2(api, kind))
        var reply: Any? = null
        channel.send(args.toList()) { reply = it }
        return reply as List<*>?
    }

    @Test
    fun pigeonHandlers() {
        // A one-element list holding null is a void success.
        assertEquals(listOf(null), send(k_2(), 7))
        // Without a billing client, the error code is UNAVAILABLE.
        assertEquals("UNAVAILABLE", send(BillingHostApiImpl(), 8)!![0])
        // With a client that has nothing behind it, the answer is false.
        assertEquals(listOf(false), send(BillingHostApiImpl().apply { billingClient = f(null, null) }, 8))

        // Slot 0 records the chain length passed to proceed, and slot 1 records the resources
        // passed to grant.
        val granted = arrayOfNulls<Any>(2)
        val certRequest = object : ClientCertRequest() {
            override fun getKeyTypes(): Array<String>? = null
            override fun getPrincipals(): Array<Principal>? = null
            override fun getHost() = "h"
            override fun getPort() = 443
            override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate>?) { granted[0] = chain?.size }
            override fun ignore() {}
            override fun cancel() {}
        }
        val key = object : PrivateKey {
            override fun getAlgorithm() = "RSA"
            override fun getFormat() = null
            override fun getEncoded() = null
        }
        // An empty certificate list reaches proceed as a zero-length chain, so slot 0 becomes 0
        // rather than staying null.
        send(CertificateApi(), 11, certRequest, key, emptyList<X509Certificate>())
        assertEquals(0, granted[0])
        val permission = object : PermissionRequest() {
            override fun getOrigin() = null
            override fun getResources() = arrayOf<String>()
            override fun grant(resources: Array<String>) { granted[1] = resources.toList() }
            override fun deny() {}
        }
        // Only the resources listed in the call are granted; the request itself reports none.
        send(PermissionRequestApiImpl(), 12, permission, listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted[1])

        val view = View(context)
        send(ViewApiImpl(), 13, view, OverScrollMode.NEVER)
        assertEquals(View.OVER_SCROLL_NEVER, view.overScrollMode)
        // UNKNOWN is rejected, and the reply's first element is the exception's class name.
        assertEquals("IllegalArgumentException", send(ViewApiImpl(), 13, view, OverScrollMode.UNKNOWN)!![0])

        val webView = WebView(context)
        send(SettingsApi(), 14, webView.settings, false)
        assertEquals(false, webView.settings.supportZoom())
        // Kind 0 on WebViewProxyApi loads the URL with the given headers, which the shadow
        // records.
        send(WebViewProxyApi(), 0, webView, "https://example.org/", mapOf("h" to "v"))
        assertEquals("https://example.org/", shadowOf(webView).lastLoadedUrl)
        assertEquals(mapOf("h" to "v"), shadowOf(webView).lastAdditionalHttpHeaders)
    }

    @Test
    fun replyDecoders() {
        val answers = listOf(listOf(null), listOf("code", "msg", "details"), null)
        // Kind 10 needs a RemoveStrongReferenceCallback and kind 0 a plain Kotlin function, so
        // both callback shapes decode the same three answers.
        for (kind in listOf(10, 0)) {
            val results = mutableListOf<Result<Unit>>()
            for (answer in answers) {
                val callback: Any = if (kind == 10) RemoveStrongReferenceCallback { results.add(it) } else { r: Result<Unit> -> results.add(r) }
                // A new k1_2 per answer appends one Result each, so the indices of results follow
                // those of answers.
                k1_2(callback, kind).reply(answer)
            }
            assertTrue(results[0].isSuccess)
            val error = results[1].exceptionOrNull() as FlutterError2
            assertEquals(listOf("code", "msg", "details"), listOf(error.code, error.message, error.details))
            // A missing reply becomes a FlutterError2 with code channel-error.
            assertEquals("channel-error", (results[2].exceptionOrNull() as FlutterError2).code)
        }
    }

    @Test
    fun vapMethodChannel() {
        val holder = ChannelHolder()
        val channel = MethodChannel(messenger, "flutter_vap_controller")
        // ChannelHolder holds the animation view that k1_2 acts on, and each call is answered
        // through the Reply passed to invokeMethod.
        channel.setMethodCallHandler(k1_2(holder, 0))
        val played = Reply()
        channel.invokeMethod("play", mapOf("path" to "/a.mp4", "sourceType" to "file"), played)
        // The first play starts at once.
        assertTrue(holder.animView.a.b())
        assertEquals(1, played.answers)

        // Sent while /a.mp4 is still playing, so the path does not change yet.
        channel.invokeMethod("play", mapOf("path" to "/b.mp4", "sourceType" to "file"), Reply())
        assertEquals("/a.mp4", holder.animView.a.path)
        val stopped = Reply()
        channel.invokeMethod("stop", null, stopped)
        // stop answers only after the main looper advances. 100 ms is enough here, and by then the
        // waiting /b.mp4 has taken over.
        assertEquals(0, stopped.answers)
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        assertEquals(1, stopped.answers)
        assertEquals("/b.mp4", holder.animView.a.path)

        val other = Reply()
        channel.invokeMethod("pause", null, other)
        // pause is not handled, so the reply is notImplemented.
        assertTrue(other.notImplemented)
    }

    @Test
    fun signOutCompletion() {
        val outcomes = mutableListOf<Any?>()
        // b records success, and a records the FlutterError2 code of a failure.
        val voidResult = object : d.h_2 {
            override fun b() { outcomes.add("ok") }
            override fun a(error: Throwable) { outcomes.add((error as FlutterError2).code) }
        }
        val delegate = a_2.b()
        // The pending operation must be set before the task completes; the success path clears it
        // again.
        delegate.e = a_2.PendingOperation(voidResult, null)
        // Completion listeners added without an executor run on the main thread, so the looper is
        // idled before checking.
        Tasks.forResult<Any?>(null).addOnCompleteListener(k1_2(delegate, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(delegate.e)
        delegate.e = a_2.PendingOperation(voidResult, null)
        // A failed task reports the code status to the pending operation, not the task's own
        // message.
        Tasks.forException<Any?>(Exception("x")).addOnCompleteListener(k1_2(delegate, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ok", "status"), outcomes)
    }
}
