/*
 * Drives o0_2 through real Flutter message channels and a task listener, checking each kind it is
 * built with. The send helper registers an o0_2 as the handler on a channel name, sends the
 * argument list over a second channel object bound to the same name on the engine's DartExecutor,
 * and returns whatever reply was captured. The reply-decoder test runs the other way: o0_2 is the
 * reply callback for a message sent toward Dart, and its Results collect in one list in send
 * order. The sign-in test attaches o0_2 to finished Tasks and idles the main looper so the
 * listeners run.
 */
package androidx.media3.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import com.google.android.gms.tasks.Tasks;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.googlesignin.a_2;
import io.flutter.plugins.googlesignin.d;
import io.flutter.plugins.webviewflutter.WebViewProxyApi;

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
import v4.PermissionRequestApiImpl;
import v4.SettingsApi;

/** o0_2's path_provider and webview handlers, its onPageFinished reply decoder and google_sign_in's disconnect completion. */
@RunWith(RobolectricTestRunner.class)
public class O0_2Test {
  /**
   * Prefix shared by every webview channel; a full name adds the API and method, as in
   * WebView.postUrl.
   */
  private static final String PIGEON = "dev.flutter.pigeon.webview_flutter_android.";
  /**
   * JUnit builds a fresh test instance for each test, so each test gets its own engine and
   * handlers registered by one test never answer another.
   */
  private final BinaryMessenger messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();

