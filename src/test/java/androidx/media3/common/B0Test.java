/*
 * Exercises b0(api, kind) handlers on video_player and webview_flutter Pigeon channels of a real
 * engine messenger, judging each by its reply list and its effect on the api object. Here send
 * idles the main looper before reading the reply, so replies posted to the main thread are seen
 * too. It also covers the outgoing direction, where b0 wraps a callback API and sends a
 * user-choice billing message that the test catches on the receiving channel. Two plain callbacks,
 * a geolocator error and a metadata event, close the file.
 */
package androidx.media3.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslCertificate;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.media3.exoplayer.ExoPlayer;

import com.android.billingclient.api.r_2;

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

import inapppurchase.UserChoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.Reply;
import errors.LocationErrorCode;
import r4.BillingCallbackApi;
import r4.ProductType;
import v4.CertificateNameApi;

/** b0's video_player, webview and user-choice billing messages through the engine's messenger, its geolocator error and player event. */
@RunWith(RobolectricTestRunner.class)
public class B0Test {
  private static final String PIGEON = "dev.flutter.pigeon.webview_flutter_android.";
  private final BinaryMessenger messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();

  /**
   * Registers b0 on the channel, sends the arguments as one list and runs queued main-looper tasks
   * before reading the reply; without the idle a reply posted back to the main thread would still
   * read as null.
   */
  private Object send(String channel, Object api, int kind, Object... args) {
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).setMessageHandler(new b0(api, kind));
    Object[] reply = new Object[1];
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).send(new ArrayList<>(Arrays.asList(args)), r -> reply[0] = r);
    shadowOf(Looper.getMainLooper()).idle();
    return reply[0];
  }

  @Test
  public void videoPlayerLooping() {
    k_2 plugin = new k_2();
    ExoPlayer exoPlayer = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
    // The player is the test's own ExoPlayer, returned by the supplier, so its repeat mode can be
    // read directly.
    plugin.a.put(1L, new g_2(null, MediaItem.fromUri("asset:///clip.mp4"), null, null, () -> exoPlayer) {
      @Override public ExoPlayerEventListener a(ExoPlayer player, TextureRegistry.SurfaceProducer producer) {
        return new TextureExoPlayerEventListener(player, null);
      }
    });
    String channel = "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.setLooping";
    // Each row pairs the flag sent with the repeat mode expected: true gives REPEAT_MODE_ALL,
    // false gives REPEAT_MODE_OFF. Running true before false shows the mode is also switched back.
    Object[][] table = {{true, Player.REPEAT_MODE_ALL}, {false, Player.REPEAT_MODE_OFF}};
    for (Object[] row : table) {
      assertEquals(Collections.singletonList(null), send(channel, plugin, 5, 1L, row[0]));
      assertEquals(row[1], exoPlayer.getRepeatMode());
    }
    // A null flag yields an error list naming NullPointerException, so the handler catches the
    // failure rather than throwing.
    assertEquals("NullPointerException", ((List) send(channel, plugin, 5, 1L, null)).get(0));
    // The player built for this test is released here, after the last call that uses it.
    exoPlayer.release();
  }

  @Test
  public void webViewHandlers() {
    WebView webView = new WebView(RuntimeEnvironment.getApplication());
    WebViewClient client = new WebViewClient();
    // The WebView shadow records the client passed in, so the same instance must come back.
    assertEquals(Collections.singletonList(null), send(PIGEON + "WebView.setWebViewClient", new WebViewProxyApi(), 0, webView, client));
    assertSame(client, shadowOf(webView).getWebViewClient());

    // The client is built with a null api; only its c field is read afterwards.
    a0_2.b chromeClient = new a0_2.b(null);
    // The reply is not checked; the effect is that the synchronous return flag for the file
    // chooser lands in c.
    send(PIGEON + "WebChromeClient.setSynchronousReturnValueForOnShowFileChooser", new a0_2(null), 10, chromeClient, true);
    assertTrue(chromeClient.c);

    SslCertificate certificate = new SslCertificate("CN=host.test, O=Org, OU=Unit", "CN=Issuer", new Date(0), new Date());
    // The OU part of the issued-to name, Unit, is what getUName must return.
    assertEquals(Collections.singletonList("Unit"), send(PIGEON + "SslCertificateDName.getUName", new CertificateNameApi(), 9, certificate.getIssuedTo()));
  }

  @Test
  public void userChoiceBillingGoesToDart() throws Exception {
    List<Object> received = new ArrayList<>();
    String channel = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling";
    // The test answers this callback channel itself, recording the message and replying with the
    // void success list.
    new BasicMessageChannel<>(messenger, channel, StandardMessageCodec.INSTANCE, null).setMessageHandler((message, reply) -> {
      received.add(message);
      reply.reply(Collections.singletonList(null));
    });
    // An empty original transaction id is sent so the test can check it arrives as null in the
    // message.
    JSONObject json = new JSONObject().put("originalExternalTransactionId", "").put("externalTransactionToken", "token");
    // The three products cover both known types and an unknown one: "inapp" gives INAPP, "subs"
    // gives SUBS, and "unknown" also ends up as INAPP, as asserted below.
    ArrayList<r_2.a_2> products = new ArrayList<>(Arrays.asList(new r_2.a_2("coins", "inapp", null), new r_2.a_2("pro", "subs", "offer"),
        new r_2.a_2("other", "unknown", null)));
    // b0 with kind 7 turns the user-choice details into a UserChoiceMessage and sends it through
    // the callback API on the same messenger.
    new b0(new BillingCallbackApi(messenger), 7).onUserSelectedAlternativeBilling(new r_2(json, products));
    // Idling lets a delivery posted to the main looper finish before the captured message is read.
    shadowOf(Looper.getMainLooper()).idle();
    // The captured message is a list whose first element is the UserChoiceMessage.
    UserChoiceMessage message = (UserChoiceMessage) ((List) received.get(0)).get(0);
    assertNull(message.originalExternalTransactionId);
    assertEquals("token", message.externalTransactionToken);
    assertEquals(Arrays.asList(ProductType.INAPP, ProductType.SUBS, ProductType.INAPP),
        Arrays.asList(message.products.get(0).type, message.products.get(1).type, message.products.get(2).type));
    assertEquals("offer", message.products.get(1).offerToken);
  }

  @Test
  public void geolocatorErrorAndPlayerEvent() {
    Reply result = new Reply();
    // The enum constant reaches the result as the upper-case code LOCATION_SERVICES_DISABLED.
    new b0(result, 0).onError(LocationErrorCode.locationServicesDisabled);
    assertEquals("LOCATION_SERVICES_DISABLED", result.errorCode);

    MediaMetadata metadata = new MediaMetadata.Builder().setTitle("clip").build();
    MediaMetadata[] seen = new MediaMetadata[1];
    // invoke must hand the listener the very metadata instance given to b0, not a copy.
    new b0(metadata, 0).invoke(new Player.Listener() {
      @Override public void onMediaMetadataChanged(MediaMetadata m) { seen[0] = m; }
    });
    assertSame(metadata, seen[0]);
  }
}
