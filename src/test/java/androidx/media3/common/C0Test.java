/*
 * Tests c0(api, kind) handlers on webview_flutter and video_player Pigeon channels of a real
 * engine messenger, reading each reply after idling the main looper. Each case sends an argument
 * list and checks both the reply, a one-element list on success or an error list headed by the
 * exception's class name, and the effect on the api or platform object. It also checks how SSL
 * primary error codes map to a type enum and that listing an asset folder with no entries gives an
 * empty list. A geolocator error callback is covered last.
 */
package androidx.media3.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslError;
import android.os.Looper;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.videoplayer.ExoPlayerEventListener;
import io.flutter.plugins.videoplayer.g_2;
import io.flutter.plugins.videoplayer.k_2;
import io.flutter.plugins.videoplayer.texture.TextureExoPlayerEventListener;
import io.flutter.plugins.webviewflutter.WebViewProxyApi;
import io.flutter.plugins.webviewflutter.a0_2;
import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.Reply;
import errors.LocationErrorCode;
import v4.FileApiImpl;
import v4.FileHandle;
import v4.SslErrorApiImpl;
import v4.SslErrorType;
import v4.WebStorageApiImpl;

/** c0's video_player, asset and webview handlers through the engine's messenger, and its geolocator error callback. */
@RunWith(RobolectricTestRunner.class)
public class C0Test {
  private static final String PIGEON = "dev.flutter.pigeon.webview_flutter_android.";
  private final BinaryMessenger messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();

  /**
   * A handler set on a name replaces any earlier one, and idling the main looper before reading
   * the reply lets a reply posted to that looper arrive.
   */
  private Object send(String channel, Object api, int kind, Object... args) {
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).setMessageHandler(new c0(api, kind));
    Object[] reply = new Object[1];
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).send(new ArrayList<>(Arrays.asList(args)), r -> reply[0] = r);
    shadowOf(Looper.getMainLooper()).idle();
    return reply[0];
  }

  @Test
  public void videoPlayerPlaybackSpeed() {
    k_2 plugin = new k_2();
    ExoPlayer exoPlayer = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
    // The supplier returns the test's own ExoPlayer, so the playback speed can be read straight
    // from it.
    plugin.a.put(1L, new g_2(null, MediaItem.fromUri("asset:///clip.mp4"), null, null, () -> exoPlayer) {
      @Override public ExoPlayerEventListener a(ExoPlayer player, TextureRegistry.SurfaceProducer producer) {
        return new TextureExoPlayerEventListener(player, null);
      }
    });
    String channel = "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.setPlaybackSpeed";
    // The speed travels as a Double and is applied as the float 1.5, which is exact, so the
    // zero-delta assertion holds.
    assertEquals(Collections.singletonList(null), send(channel, plugin, 4, 1L, 1.5));
    assertEquals(1.5f, exoPlayer.getPlaybackParameters().speed, 0f);
    // A speed of 0 is rejected, and the handler reports it as an error list naming
    // IllegalArgumentException.
    assertEquals("IllegalArgumentException", ((List) send(channel, plugin, 4, 1L, 0.0)).get(0));
    exoPlayer.release();
  }

  @Test
  public void assetListOfMissingFolderIsEmpty() {
    FileHandle assets = new FileHandle(RuntimeEnvironment.getApplication().getAssets());
    // For the folder "none" the reply is a list holding an empty list, not an error.
    assertEquals(Collections.singletonList(Collections.emptyList()), send(PIGEON + "FlutterAssetManager.list", new FileApiImpl(), 7, assets, "none"));
  }

  @Test
  public void sslErrorPrimaryErrorToType() {
    // Each listed SslError constant maps to its own enum value, and a code not among them, 6,
    // gives UNKNOWN.
    Object[][] table = {{SslError.SSL_NOTYETVALID, SslErrorType.NOT_YET_VALID}, {SslError.SSL_UNTRUSTED, SslErrorType.UNTRUSTED},
        {SslError.SSL_INVALID, SslErrorType.INVALID}, {6, SslErrorType.UNKNOWN}};
    for (Object[] row : table) {
      // Every error has a null certificate and the same URL, so the primary error is the only
      // input that changes between rows.
      SslError error = new SslError((int) row[0], (android.net.http.SslCertificate) null, "https://example.test");
      assertEquals(Collections.singletonList(row[1]), send(PIGEON + "SslError.getPrimaryError", new SslErrorApiImpl(), 8, error));
    }
  }

  @Test
  public void webViewHandlers() {
    a0_2.b chromeClient = new a0_2.b(null);
    send(PIGEON + "WebChromeClient.setSynchronousReturnValueForOnJsPrompt", new a0_2(null), 9, chromeClient, true);
    // The prompt flag sent as true must end up in the client's e field.
    assertTrue(chromeClient.e);

    boolean[] deleted = new boolean[1];
    // An anonymous WebStorage records the call instead of clearing real storage.
    WebStorage storage = new WebStorage() {
      @Override public void deleteAllData() { deleted[0] = true; }
    };
    assertEquals(Collections.singletonList(null), send(PIGEON + "WebStorage.deleteAllData", new WebStorageApiImpl(null), 10, storage));
    assertTrue(deleted[0]);

    WebView webView = new WebView(RuntimeEnvironment.getApplication());
    // The interface is added first so that its removal shows as the shadow's lookup returning
    // null.
    webView.addJavascriptInterface(new Object(), "bridge");
    send(PIGEON + "WebView.removeJavaScriptChannel", new WebViewProxyApi(), 0, webView, "bridge");
    assertNull(shadowOf(webView).getJavascriptInterface("bridge"));
  }

  @Test
  public void geolocatorErrorGoesToTheResult() {
    Reply result = new Reply();
    // permissionDenied reaches the result as the code PERMISSION_DENIED.
    new c0(result, 0).onError(LocationErrorCode.permissionDenied);
    assertEquals("PERMISSION_DENIED", result.errorCode);
  }
}