  /**
   * kind picks the case o0_2 runs against api; the reply is read right after send, so the helper
   * returns null unless the handler replies before send returns.
   */
  private Object send(String channel, Object api, int kind, Object... args) {
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).setMessageHandler(new o0_2(api, kind));
    Object[] reply = new Object[1];
    // Arguments travel as one list. A success reply is a list holding the result, and a failure is
    // a list whose first entry is the exception's class name, as the NullPointerException check
    // below shows.
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).send(Arrays.asList(args), r -> reply[0] = r);
    return reply[0];
  }

  @Test
  public void pathProviderCacheDirectory() {
    io.flutter.plugins.pathprovider.b plugin = new io.flutter.plugins.pathprovider.b();
    // The temporary path is expected to be exactly this context's cache directory.
    plugin.a_4 = RuntimeEnvironment.getApplication();
    String channel = "dev.flutter.pigeon.path_provider_android.PathProviderApi.getTemporaryPath";
    assertEquals(Collections.singletonList(plugin.a_4.getCacheDir().getPath()), send(channel, plugin, 5));
    // With the context cleared, the handler must not throw into the test; it answers with an error
    // list led by NullPointerException.
    plugin.a_4 = null;
    assertEquals("NullPointerException", ((List) send(channel, plugin, 5)).get(0));
  }

  @Test
  public void webViewHandlers() {
    io.flutter.plugins.webviewflutter.a_2 manager = new io.flutter.plugins.webviewflutter.a_2();
    WebViewProxyApi.WebViewPlatformView platformView = new WebViewProxyApi.WebViewPlatformView(RuntimeEnvironment.getApplication());
    // Id 1 holds a WebView platform view and id 2 a plain string, so remove is tried on an
    // instance that is a view and on one that is not.
    manager.b(1L, platformView);
    manager.b(2L, "other");
    for (long id : new long[] {1L, 2L}) {
      // Each remove answers an empty success: a one-element list holding null.
      assertEquals(Collections.singletonList(null), send(PIGEON + "PigeonInternalInstanceManager.remove", manager, 6, id));
    }
    // Removing the platform view must destroy it, and after both removals the manager must hold no
    // instances.
    assertTrue(shadowOf(platformView).wasDestroyCalled());
    assertTrue(manager.d.isEmpty());

    boolean[] denied = new boolean[1];
    // Bare PermissionRequest whose deny flips a flag, so the test can see the handler called it.
    PermissionRequest request = new PermissionRequest() {
      @Override public android.net.Uri getOrigin() { return null; }
      @Override public String[] getResources() { return new String[0]; }
      @Override public void grant(String[] resources) { }
      @Override public void deny() { denied[0] = true; }
    };
    send(PIGEON + "PermissionRequest.deny", new PermissionRequestApiImpl(), 7, request);
    assertTrue(denied[0]);

    String[] posted = new String[1];
    // postUrl is overridden to record its arguments instead of loading, joining URL and body text
    // with one space.
    WebView webView = new WebView(RuntimeEnvironment.getApplication()) {
      @Override public void postUrl(String url, byte[] postData) { posted[0] = url + " " + new String(postData); }
    };
    // The settings object sent over the channel is the one read back, so the true flag must land
    // on it.
    send(PIGEON + "WebSettings.setLoadWithOverviewMode", new SettingsApi(), 8, webView.getSettings(), true);
    assertTrue(webView.getSettings().getLoadWithOverviewMode());
    // Kind 0 with a WebViewProxyApi handles postUrl; the byte array must pass through the codec
    // unchanged and arrive as the post body.
    send(PIGEON + "WebView.postUrl", new WebViewProxyApi(), 0, webView, "https://example.test/form", "a=1".getBytes());
    assertEquals("https://example.test/form a=1", posted[0]);
  }

  /** The value a boxed kotlin.Result holds: the success value, or a Result.Failure. */
  private static Object unbox(Object result) throws Exception {
    // Looked up by name because the dash in the Kotlin method name makes it impossible to call
    // from Java source.
    return Result.class.getMethod("unbox-impl").invoke(result);
  }

  @Test
  public void onPageFinishedReplyDecoder() throws Exception {
    String channel = PIGEON + "WebViewClient.onPageFinished";
    List<Object> results = new ArrayList<>();
    BasicMessageChannel<Object> toDart = new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null);
    // Two canned Dart answers: an empty success list, then a three-entry error list of code,
    // message and details.
    for (Object answer : new Object[] {Collections.singletonList(null), Arrays.asList("code", "msg", "details")}) {
      // Swapping the handler before each send makes that send receive the matching answer.
      messenger.setMessageHandler(channel, (message, reply) -> reply.reply(answer));
      // Built from a Kotlin function and kind 0, o0_2 is the reply callback, turning the raw reply
      // into a Result handed to the function.
      toDart.send(Arrays.asList("view", "url"), new o0_2((kotlin.jvm.functions.Function1<Object, Object>) r -> results.add(r), 0));
    }
    // With no handler the third send gets a null reply, which the decoder must turn into a
    // channel-error failure.
    messenger.setMessageHandler(channel, null);
    toDart.send(Arrays.asList("view", "url"), new o0_2((kotlin.jvm.functions.Function1<Object, Object>) r -> results.add(r), 0));

    // Results follow send order: success, Dart error, then missing handler; index 1 must keep
    // code, message and details.
    assertEquals(kotlin.Unit.INSTANCE, unbox(results.get(0)));
    FlutterError2 error = (FlutterError2) ((Result.Failure) unbox(results.get(1))).exception;
    assertEquals(Arrays.asList("code", "msg", "details"), Arrays.asList(error.code, error.getMessage(), error.details));
    assertEquals("channel-error", ((FlutterError2) ((Result.Failure) unbox(results.get(2))).exception).code);
  }

  @Test
  public void googleSignInDisconnectCompletion() {
    List<Object> answers = new ArrayList<>();
    // Completion stub: b records success and a records the error's code, which the test expects to
    // be a FlutterError2.
    d.h_2 result = new d.h_2() {
      @Override public void b() { answers.add("done"); }
      @Override public void a(Throwable error) { answers.add(((FlutterError2) error).code); }
    };
    a_2.b delegate = new a_2.b();
    // The disconnect listener needs a pending operation to answer; after a successful task it must
    // clear it.
    delegate.e = new a_2.PendingOperation(result, null);
    Tasks.forResult(null).addOnCompleteListener(new o0_2(delegate, 4));
    // Task listeners run on the main looper, so it must be idled before checking.
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(delegate.e);
    delegate.e = new a_2.PendingOperation(result, null);
    Tasks.forException(new Exception("no")).addOnCompleteListener(new o0_2(delegate, 4));
    shadowOf(Looper.getMainLooper()).idle();
    // A successful task reports done and a failed one an error with code status.
    assertEquals(Arrays.asList("done", "status"), answers);
  }
}
