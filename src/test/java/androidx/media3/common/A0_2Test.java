/*
 * Drives handlers built as a0_2(api, kind) through a real FlutterEngine messenger. Each test
 * registers the handler on a Pigeon channel name, sends a list of arguments with
 * StandardMessageCodec, and checks the reply and the effect on the api object. The kind number
 * picks which call the handler makes, so every channel name is paired with one kind. A success
 * reply is a one-element list holding the result, or null for void. An error comes back as a list
 * headed by a code or by the exception's simple class name. The last test uses the same class
 * directly as a listener event, analytics logger, task continuation, constructor and message
 * transformer.
 */
package androidx.media3.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.gson.JsonIOException;
import com.netease.nimlib.session.IMMessageImpl;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.googlesignin.a_2;
import io.flutter.plugins.videoplayer.ExoPlayerEventListener;
import io.flutter.plugins.videoplayer.g_2;
import io.flutter.plugins.videoplayer.k_2;
import io.flutter.plugins.videoplayer.texture.TextureExoPlayerEventListener;
import io.flutter.plugins.webviewflutter.WebViewProxyApi;
import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v4.CertificateNameApi;
import v4.ProxyApiRegistrar;
import v4.SettingsApi;

/** a0_2's google_sign_in, video_player and webview handlers through the engine's messenger, and its other callbacks. */
@RunWith(RobolectricTestRunner.class)
public class A0_2Test {
  /**
   * Shared prefix of the webview_flutter_android channel names; each test appends the API and
   * method name.
   */
  private static final String PIGEON = "dev.flutter.pigeon.webview_flutter_android.";
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * The same DartExecutor both sends and receives, so a message sent on a channel name reaches the
   * handler set on that name in this test.
   */
  private final BinaryMessenger messenger = new FlutterEngine(context).getDartExecutor();

