/*
 * Sends Pigeon messages to n_2 handlers under the webview channel prefix and checks their effect
 * on HttpAuthHandler, View and WebView objects. It then uses n_2 as the reply decoder for
 * onReceivedLoginRequest. Handler tests read the reply at once, so the handlers must answer on the
 * calling thread. The decoder test registers a handler that returns each answer in turn and
 * collects the kotlin.Result values the decoder produces.
 */
package androidx.media3.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.webviewflutter.WebViewProxyApi;
import io.flutter.plugins.webviewflutter.a0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Result;
import v4.FlutterError2;
import v4.HttpAuthHandlerApiImpl;
import v4.ViewApiImpl;

/** n_2's webview handlers and its onReceivedLoginRequest reply decoder. */
@RunWith(RobolectricTestRunner.class)
public class N2Test {
  private static final String PIGEON = "dev.flutter.pigeon.webview_flutter_android.";
  private final BinaryMessenger messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();

  /**
   * channel is the part after PIGEON; the handler and the sender share the full name.
   */
  private Object send(String channel, Object api, int kind, Object... args) {
    new BasicMessageChannel<>(messenger, PIGEON + channel, StandardMessageCodec.INSTANCE, null).setMessageHandler(new n_2(api, kind));
    Object[] reply = new Object[1];
    new BasicMessageChannel<>(messenger, PIGEON + channel, StandardMessageCodec.INSTANCE, null).send(Arrays.asList(args), r -> reply[0] = r);
    return reply[0];
  }

  @Test
  public void webViewHandlers() {
    boolean[] cancelled = new boolean[1];
    HttpAuthHandler handler = new HttpAuthHandler() {
      @Override public void cancel() { cancelled[0] = true; }
    };
    // Kind 10 cancels the handler passed in and answers a void success.
    assertEquals(Collections.singletonList(null), send("HttpAuthHandler.cancel", new HttpAuthHandlerApiImpl(), 10, handler));
    assertTrue(cancelled[0]);

    View view = new View(RuntimeEnvironment.getApplication());
    // 4294967396 is 2^32 + 100, and the assertion below expects a scroll x of 100, the low 32
    // bits; 7 passes unchanged.
    send("View.scrollTo", new ViewApiImpl(), 11, view, 4294967396L, 7L);
    assertEquals(Arrays.asList(100, 7), Arrays.asList(view.getScrollX(), view.getScrollY()));

    WebView webView = new WebView(RuntimeEnvironment.getApplication());
    a0_2.b chromeClient = new a0_2.b(new a0_2(null));
    // Kind 0 sets the chrome client on the view, and the shadow returns that same object.
    assertEquals(Collections.singletonList(null), send("WebView.setWebChromeClient", new WebViewProxyApi(), 0, webView, chromeClient));
    assertSame(chromeClient, shadowOf(webView).getWebChromeClient());

    // A null handler fails with NullPointerException, reported as the first element of an error
    // list.
    assertEquals("NullPointerException", ((List) send("HttpAuthHandler.cancel", new HttpAuthHandlerApiImpl(), 10, (Object) null)).get(0));
  }

  private static Object unbox(Object result) throws Exception {
    return Result.class.getMethod("unbox-impl").invoke(result);
  }

  @Test
  public void onReceivedLoginRequestReplyDecoder() throws Exception {
    String channel = PIGEON + "WebViewClient.onReceivedLoginRequest";
    List<Object> results = new ArrayList<>();
    BasicMessageChannel<Object> toDart = new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null);
    // Unlike the other decoder tests, the third answer is a reply that is not a list, and it also
    // ends as channel-error.
    for (Object answer : new Object[] {Collections.singletonList(null), Arrays.asList("code", "msg", "details"), "not a list"}) {
      messenger.setMessageHandler(channel, (message, reply) -> reply.reply(answer));
      // The argument list is never checked here; only the answer decides each result.
      toDart.send(Arrays.asList("client", "view", "realm", null, "args"), new n_2((kotlin.jvm.functions.Function1<Object, Object>) r -> results.add(r), 0));
    }

    assertEquals(kotlin.Unit.INSTANCE, unbox(results.get(0)));
    FlutterError2 error = (FlutterError2) ((Result.Failure) unbox(results.get(1))).exception;
    assertEquals(Arrays.asList("code", "msg", "details"), Arrays.asList(error.code, error.getMessage(), error.details));
    assertEquals("channel-error", ((FlutterError2) ((Result.Failure) unbox(results.get(2))).exception).code);
  }
}
