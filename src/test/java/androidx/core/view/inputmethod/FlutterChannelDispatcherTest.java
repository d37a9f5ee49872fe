/*
 * Tests FlutterChannelDispatcher as a message handler on the real channel names of the video
 * player, webview and firebase_core plugins, and as a single-method callback. The send helper
 * registers a dispatcher for a kind, sends the arguments, then idles the main looper once, so it
 * suits only replies given on the main thread or synchronously. The firebase_core test polls
 * instead, because its reply comes back through a Task. Results are one-element lists, and errors
 * are lists starting with the exception's class name and toString.
 */
package androidx.core.view.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.core.view.ViewCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.gms.tasks.Tasks;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.videoplayer.ExoPlayerEventListener;
import io.flutter.plugins.videoplayer.g_2;
import io.flutter.plugins.videoplayer.k_2;
import io.flutter.plugins.videoplayer.texture.TextureExoPlayerEventListener;
import io.flutter.plugins.webviewflutter.a0_2;
import io.flutter.plugins.webviewflutter.d;
import io.flutter.plugins.webviewflutter.w_2;
import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v4.JavaScriptChannel;
import v4.ProxyApiImpl;
import v4.ProxyApiRegistrar;

/** FlutterChannelDispatcher's Pigeon handlers through the engine's messenger, and its single callbacks. */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelDispatcherTest {
  private final BinaryMessenger messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();

  /**
   * Returns null if the handler has not replied by the time the looper is idle.
   */
  private Object send(String channel, Object api, int kind, Object... args) {
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).setMessageHandler(new FlutterChannelDispatcher(api, kind));
    Object[] reply = new Object[1];
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).send(new ArrayList<>(Arrays.asList(args)), r -> reply[0] = r);
    shadowOf(Looper.getMainLooper()).idle();
    return reply[0];
  }

  @Test
  public void videoPlayerVolumeIsClamped() {
    k_2 plugin = new k_2();
    ExoPlayer exoPlayer = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
    // Registers player id 1 with an overridden listener factory so no real surface producer is
    // needed; the lambda supplies the already-built ExoPlayer.
    plugin.a.put(1L, new g_2(null, MediaItem.fromUri("asset:///clip.mp4"), null, null, () -> exoPlayer) {
      @Override public ExoPlayerEventListener a(ExoPlayer player, TextureRegistry.SurfaceProducer producer) {
        return new TextureExoPlayerEventListener(player, null);
      }
    });
    String channel = "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.setVolume";
    // Each row is the requested volume and the expected player volume: 1.5 clamps to 1.0, -0.2 to
    // 0.0, and 0.25 passes through.
    Object[][] table = {{1.5, 1.0f}, {-0.2, 0.0f}, {0.25, 0.25f}};
    for (Object[] row : table) {
      assertEquals(Collections.singletonList(null), send(channel, plugin, 6, 1L, row[0]));
      // Zero delta, since clamped and passed-through values are exact floats.
      assertEquals((float) row[1], exoPlayer.getVolume(), 0f);
    }
    // Unknown texture id 2 yields the error list naming the id in angle brackets.
    List error = (List) send(channel, plugin, 6, 2L, 0.5);
    assertEquals(Arrays.asList("IllegalStateException", "java.lang.IllegalStateException: No player found with textureId <2>"), error.subList(0, 2));
    // Releases the player so its internal threads do not outlive the test.
    exoPlayer.release();
  }

  @Test
  public void webViewHandlers() {
    String p = "dev.flutter.pigeon.webview_flutter_android.";
    ProxyApiRegistrar registrar = new ProxyApiRegistrar();
    // Kind 9 must store the registrar's instance under identifier 7 in its instance manager.
    assertEquals(Collections.singletonList(null), send(p + "instance", new ProxyApiImpl(registrar), 9, 7L));
    assertSame(registrar.instance, registrar.instanceManager.instances.get(7L));

    a0_2.b chromeClient = new a0_2.b(null);
    // With a null api, kind 10 still acts on the client passed as argument, and d must then be
    // true.
    send(p + "WebChromeClient.setSynchronousReturnValueForOnShowFileChooser", null, 10, chromeClient, true);
    assertTrue(chromeClient.d);

    d webViewRegistrar = new d(messenger);
    // Kind 11 must place a WebStorage under identifier 8 in the registrar's instance manager.
    send(p + "WebStorage.instance", new w_2(webViewRegistrar), 11, 8L);
    assertTrue(webViewRegistrar.b.instances.get(8L) instanceof WebStorage);

    WebView webView = new WebView(RuntimeEnvironment.getApplication());
    JavaScriptChannel channel = new JavaScriptChannel("bridge");
    assertEquals(Collections.singletonList(null), send(p + "WebView.addJavaScriptChannel", null, 12, webView, channel));
    // The shadow records JavaScript interfaces by name, so the channel must be registered under
    // its own name.
    assertSame(channel, shadowOf(webView).getJavascriptInterface("bridge"));
    // A null WebView yields an error reply instead of a thrown exception.
    assertEquals("NullPointerException", ((List) send(p + "WebView.addJavaScriptChannel", null, 12, null, channel)).get(0));
  }

  @Test
  public void firebaseCoreSetterAnswersThroughTheTask() throws InterruptedException {
    String channel = "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseAppHostApi.setAutomaticDataCollectionEnabled";
    // Kind 7 with a null api; no app named missing is initialized, so the reply is an
    // IllegalStateException error.
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).setMessageHandler(new FlutterChannelDispatcher(null, 7));
    Object[] reply = new Object[1];
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).send(new ArrayList<>(Arrays.asList("missing", true)), r -> reply[0] = r);
    // Up to 100 rounds of 20 ms: the Task may answer from another thread, so the loop both sleeps
    // and idles the main looper.
    for (int i = 0; i < 100 && reply[0] == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("IllegalStateException", ((List) reply[0]).get(0));
  }

  @Test
  public void singleCallbacks() throws Exception {
    Map<String, Object>[] position = new Map[1];
    new FlutterChannelDispatcher(new MethodChannel.Result() {
      @Override public void success(Object result) { position[0] = (Map<String, Object>) result; }
      @Override public void error(String code, String message, Object details) { }
      @Override public void notImplemented() { }
    }, 0).onLocation(location(1.5, 2.5));
    assertEquals(1.5, position[0].get("latitude"));
    assertEquals(2.5, position[0].get("longitude"));

    HashMap<String, String> teams = new HashMap<>(Map.of("ann", "t1", "bob", "t1"));
    // Each listed key is removed from the map, and the other entries stay.
    new FlutterChannelDispatcher(teams, 0).callback(Collections.singletonList("ann"));
    assertEquals(Map.of("bob", "t1"), teams);

    // construct must return a new instance of the given class.
    assertEquals(StringBuilder.class, new FlutterChannelDispatcher(StringBuilder.class, 0).construct().getClass());
    // transform must map the ack info to its session id.
    assertEquals("s1", new FlutterChannelDispatcher(new com.netease.nimlib.biz.d.k.BatchSessionAckRequest(), 0).transform(new SessionAckInfo("s1", 5L)));

    boolean[] ran = new boolean[1];
    // then must run the Runnable and return a task whose result is null.
    assertEquals(null, ((com.google.android.gms.tasks.Task<?>) new FlutterChannelDispatcher((Runnable) () -> ran[0] = true, 0).then(Tasks.forResult(1))).getResult());
    assertTrue(ran[0]);

    View view = new View(RuntimeEnvironment.getApplication());
    Object[] received = new Object[2];
    ViewCompat.setOnReceiveContentListener(view, new String[] {"image/*"}, (v, payload) -> {
      received[0] = payload.getClip().getItemAt(0).getUri();
      received[1] = payload.getExtras();
      return null;
    });
    Uri uri = Uri.parse("content://images/1");
    InputContentInfoCompat info = new InputContentInfoCompat(uri, new ClipDescription("image", new String[] {"image/png"}), null);
    // With flags 0 the content goes to the view's receive-content listener; a null return from the
    // listener means nothing was left unhandled, so the call reports true.
    assertTrue(new FlutterChannelDispatcher(view, 0).onCommitContent(info, 0, null));
    assertEquals(uri, received[0]);
    // with the read-permission flag the content info rides in the extras
    assertTrue(new FlutterChannelDispatcher(view, 0).onCommitContent(info, InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null));
    // The extras hold the framework InputContentInfo, which is why unwrap gives the object
    // compared.
    assertEquals(info.unwrap(), ((android.os.Bundle) received[1]).getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
  }

  /**
   * Builds a Location with only its coordinates set; the provider name is arbitrary.
   */
  private static Location location(double latitude, double longitude) {
    Location location = new Location("gps");
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    return location;
  }
}
