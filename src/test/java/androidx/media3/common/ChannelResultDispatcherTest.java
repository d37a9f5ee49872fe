/*
 * Drives ChannelResultDispatcher(api, kind) over a FlutterEngine messenger, with the kind number
 * choosing the handler's call and also naming the channel. It checks replies and effects for
 * content-URI chunk reads, clearing a stored sign-in account, player disposal, dropping the
 * billing client, certificate dates, text zoom and WebView objects. The chunk reads depend on call
 * order: a y0_2 handler must open the read under request id 5 before kind 4 can fetch chunks. Once
 * the data runs out or the read is cancelled, that id is gone. It also checks how a key-event
 * reply is parsed and three plain callbacks.
 */
package androidx.media3.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Looper;
import android.webkit.WebView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.y0_2;

import com.android.billingclient.api.f;
import com.dtf.face.ui.toyger.FaceShowPresenter;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.telnetec.uri_content.m_2;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.videoplayer.ExoPlayerEventListener;
import io.flutter.plugins.videoplayer.g_2;
import io.flutter.plugins.videoplayer.k_2;
import io.flutter.plugins.videoplayer.texture.TextureExoPlayerEventListener;
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;
import io.flutter.view.TextureRegistry;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import location.FusedLocationClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import r4.BillingHostApiImpl;
import v4.CertificateApi;
import v4.SettingsApi;

