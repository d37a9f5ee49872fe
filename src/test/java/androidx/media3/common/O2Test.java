/*
 * Exercises o_2 the same three ways as its sibling test: as the channel handler for several
 * webview host calls, as the reply decoder for onPageStarted messages sent toward Dart, and as a
 * Task completion listener. The send helper prepends the webview prefix itself, registers o_2 with
 * the given api and kind, and returns the reply captured before send returns. Each test builds its
 * own engine through the field initializer, so handlers do not carry from one test to the next.
 */
package androidx.media3.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import com.google.android.gms.tasks.Tasks;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.webviewflutter.WebViewProxyApi;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.Reply;
import kotlin.Result;
import v4.CertificateApiImpl;
import v4.FlutterError2;
import v4.HttpAuthHandlerApiImpl;
import v4.ViewApiImpl;

/** o_2's webview handlers, its onPageStarted reply decoder and its crashlytics completion. */
@RunWith(RobolectricTestRunner.class)
public class O2Test {
  private static final String PIGEON = "dev.flutter.pigeon.webview_flutter_android.";
  private final BinaryMessenger messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();

  private Object send(String channel, Object api, int kind, Object... args) {
    // The handler channel is set before the sending channel uses the same name; without it the
    // send finds no handler and the helper returns null.
    new BasicMessageChannel<>(messenger, PIGEON + channel, StandardMessageCodec.INSTANCE, null).setMessageHandler(new o_2(api, kind));
    Object[] reply = new Object[1];
    new BasicMessageChannel<>(messenger, PIGEON + channel, StandardMessageCodec.INSTANCE, null).send(Arrays.asList(args), r -> reply[0] = r);
    return reply[0];
  }

  @Test
  public void webViewHandlers() {
    // Fixed encoded bytes, so the reply can be compared byte for byte.
    byte[] der = {1, 2, 3};
    Certificate certificate = new Certificate("X.509") {
      @Override public byte[] getEncoded() { return der; }
      @Override public void verify(PublicKey key) { }
      @Override public void verify(PublicKey key, String sigProvider) { }
      @Override public String toString() { return "c"; }
      @Override public PublicKey getPublicKey() { return null; }
    };
    // Kind 5 with CertificateApiImpl must answer getEncoded's bytes as the only element of the
    // reply list.
    assertArrayEquals(der, (byte[]) ((List) send("X509Certificate.getEncoded", new CertificateApiImpl(), 5, certificate)).get(0));

    String[] proceeded = new String[2];
    // HttpAuthHandler stub that stores the credentials proceed receives.
    HttpAuthHandler handler = new HttpAuthHandler() {
      @Override public void proceed(String username, String password) { proceeded[0] = username; proceeded[1] = password; }
    };
    // Arguments after the handler must reach proceed in order: username, then password.
    assertEquals(Collections.singletonList(null), send("HttpAuthHandler.proceed", new HttpAuthHandlerApiImpl(), 6, handler, "ann", "pw"));
    assertArrayEquals(new String[] {"ann", "pw"}, proceeded);

    View view = new View(RuntimeEnvironment.getApplication());
    // 4294967396 is 2^32 plus 100, so the handler must keep only the low 32 bits of each long when
    // calling scrollBy: x becomes 100 and y stays 5.
    send("View.scrollBy", new ViewApiImpl(), 7, view, 4294967396L, 5L);
    assertEquals(100, view.getScrollX());
    assertEquals(5, view.getScrollY());

    WebView webView = new WebView(RuntimeEnvironment.getApplication());
    // The long is narrowed to the int 0xFF000000, which is negative as a signed int; the shadow
    // must see that int.
    send("WebView.setBackgroundColor", new WebViewProxyApi(), 8, webView, 4278190080L);
    assertEquals(0xFF000000, shadowOf(webView).getBackgroundColor());

    // A null view makes scrollBy throw inside the handler, which must come back as an error list
    // led by the exception's class name instead of failing the test.
    List error = (List) send("View.scrollBy", new ViewApiImpl(), 7, null, 1L, 1L);
    assertEquals("NullPointerException", error.get(0));
  }

  /** The value a boxed kotlin.Result holds: the success value, or a Result.Failure. */
  private static Object unbox(Object result) throws Exception {
    return Result.class.getMethod("unbox-impl").invoke(result);
  }

  @Test
  public void onPageStartedReplyDecoder() throws Exception {
    String channel = PIGEON + "WebViewClient.onPageStarted";
    List<Object> results = new ArrayList<>();
    BasicMessageChannel<Object> toDart = new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null);
    // Two canned Dart answers: an empty success list, then a three-entry error list.
    for (Object answer : new Object[] {Collections.singletonList(null), Arrays.asList("code", "msg", "details")}) {
      messenger.setMessageHandler(channel, (message, reply) -> reply.reply(answer));
      // Built from a Kotlin function and kind 0, o_2 is the reply callback and hands each decoded
      // Result to the function.
      toDart.send(Arrays.asList("view", "url"), new o_2((kotlin.jvm.functions.Function1<Object, Object>) r -> results.add(r), 0));
    }
    // Clearing the handler leaves the last send with a null reply, which the decoder must report
    // as channel-error.
    messenger.setMessageHandler(channel, null);
    toDart.send(Arrays.asList("view", "url"), new o_2((kotlin.jvm.functions.Function1<Object, Object>) r -> results.add(r), 0));

    // Results follow send order: success, Dart error, missing handler.
    assertEquals(kotlin.Unit.INSTANCE, unbox(results.get(0)));
    FlutterError2 error = (FlutterError2) ((Result.Failure) unbox(results.get(1))).exception;
    assertEquals(Arrays.asList("code", "msg", "details"), Arrays.asList(error.code, error.getMessage(), error.details));
    assertEquals("channel-error", ((FlutterError2) ((Result.Failure) unbox(results.get(2))).exception).code);
  }

  @Test
  public void crashlyticsTaskCompletion() {
    // Each Reply captures either a value or an error code from its listener.
    Reply ok = new Reply();
    Reply failed = new Reply();
    Tasks.forResult("done").addOnCompleteListener(new o_2(ok, 0));
    // A failed task must be reported with error code firebase_crashlytics, while the successful
    // one passes its result through.
    Tasks.forException(new Exception("boom")).addOnCompleteListener(new o_2(failed, 0));
    // Task listeners run on the main looper, so it is idled before checking.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("done", ok.value);
    assertEquals("firebase_crashlytics", failed.errorCode);
  }
}
