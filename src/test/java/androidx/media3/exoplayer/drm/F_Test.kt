/*
 * Checks two paths reached through f. The first sends a requestLoading message over a Flutter
 * engine's Dart executor: a handler is installed on the pigeon channel, f runs, and the received
 * message is compared. That test then feeds three raw replies to j1_2 and expects success, an
 * error built from a three-element list, or a channel error when the reply is null. The second
 * wraps a recording SupportSQLiteDatabase proxy in Room's QueryInterceptorDatabase. It expects the
 * query callback to hear the SQL and its arguments while the delegate receives no calls.
 */
package androidx.media3.exoplayer.drm

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.media3.common.j1_2
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import v4.FlutterError2
import v4.ProxyApiRegistrar

/** drm.f's requestLoading call on the webview messenger and j1_2's decoding of its reply; Room's query callback. */
@RunWith(RobolectricTestRunner::class)
class F_Test {
    private val messenger = FlutterEngine(RuntimeEnvironment.getApplication()).dartExecutor
    private val channel = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading"

    @Test
    fun requestLoadingReachesTheMessengerAndItsReplyDecodes() {
        val client = WebViewClientProxyApi.a_2(WebViewClientProxyApi(ProxyApiRegistrar(messenger)))
        val view = WebView(RuntimeEnvironment.getApplication())
        // The proxied request answers equals by identity, which is all the list comparison below
        // needs; every other method returns null.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { p, m, a ->
            if (m.name == "equals") p === a[0] else null
        }
        var received: Any? = null
        // A one-element list holding null is the reply shape that counts as success, as the first
        // case of the loop below also shows.
        BasicMessageChannel<Any?>(messenger, channel, StandardMessageCodec.INSTANCE, null)
            .setMessageHandler { message, reply -> received = message; reply.reply(listOf(null)) }
        f(client, 5, view, request).run()
        assertEquals(listOf(client, view, request), received)

        // Each pair is a raw reply and the expected code/message/details string of the resulting
        // FlutterError2, or "ok" when the Result succeeds.
        for ((answer, expected) in listOf(
            listOf(null) to "ok",
            listOf("E", "bad", "d") to "E/bad/d",
            null to "channel-error/Unable to establish connection on channel: '$channel'./",
        )) {
            var outcome: Result<Unit>? = null
            // reply sets outcome synchronously, which is why the non-null assertion right after it
            // holds.
            j1_2({ r: Result<Unit> -> outcome = r }, 8).reply(answer)
            val error = outcome!!.exceptionOrNull() as FlutterError2?
            assertEquals(expected, error?.let { "${it.code}/${it.message}/${it.details}" } ?: "ok")
        }
    }

    @Test
    fun queryCallbackHearsTheStatementAndNothingRuns() {
        val ran = mutableListOf<String>()
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteDatabase::class.java)) { _, m, _ -> ran += m.name; null }
        val heard = mutableListOf<Any>()
        // The class is reached by reflection through its first constructor, which takes the
        // delegate, an inline executor and the callback. Because the executor runs inline, the
        // callback has fired before the assertions.
        val database = Class.forName("androidx.room.QueryInterceptorDatabase").constructors[0]
            .newInstance(delegate, Executor { it.run() }, RoomDatabase.QueryCallback { sql, args -> heard += sql; heard += args })
        f(database, 1, "DELETE FROM t WHERE id = ?", arrayListOf<Any?>(3)).run()
        assertEquals(listOf("DELETE FROM t WHERE id = ?", listOf(3)), heard)
        // An empty list means the delegate database saw no method call at all during the run.
        assertEquals(emptyList<String>(), ran)
    }
}
