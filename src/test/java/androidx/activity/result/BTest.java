/*
 * Tests b the same way as a message handler: a handler is installed for a kind on a fresh
 * FlutterEngine's messenger, arguments are sent as a list, and the reply is awaited for up to five
 * seconds. Replies take one of two shapes: a one-element list holding the result, or a list
 * starting with the exception's class name and toString. One test holds back the reply to a
 * JavaScript evaluation until the WebView's callback fires. The last uses b as a reply decoder
 * that turns reply lists into Kotlin Results.
 */
package androidx.activity.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.webkit.WebView;

import androidx.media3.common.KotlinResults;

import com.telnetec.uri_content.ResultCallbackAdapter;
import com.telnetec.uri_content.m_2;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.videoplayer.k_2;
import io.flutter.plugins.webviewflutter.WebViewProxyApi;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v4.CertificateNameApi;
import v4.FlutterError2;
import v4.SettingsApi;

/** result/b's Pigeon handlers, sent through a FlutterEngine's messenger, and its onJsConfirm reply decoder. */
@RunWith(RobolectricTestRunner.class)
public class BTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BinaryMessenger messenger = new FlutterEngine(context).getDartExecutor();

    /**
     * Unlike a looper-pumping helper, this waits only on the latch, so it suits replies given
     * synchronously or from another thread; on timeout it returns null.
     */
    private Object send(Object api, int kind, Object... args) throws InterruptedException {
        new BasicMessageChannel<>(messenger, "channel" + kind, StandardMessageCodec.INSTANCE, null).setMessageHandler(new b(api, kind));
        Object[] reply = new Object[1];
        CountDownLatch replied = new CountDownLatch(1);
        new BasicMessageChannel<>(messenger, "channel" + kind, StandardMessageCodec.INSTANCE, null).send(new ArrayList<>(Arrays.asList(args)), r -> {
            reply[0] = r;
            replied.countDown();
        });
        // The await result is ignored; a missing reply surfaces as null in the caller's assertion.
        replied.await(5, TimeUnit.SECONDS);
        return reply[0];
    }

    @Test
    public void pigeonHandlers() throws InterruptedException {
        m_2 uriContent = new m_2();
        // Without a content resolver, kind 7 answers with an error naming the missing resolver.
        assertEquals(Arrays.asList("Exception", "java.lang.Exception: ContentResolver is null"), ((List) send(uriContent, 7, "content://media/1")).subList(0, 2));
        uriContent.contentResolver = context.getContentResolver();
        // Robolectric's shadow resolver serves these two bytes for the uri, so the read must
        // return exactly them.
        shadowOf(uriContent.contentResolver).registerInputStream(Uri.parse("content://media/1"), new ByteArrayInputStream(new byte[] {4, 2}));
        assertArrayEquals(new byte[] {4, 2}, (byte[]) ((List) send(uriContent, 7, "content://media/1")).get(0));

        io.flutter.plugins.googlesignin.a_2.b signIn = new io.flutter.plugins.googlesignin.a_2.b();
        // Kind 8 is answered through this context, with an account stored under the default key in
        // the preferences file written below, and must reply true.
        signIn.a_4 = context;
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
                .putString("defaultGoogleSignInAccount", "ann@example.com").commit();
        assertEquals(Collections.singletonList(true), send(signIn, 8));

        k_2 videoPlayer = new k_2();
        // Kind 9 with true must set the flag read through c.a.
        assertEquals(Collections.singletonList(null), send(videoPlayer, 9, true));
        assertTrue(videoPlayer.c.a);

        // This constructor accepts null dates; only the issued-to name matters here.
        SslCertificate certificate = new SslCertificate("CN=example.com, O=Example", "CN=Issuer", (java.util.Date) null, null);
        // Kind 12 replies with the common name alone, dropping the organisation part.
        assertEquals(Collections.singletonList("example.com"), send(new CertificateNameApi(), 12, certificate.getIssuedTo()));
        // A null name gives an error reply naming NullPointerException rather than an exception
        // across the channel.
        assertEquals("NullPointerException", ((List) send(new CertificateNameApi(), 12, (Object) null)).get(0));

        WebView webView = new WebView(context);
        // Kind 14 applies the boolean to JavaScriptCanOpenWindowsAutomatically on the passed
        // settings.
        assertEquals(Collections.singletonList(null), send(new SettingsApi(), 14, webView.getSettings(), true));
        assertTrue(webView.getSettings().getJavaScriptCanOpenWindowsAutomatically());
    }

    @Test
    public void evaluateJavascriptRepliesWithTheScriptsResult() {
        WebView webView = new WebView(context);
        new BasicMessageChannel<>(messenger, "evaluate", StandardMessageCodec.INSTANCE, null).setMessageHandler(new b(new WebViewProxyApi(), 15));
        Object[] reply = new Object[1];
        // The reply is stored directly with no latch, because the test checks it both before and
        // after the script result is delivered.
        new BasicMessageChannel<>(messenger, "evaluate", StandardMessageCodec.INSTANCE, null).send(Arrays.asList(webView, "6*7"), r -> reply[0] = r);
        assertEquals("6*7", shadowOf(webView).getLastEvaluatedJavascript());
        // Still null: the handler waits for the evaluation callback instead of answering at once.
        assertEquals(null, reply[0]);
        // Firing the stored callback completes the reply, which wraps the value in a one-element
        // list.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("42");
        assertEquals(Collections.singletonList("42"), reply[0]);
    }

    @Test
    public void onJsConfirmDecoderHandsEachOutcomeToTheCallback() {
        List<Object> results = new ArrayList<>();
        // Each decoded reply reaches the adapter as a ValueHolder whose result, a boxed Kotlin
        // Result, is collected in order.
        b decoder = new b(new ResultCallbackAdapter((kotlin.jvm.functions.Function1<Object, Object>) holder -> results.add(((v4.ValueHolder) holder).result), 1), 0);
        // Three reply shapes in turn: a one-element list is a success, a three-element list is an
        // error with that code, and null becomes a channel-error.
        decoder.reply(Collections.singletonList(true));
        decoder.reply(Arrays.asList("code", "message", "details"));
        decoder.reply(null);
        // KotlinResults unwraps the boxed Result: a success yields its value, a failure yields its
        // exception.
        assertEquals(true, KotlinResults.getOrNull(results.get(0)));
        Object[][] errors = {{results.get(1), "code"}, {results.get(2), "channel-error"}};
        for (Object[] e : errors) {
            assertEquals(e[1], ((FlutterError2) KotlinResults.exceptionOrNull(e[0])).code);
        }
        // Each reply must produce exactly one result, with nothing extra.
        assertFalse(results.size() > 3);
    }
}