  /**
   * reply[0] is read as soon as send returns, with no looper idling, so a reply given later reads
   * as null; the consent-screen case in googleSignInRequestScopes relies on this.
   */
  private Object send(String channel, Object api, int kind, Object... args) {
    // Setting a handler replaces any earlier one on the same name, so repeated calls in one test
    // always reach the latest api and kind.
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).setMessageHandler(new a0_2(api, kind));
    Object[] reply = new Object[1];
    // The arguments are copied into a mutable list for the codec, and the callback stores the
    // reply in a one-slot array because a lambda cannot assign a local.
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).send(new ArrayList<>(Arrays.asList(args)), r -> reply[0] = r);
    return reply[0];
  }

  @Test
  public void googleSignInRequestScopes() {
    String channel = "dev.flutter.pigeon.google_sign_in_android.GoogleSignInApi.requestScopes";
    a_2.b delegate = new a_2.b();
    delegate.a_4 = context;
    // The delegate gets both a context and a started Activity; the last step of this test checks
    // an activity launched for a result from that Activity.
    delegate.b = Robolectric.buildActivity(Activity.class).setup().get();
    // With no stored account the call fails at once, and the reply is the error triple of code,
    // message and null details.
    assertEquals(Arrays.asList("sign_in_required", "No account to grant scopes.", null),
        send(channel, delegate, 5, Collections.singletonList("email")));

    // Writing these preferences is what turns the first call's error into success; the granted set
    // holds only email.
    context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
        .putString("defaultGoogleSignInAccount", "someone").putStringSet("grantedScopes", Collections.singleton("email")).commit();
    // Every requested scope is already granted, so the reply is a one-element list holding true,
    // and no pending state is left in e.
    assertEquals(Collections.singletonList(true), send(channel, delegate, 5, Collections.singletonList("email")));
    assertNull(delegate.e);

    // A missing scope is asked for through the consent screen; the reply waits for its activity result.
    assertNull(send(channel, delegate, 5, Arrays.asList("email", "drive")));
    // The request code of the launched activity is checked, and e, empty after the previous call,
    // now carries a non-null d.
    assertEquals(53295, shadowOf(delegate.b).getNextStartedActivityForResult().requestCode);
    assertNotNull(delegate.e.d);
  }

  @Test
  public void videoPlayerDisposeOne() {
    k_2 plugin = new k_2();
    ExoPlayer exoPlayer = new ExoPlayer.Builder(context).build();
    // The wrapper gets a supplier returning the test's own ExoPlayer, and its listener factory is
    // overridden to build a texture listener with null as its second argument.
    plugin.a.put(1L, new g_2(null, MediaItem.fromUri("asset:///clip.mp4"), null, null, () -> exoPlayer) {
      @Override public ExoPlayerEventListener a(ExoPlayer player, TextureRegistry.SurfaceProducer producer) {
        return new TextureExoPlayerEventListener(player, null);
      }
    });
    String channel = "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.dispose";
    // Disposing id 1 gives the void success list and removes the only entry from the player map.
    assertEquals(Collections.singletonList(null), send(channel, plugin, 6, 1L));
    assertEquals(0, plugin.a.size());
    // A second dispose finds no player for id 1; the handler turns the thrown exception into an
    // error list naming IllegalStateException instead of letting it escape.
    assertEquals("IllegalStateException", ((List) send(channel, plugin, 6, 1L)).get(0));
  }

  @Test
  public void webViewHandlers() {
    SslCertificate certificate = new SslCertificate("CN=example.com, O=Example", "CN=Issuer", (java.util.Date) null, null);
    // The O part of the issued-to name, Example, is what getO must return.
    assertEquals(Collections.singletonList("Example"),
        send(PIGEON + "SslCertificateDName.getO", new CertificateNameApi(), 8, certificate.getIssuedTo()));

    // The registrar wraps the same messenger, so objects the handler creates are recorded in its
    // instance manager.
    io.flutter.plugins.webviewflutter.a0_2 chromeApi = new io.flutter.plugins.webviewflutter.a0_2(new ProxyApiRegistrar(messenger));
    // 7 is the identifier for the new client; it is then looked up by that id and must point back
    // to chromeApi.
    assertEquals(Collections.singletonList(null), send(PIGEON + "WebChromeClient.pigeon_defaultConstructor", chromeApi, 9, 7L));
    Object client = ((ProxyApiRegistrar) chromeApi.a).instanceManager.c(7L);
    assertSame(chromeApi, ((io.flutter.plugins.webviewflutter.a0_2.b) client).api);

    // A real WebView's settings let the flag be read back after the call.
    WebSettings settings = new WebView(context).getSettings();
    assertEquals(Collections.singletonList(null), send(PIGEON + "WebSettings.setJavaScriptEnabled", new SettingsApi(), 10, settings, true));
    assertTrue(settings.getJavaScriptEnabled());

    // Only the void reply can be checked, because the call changes no state that this test reads.
    assertEquals(Collections.singletonList(null), send(PIGEON + "WebView.setWebContentsDebuggingEnabled", new WebViewProxyApi(), 0, true));
  }

  @Test
  public void otherCallbacks() throws Exception {
    // Tracks changed, raised through media3's ListenerSet.
    ListenerSet<Player.Listener> listeners = new ListenerSet<>(Looper.getMainLooper(), Clock.DEFAULT, (l, flags) -> { });
    // An empty Tracks is enough, since the check is by identity, not content.
    Tracks tracks = new Tracks(ImmutableList.of());
    Tracks[] seen = new Tracks[1];
    listeners.add(new Player.Listener() {
      @Override public void onTracksChanged(Tracks t) { seen[0] = t; }
    });
    // a0_2 with kind 0 is the event here; the listener is expected to have run by the time
    // sendEvent returns.
    listeners.sendEvent(Player.EVENT_TRACKS_CHANGED, new a0_2(tracks, 0));
    assertSame(tracks, seen[0]);

    // firebase_crashlytics: an analytics event reaches the deferred proxy; a finished task lets its waiter go.
    AnalyticsDeferredProxy proxy = new AnalyticsDeferredProxy();
    Bundle params = new Bundle();
    // The event name and the very Bundle instance must reach the proxy unchanged.
    new a0_2(proxy, 0).logEvent("_ae", params);
    assertEquals("_ae", proxy.events.get(0).first);
    assertSame(params, proxy.events.get(0).second);
    CountDownLatch latch = new CountDownLatch(1);
    // The continuation returns null and counts the latch down; an already completed task is used
    // so nothing has to wait.
    assertNull(new a0_2(latch, 0).then(Tasks.forResult("done")));
    assertEquals(0, latch.getCount());

    // The string given to a0_2 becomes the message of the thrown JsonIOException.
    JsonIOException error = assertThrows(JsonIOException.class, () -> new a0_2("Unable to create instance", 0).construct());
    assertEquals("Unable to create instance", error.getMessage());

    Set<String> uuids = new HashSet<>();
    IMMessageImpl message = new IMMessageImpl("m1");
    // The transform returns the same message and, as a side effect, adds its uuid to the set it
    // was given.
    assertSame(message, new a0_2(uuids, 0).transform(message));
    assertEquals(Collections.singleton("m1"), uuids);
  }
}
