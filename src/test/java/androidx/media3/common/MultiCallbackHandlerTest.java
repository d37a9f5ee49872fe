/*
 * Tests MultiCallbackHandler both as a Pigeon message handler and as a reply decoder, with the
 * target object and a kind number choosing the behavior. Handler tests register it on a channel,
 * send an argument list on the same messenger and read the reply list at once. Decoder tests go
 * the other way. A handler on the messenger answers each message, or none is registered, and
 * MultiCallbackHandler turns each answer into a result for its callback. The last test uses it as
 * a media3 listener event that carries a state's shuffle flag.
 */
package androidx.media3.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;

import com.telnetec.uri_content.ResultCallbackAdapter;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.webviewflutter.WebViewProxyApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v4.CookieApi;
import v4.FlutterError2;
import v4.SettingsApi;
import v4.ProxyApiRegistrar;

/** MultiCallbackHandler's Pigeon handlers, its onJsPrompt / onReceivedHttpAuthRequest reply decoders and its player event. */
@RunWith(RobolectricTestRunner.class)
public class MultiCallbackHandlerTest {
  private static final String PIGEON = "dev.flutter.pigeon.webview_flutter_android.";
  private final BinaryMessenger messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();

  /**
   * Reads the reply without waiting, so it works only for handlers that answer on the calling
   * thread.
   */
  private Object send(String channel, Object api, int kind, Object... args) {
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).setMessageHandler(new MultiCallbackHandler(api, kind));
    Object[] reply = new Object[1];
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).send(Arrays.asList(args), r -> reply[0] = r);
    return reply[0];
  }

  @Test
  public void pathProviderDocumentsDirectory() {
    io.flutter.plugins.pathprovider.b plugin = new io.flutter.plugins.pathprovider.b();
    plugin.a_4 = RuntimeEnvironment.getApplication();
    String channel = "dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationDocumentsPath";
    // The documents path is the app's flutter directory, made by getDir in private mode (0).
    assertEquals(Collections.singletonList(plugin.a_4.getDir("flutter", 0).getPath()), send(channel, plugin, 5));
    plugin.a_4 = null;
    // With no context the handler fails, and the reply's first element is the exception's class
    // name.
    assertEquals("NullPointerException", ((List) send(channel, plugin, 5)).get(0));
  }

  @Test
  public void webViewHandlers() {
    CookieApi cookies = new CookieApi();
    // The registrar keeps the instances created for identifiers sent from Dart.
    cookies.a = new ProxyApiRegistrar(messenger);
    assertEquals(Collections.singletonList(null), send(PIGEON + "CookieManager.instance", cookies, 7, 3L));
    // Kind 7 stores the CookieManager singleton under identifier 3 and answers a void success.
    assertSame(CookieManager.getInstance(), cookies.a.b.c(3L));

    boolean[] forward = new boolean[1];
    WebView webView = new WebView(RuntimeEnvironment.getApplication()) {
      @Override public void goForward() { forward[0] = true; }
    };
    // Kind 9 on SettingsApi sets the display zoom controls flag on the settings passed in.
    send(PIGEON + "WebSettings.setDisplayZoomControls", new SettingsApi(), 9, webView.getSettings(), true);
    assertTrue(webView.getSettings().getDisplayZoomControls());
    // Kind 0 calls goForward on the passed view, which reaches the override.
    assertEquals(Collections.singletonList(null), send(PIGEON + "WebView.goForward", new WebViewProxyApi(), 0, webView));
    assertTrue(forward[0]);
  }

  /** Answers channel with each of answers in turn (null: nobody listens), decoding each reply with decoder. */
  private void replies(String channel, Object[] answers, MultiCallbackHandler decoder) {
    BasicMessageChannel<Object> toDart = new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null);
    for (Object answer : answers) {
      // A null answer removes the handler, so the message gets no reply and the decoder sees a
      // missing answer; otherwise the handler replies with the answer unchanged.
      messenger.setMessageHandler(channel, answer == null ? null : (message, reply) -> reply.reply(answer));
      // The decoder is passed as the Reply, so it receives whatever comes back for this message.
      toDart.send(Arrays.asList("view", "text"), decoder);
    }
  }

  @Test
  public void onJsPromptReplyDecoder() {
    List<Object> answered = new ArrayList<>();
    BasicMessageChannel.Reply<Object> toPlatform = answered::add;
    Object[] answers = {Collections.singletonList("typed"), Arrays.asList("code", "msg", "details"), null};
    // Kind 8 forwards each decoded result to toPlatform through the adapter, so answered receives
    // plain reply lists.
    replies(PIGEON + "WebChromeClient.onJsPrompt", answers, new MultiCallbackHandler(new ResultCallbackAdapter(toPlatform, 0), 8));

    assertEquals(Collections.singletonList("typed"), answered.get(0));
    assertEquals(Arrays.asList("code", "msg", "details"), answered.get(1));
    // The missing reply arrives as an error list led by channel-error.
    assertEquals("channel-error", ((List) answered.get(2)).get(0));
  }

  @Test
  public void onReceivedHttpAuthRequestReplyDecoder() throws Exception {
    List<Object> results = new ArrayList<>();
    Object[] answers = {Collections.singletonList(null), Arrays.asList("code", "msg", "details"), null};
    replies(PIGEON + "WebViewClient.onReceivedHttpAuthRequest", answers,
        new MultiCallbackHandler((kotlin.jvm.functions.Function1<Object, Object>) r -> results.add(r), 0));

    assertEquals(Unit.INSTANCE, unbox(results.get(0)));
    FlutterError2 error = (FlutterError2) ((Result.Failure) unbox(results.get(1))).exception;
    assertEquals(Arrays.asList("code", "msg", "details"), Arrays.asList(error.code, error.getMessage(), error.details));
    // Only the unanswered message becomes channel-error.
    assertEquals("channel-error", ((FlutterError2) ((Result.Failure) unbox(results.get(2))).exception).code);
  }

  private static Object unbox(Object result) throws Exception {
    return Result.class.getMethod("unbox-impl").invoke(result);
  }

  @Test
  public void listenerEventReportsShuffleMode() {
    ListenerSet<Player.Listener> listeners = new ListenerSet<>(Looper.getMainLooper(), Clock.DEFAULT, (listener, flags) -> { });
    List<Boolean> seen = new ArrayList<>();
    listeners.add(new Player.Listener() {
      @Override public void onShuffleModeEnabledChanged(boolean enabled) { seen.add(enabled); }
    });
    SimpleBasePlayer.State state = new SimpleBasePlayer.State.Builder().setShuffleModeEnabled(true).build();
    // Kind 0 with a state is the event body: it passes the state's shuffle flag to the listener.
    listeners.sendEvent(Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED, new MultiCallbackHandler(state, 0));
    assertEquals(Collections.singletonList(true), seen);
  }
}
