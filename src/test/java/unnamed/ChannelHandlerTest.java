/*
 * Exercises ChannelHandler, a single class whose int kind chooses its role. It can be a Pigeon
 * message handler that unpacks the argument list, calls the matching API and replies, or a reply
 * decoder passed to BasicMessageChannel.send. It can also wrap a track-selection factory. The send
 * helper installs a handler and reads its reply synchronously. A success replies a one-element
 * list, and a thrown error a three-element list. The decoder test uses a peer channel that replies
 * an empty list, an error list, or nothing at all.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.http.SslCertificate;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.media3.common.Format;
import androidx.media3.common.KotlinResults;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;

import com.android.billingclient.api.f;
import com.telnetec.uri_content.ResultCallbackAdapter;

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

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import r4.BillingHostApiImpl;
import r4.BillingResultInfo;
import v4.CertificateApi;
import v4.CookieApi;
import v4.FlutterError2;
import v4.SettingsApi;

/** ChannelHandler's Pigeon handlers and reply decoders, and its track-selection factory. */
@RunWith(RobolectricTestRunner.class)
public class ChannelHandlerTest {
  private final BinaryMessenger messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();

  /**
   * Every call builds a channel with the same name on the shared messenger, so the new handler
   * replaces the last one. The arguments become a mutable list that serves as the Pigeon message.
   */
  private List<?> send(Object api, int kind, Object... args) {
    BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, "dev.flutter.pigeon.ChannelHandler", StandardMessageCodec.INSTANCE, null);
    channel.setMessageHandler(new ChannelHandler(api, kind));
    Object[] reply = new Object[1];
    channel.send(new ArrayList<>(Arrays.asList(args)), r -> reply[0] = r);
    return (List<?>) reply[0];
  }

  @Test
  public void pigeonHandlers() {
    Payload payload = new Payload();
    List<Payload> handled = new ArrayList<>();
    // Kind 0 passes the first argument to a PayloadHandler and replies [null] because the call
    // returns nothing.
    assertEquals(Collections.singletonList(null), send((PayloadHandler) handled::add, 0, payload));
    assertSame(payload, handled.get(0));
    // An exception thrown by the API becomes a three-element error reply instead of escaping the
    // handler.
    assertEquals(3, send((PayloadHandler) p -> { throw new IllegalStateException("no"); }, 0, payload).size());

    a_2.b signIn = new a_2.b();
    d.c_2 params = new d.c_2();
    // Kind 7 hands the init parameters to the sign-in API as they are, which assertSame confirms.
    assertEquals(Collections.singletonList(null), send(signIn, 7, params));
    assertSame(params, signIn.initParams);

    io.flutter.plugins.pathprovider.b paths = new io.flutter.plugins.pathprovider.b();
    paths.a_4 = RuntimeEnvironment.getApplication();
    // Kind 8 replies the cache directory of the context held in a_4. With no context set, the
    // first element of the error reply is the exception's simple class name.
    assertEquals(Collections.singletonList(paths.a_4.getCacheDir().getPath()), send(paths, 8));
    assertEquals("NullPointerException", send(new io.flutter.plugins.pathprovider.b(), 8).get(0));

    // Kind 9 with no billing client replies an UNAVAILABLE error with a reconnect message and null
    // details.
    assertEquals(Arrays.asList("UNAVAILABLE", "BillingClient is unset. Try reconnecting.", null), send(new BillingHostApiImpl(), 9));
    BillingHostApiImpl billing = new BillingHostApiImpl();
    billing.billingClient = new f(null, null);
    // A client built with null arguments answers a BillingResultInfo whose response code is -1.
    assertEquals(-1L, ((BillingResultInfo) send(billing, 9).get(0)).responseCode);

    CookieManager cookies = CookieManager.getInstance();
    // Kind 10 sets the cookie on the manager passed in. With a null manager, the same call gives
    // an error reply.
    assertEquals(Collections.singletonList(null), send(new CookieApi(), 10, cookies, "https://example.org", "a=b"));
    assertEquals("a=b", cookies.getCookie("https://example.org"));
    assertEquals(3, send(new CookieApi(), 10, null, "https://example.org", "a=b").size());

    SslCertificate certificate = new SslCertificate("CN=Site", "CN=Issuer", "20200101000000Z", "20300101000000Z");
    // Kind 11 replies the certificate's issuer name, and its common name is read from that name.
    assertEquals("Issuer", ((SslCertificate.DName) send(new CertificateApi(), 11, certificate).get(0)).getCName());

    WebView webView = new WebView(RuntimeEnvironment.getApplication());
    WebSettings settings = webView.getSettings();
    // Kind 13 turns on built-in zoom controls in the settings passed in.
    assertEquals(Collections.singletonList(null), send(new SettingsApi(), 13, settings, true));
    assertTrue(settings.getBuiltInZoomControls());

    assertEquals(Collections.singletonList(false), send(new WebViewProxyApi(), 14, webView));
    // The cast makes varargs pass one null element, so the handler receives a null WebView rather
    // than a null argument array.
    assertEquals(3, send(new WebViewProxyApi(), 14, (Object) null).size());
  }

  @Test
  public void replyDecoders() {
    // Each row pairs the peer's answer with the expected error code. An empty list means success
    // and a code list means a Flutter error. Null means the peer has no handler, so the reply is
    // null and the decoder reports channel-error.
    Object[][] rows = {
        {Collections.emptyList(), null},
        {Arrays.asList("bad", "it failed", "why"), "bad"},
        {null, "channel-error"},
    };
    for (Object[] row : rows) {
      BasicMessageChannel<Object> peer = new BasicMessageChannel<>(messenger, "dev.flutter.pigeon.peer", StandardMessageCodec.INSTANCE, null);
      peer.setMessageHandler(row[0] == null ? null : (message, reply) -> reply.reply(row[0]));

      List<Object> alert = new ArrayList<>();
      // Kind 12 decodes into a ResultCallbackAdapter over a reply. A success reaches alert as
      // [Unit], and an error reaches it as a list whose first element is the code.
      peer.send(Collections.emptyList(), new ChannelHandler(new ResultCallbackAdapter((BasicMessageChannel.Reply<Object>) alert::add, 0), 12));
      assertEquals(row[1] == null ? Collections.singletonList(Unit.INSTANCE) : row[1], row[1] == null ? alert.get(0) : ((List<?>) alert.get(0)).get(0));

      Object[] form = new Object[1];
      // Kind 3 hands a Kotlin Result to a Function1. A failure carries a FlutterError2, and its
      // code is compared with the row.
      peer.send(Collections.emptyList(), new ChannelHandler((kotlin.jvm.functions.Function1<Object, Unit>) r -> { form[0] = r; return Unit.INSTANCE; }, 3));
      Throwable error = KotlinResults.exceptionOrNull(form[0]);
      assertEquals(row[1], error == null ? null : ((FlutterError2) error).code);
    }
  }

  @Test
  public void adaptiveSelectionIsRandom() {
    TrackGroup group = new TrackGroup(new Format.Builder().setId("a").build(), new Format.Builder().setId("b").build());
    // Used as a factory, ChannelHandler passes adaptive definitions to the wrapped
    // RandomTrackSelection.Factory. The resulting selection therefore covers both tracks of the
    // group.
    ExoTrackSelection selection = new ChannelHandler(new RandomTrackSelection.Factory(), 0)
        .createAdaptiveTrackSelection(new ExoTrackSelection.Definition(group, 0, 1));
    assertTrue(selection instanceof RandomTrackSelection);
    assertEquals(2, selection.length());
  }
}