/** ChannelResultDispatcher's Pigeon handlers through a FlutterEngine's messenger, its key-event reply and callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ChannelResultDispatcherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BinaryMessenger messenger = new FlutterEngine(context).getDartExecutor();

    /**
     * Waits up to 500 rounds of 10 ms, about five seconds, idling the main looper between waits,
     * because the reply may only come after work posted to that looper runs.
     */
    private Object send(Object api, int kind, Object... args) throws InterruptedException {
        // The channel is named "channel" plus kind, so each kind has its own channel and a new
        // handler for the same kind replaces the old one.
        new BasicMessageChannel<>(messenger, "channel" + kind, StandardMessageCodec.INSTANCE, null).setMessageHandler(new ChannelResultDispatcher(api, kind));
        Object[] reply = new Object[1];
        CountDownLatch replied = new CountDownLatch(1);
        new BasicMessageChannel<>(messenger, "channel" + kind, StandardMessageCodec.INSTANCE, null).send(new ArrayList<>(Arrays.asList(args)), r -> {
            reply[0] = r;
            replied.countDown();
        });
        // The loop ends as soon as the latch is released; if it never is, reply[0] stays null and
        // the caller's assertion fails instead of hanging.
        for (int i = 0; i < 500 && !replied.await(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }

    @Test
    public void pigeonHandlers() throws Exception {
        m_2 uriContent = new m_2();
        uriContent.contentResolver = context.getContentResolver();
        // Three bytes are registered so that, at two bytes a chunk, the reads give {1, 2}, then
        // {3}, then the end.
        shadowOf(uriContent.contentResolver).registerInputStream(Uri.parse("content://media/1"), new ByteArrayInputStream(new byte[] {1, 2, 3}));
        // Opening the read replies with the void success list.
        assertEquals(Collections.singletonList(null), new y0_2Sender().start(uriContent));
        // First fetch for id 5: the full two-byte chunk.
        assertArrayEquals(new byte[] {1, 2}, (byte[]) ((List) send(uriContent, 4, 5L)).get(0));
        // Second fetch: only one byte is left, so the chunk is shorter than two.
        assertArrayEquals(new byte[] {3}, (byte[]) ((List) send(uriContent, 4, 5L)).get(0));
        // With no bytes left the reply holds null, which marks the end of the data.
        assertEquals(Collections.singletonList(null), send(uriContent, 4, 5L));
        // After the end, id 5 is no longer known, so another fetch is an IllegalStateException
        // error.
        assertEquals("IllegalStateException", ((List) send(uriContent, 4, 5L)).get(0));

        io.flutter.plugins.googlesignin.a_2.b signIn = new io.flutter.plugins.googlesignin.a_2.b();
        signIn.c = new GoogleSignInClient(context);
        // A stored default account is written first so the call can be seen removing it.
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit().putString("defaultGoogleSignInAccount", "ann").commit();
        // Kind 5 takes no arguments; it replies with void, leaves e null and removes the stored
        // account key.
        assertEquals(Collections.singletonList(null), send(signIn, 5));
        assertNull(signIn.e);
        assertFalse(context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).contains("defaultGoogleSignInAccount"));

        k_2 videoPlayer = new k_2();
        ExoPlayer exoPlayer = new ExoPlayer.Builder(context).build();
        videoPlayer.a.put(1L, new g_2(null, MediaItem.fromUri("asset:///clip.mp4"), null, null, () -> exoPlayer) {
            @Override public ExoPlayerEventListener a(ExoPlayer player, TextureRegistry.SurfaceProducer producer) {
                return new TextureExoPlayerEventListener(player, null);
            }
        });
        // Kind 6 with no arguments empties the player map, here holding one player.
        assertEquals(Collections.singletonList(null), send(videoPlayer, 6));
        assertEquals(0, videoPlayer.a.size());

        BillingHostApiImpl billing = new BillingHostApiImpl();
        billing.billingClient = new f(null, null);
        // The first call sets billingClient to null.
        assertEquals(Collections.singletonList(null), send(billing, 8));
        assertNull(billing.billingClient);
        // The second call, with no client left, still replies with void success rather than an
        // error.
        assertEquals(Collections.singletonList(null), send(billing, 8));

        SslCertificate certificate = new SslCertificate("CN=a", "CN=b", new Date(5000), new Date(9000));
        // Kind 10 replies with the certificate's valid-not-after date in epoch milliseconds: 9000,
        // not the 5000 start.
        assertEquals(Collections.singletonList(9000L), send(new CertificateApi(), 10, certificate));
        WebView webView = new WebView(context);
        // 4294967396 is 2^32 + 100, too large for an int; the zoom read back is 100, its low 32
        // bits, so the value is narrowed rather than rejected.
        assertEquals(Collections.singletonList(null), send(new SettingsApi(), 11, webView.getSettings(), 4294967396L));
        assertEquals(100, webView.getSettings().getTextZoom());
        assertEquals(Collections.singletonList(null), send(new io.flutter.plugins.webviewflutter.WebViewProxyApi(), 12, webView));
        WebViewClientProxyApi clients = new WebViewClientProxyApi(new v4.ProxyApiRegistrar(messenger));
        // Kind 0 creates a client under identifier 3 in the registrar's instance manager, which is
        // then looked up by that id.
        assertEquals(Collections.singletonList(null), send(clients, 0, 3L));
        assertTrue(((v4.ProxyApiRegistrar) clients.a).b.c(3L) instanceof WebViewClientProxyApi.a_2);
    }

    @Test
    public void cancelBetweenTwoChunksEndsTheRead() throws Exception {
        m_2 uriContent = new m_2();
        uriContent.contentResolver = context.getContentResolver();
        boolean[] closed = {false};
        // The overridden close records that the stream was closed, which the cancel must cause.
        shadowOf(uriContent.contentResolver).registerInputStream(Uri.parse("content://media/1"), new ByteArrayInputStream(new byte[] {1, 2, 3}) {
            @Override public void close() { closed[0] = true; }
        });
        new y0_2Sender().start(uriContent);
        assertArrayEquals(new byte[] {1, 2}, (byte[]) ((List) send(uriContent, 4, 5L)).get(0));
        // The cancel is handled by androidx.activity.result.a_2 with kind 8, on its own channel,
        // holding the same plugin.
        new BasicMessageChannel<>(messenger, "cancel", StandardMessageCodec.INSTANCE, null).setMessageHandler(new androidx.activity.result.a_2(uriContent, 8));
        Object[] cancelled = new Object[1];
        // Cancelling request 5 between the first and second chunk; its reply is read at once, with
        // no idling.
        new BasicMessageChannel<>(messenger, "cancel", StandardMessageCodec.INSTANCE, null).send(Collections.singletonList(5L), r -> cancelled[0] = r);
        assertEquals(Collections.singletonList(null), cancelled[0]);
        // The stream was closed, and the id is gone, so the fetch that would have returned byte 3
        // fails instead.
        assertTrue(closed[0]);
        assertEquals("IllegalStateException", ((List) send(uriContent, 4, 5L)).get(0));
    }

    /** Starts a chunked read of two bytes a chunk under request id 5, as y0_2 does. */
    private class y0_2Sender {
        /**
         * Sends the URI, the request id and the chunk size, in that order, to y0_2 with kind 3.
         */
        Object start(m_2 plugin) throws InterruptedException {
            new BasicMessageChannel<>(messenger, "start", StandardMessageCodec.INSTANCE, null).setMessageHandler(new y0_2(plugin, 3));
            Object[] reply = new Object[1];
            CountDownLatch replied = new CountDownLatch(1);
            new BasicMessageChannel<>(messenger, "start", StandardMessageCodec.INSTANCE, null).send(Arrays.asList("content://media/1", 5L, 2L), r -> {
                reply[0] = r;
                replied.countDown();
            });
            // The await result is ignored and the main looper is not idled; if no reply comes
            // within five seconds, reply[0] is still null and start returns null.
            replied.await(5, TimeUnit.SECONDS);
            return reply[0];
        }
    }

    @Test
    public void keyEventReply() throws Exception {
        // Each case pairs a reply with the expected flag: true only when the JSON has handled set
        // to true; an empty object or a null reply gives false.
        Object[][] cases = {{new JSONObject("{\"handled\":true}"), true}, {new JSONObject("{}"), false}, {null, false}};
        for (Object[] c : cases) {
            // The flag starts as the opposite of the expected value, so a handler that is never
            // called fails the check.
            boolean[] handled = {!(Boolean) c[1]};
            KeyEventChannel.EventResponseHandler handler = isHandled -> handled[0] = isHandled;
            // The dispatcher wraps a y0_2 holding the response handler, and reply must reach that
            // handler with the parsed flag.
            new ChannelResultDispatcher(new y0_2(handler, 0), 0).reply(c[0]);
            assertEquals(c[1], handled[0]);
        }
    }

    @Test
    public void callbacks() {
        List<Object> events = new ArrayList<>();
        EventChannel.EventSink sink = new EventChannel.EventSink() {
            @Override public void success(Object event) { events.add(event); }
            @Override public void error(String code, String message, Object details) { }
        };
        Location location = new Location("gps");
        location.setLatitude(1.5);
        // The location must reach the sink as a map with the latitude under its own key.
        new ChannelResultDispatcher(sink, 0).onLocation(location);
        assertEquals(1.5, ((Map) events.get(0)).get("latitude"));

        FusedLocationClient client = new FusedLocationClient("options");
        // Even with a null argument, the client must end up with its own options as
        // requestedOptions.
        new ChannelResultDispatcher(client, 0).onSuccess(null);
        assertEquals("options", client.requestedOptions);

        FaceShowPresenter presenter = new FaceShowPresenter();
        // After onPreviewSwitchFailed the presenter's beautyPreview must be false.
        new ChannelResultDispatcher(presenter, 0).onPreviewSwitchFailed();
        assertFalse(presenter.beautyPreview);
    }
}
