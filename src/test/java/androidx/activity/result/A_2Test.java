/*
 * Drives a_2 both as a Flutter message handler and as a plain callback object. The send helper
 * installs a new a_2 for a kind on a real FlutterEngine's messenger, posts the arguments as a list
 * through a second channel object with the same name, and pumps the Robolectric main looper until
 * the reply arrives or about five seconds pass. Handler tests then check the reply list: one
 * element for a result, or the three-element error form of class name, message and details. The
 * remaining tests call a_2's callback methods directly with a listener or container and check what
 * reached it.
 */
package androidx.activity.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.android.billingclient.api.f;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Tasks;

import errors.LocationErrorCode;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import p4.TaskReplyListener;
import r4.BillingHostApiImpl;
import r4.BillingResultMessage;
import v4.CustomViewCallbackApi;
import v4.ProxyApiRegistrar;
import v4.SettingsApi;

/** result/a_2's Pigeon handlers, sent through a FlutterEngine's messenger, and its forwarding callbacks. */
@RunWith(RobolectricTestRunner.class)
public class A_2Test {
    /**
     * Robolectric's application context; usable only under the Robolectric runner.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test method, so each test gets its own engine and handlers
     * from one test never answer another.
     */
    private final BinaryMessenger messenger = new FlutterEngine(context).getDartExecutor();

    /** Sends args to an a_2 handler on its channel and waits for the reply, which may come from another thread. */
    private List<?> send(Object api, int kind, Object... args) throws InterruptedException {
        // The handler is set before sending so the message below is routed to this a_2; reusing a
        // kind in the same test replaces the earlier handler on that channel name.
        new BasicMessageChannel<>(messenger, "channel" + kind, StandardMessageCodec.INSTANCE, null).setMessageHandler(new a_2(api, kind));
        // One-slot array so the reply lambda can store its value despite the effectively-final
        // capture rule.
        Object[] reply = new Object[1];
        CountDownLatch replied = new CountDownLatch(1);
        // StandardMessageCodec encodes any List, and the handler receives the arguments decoded in
        // this order.
        new BasicMessageChannel<>(messenger, "channel" + kind, StandardMessageCodec.INSTANCE, null).send(new ArrayList<>(Arrays.asList(args)), r -> {
            reply[0] = r;
            replied.countDown();
        });
        // Up to 500 rounds of 10 ms, idling the main looper each round so replies posted to the
        // main thread are delivered; a reply from a background thread trips the latch directly. If
        // nothing arrives, null is returned and the caller's assertion fails.
        for (int i = 0; i < 500 && !replied.await(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Every reply here is a list; a non-list reply would throw ClassCastException.
        return (List<?>) reply[0];
    }

    @Test
    public void webViewHandlers() throws Exception {
        WebView view = new WebView(context);
        // Kind 15 with SettingsApi answers with the settings' user-agent string as a one-element
        // list.
        assertEquals(Collections.singletonList(view.getSettings().getUserAgentString()), send(new SettingsApi(), 15, view.getSettings()));
        // The same kind with an anonymous v_2 yields a three-element reply, the error form.
        assertEquals(3, send(new io.flutter.plugins.webviewflutter.v_2() { }, 15, view.getSettings()).size());

        int[] hidden = {0};
        // Kind 14 invokes the given callback and replies with a null result; the counter shows it
        // ran exactly once.
        assertEquals(Collections.singletonList(null), send(new CustomViewCallbackApi(), 14, (android.webkit.WebChromeClient.CustomViewCallback) () -> hidden[0]++));
        assertEquals(1, hidden[0]);

        // The url-loading override flag: each client kind holds it; any other client is refused.
        WebViewClientProxyApi api = new WebViewClientProxyApi(new ProxyApiRegistrar());
        WebViewClientProxyApi.a_2 client = new WebViewClientProxyApi.a_2(api);
        // Kind 17 sets the flag on this client, after which shouldOverrideUrlLoading returns true
        // even for a null request.
        assertEquals(Collections.singletonList(null), send(api, 17, client, true));
        assertTrue(client.shouldOverrideUrlLoading(view, (android.webkit.WebResourceRequest) null));
        WebViewClientProxyApi.WebViewClientCompatImpl compat = new WebViewClientProxyApi.WebViewClientCompatImpl();
        assertEquals(Collections.singletonList(null), send(api, 17, compat, true));
        assertTrue(compat.shouldOverrideUrlLoading(view, "https://example.test"));
        // A plain WebViewClient is neither supported kind, so the handler answers with an error
        // list instead of throwing across the channel.
        List<?> refused = send(api, 17, new WebViewClient(), true);
        assertEquals("IllegalStateException", refused.get(0));
        // Only a substring of the message is checked, namely the name of the value being set.
        assertTrue(((String) refused.get(1)).contains("returnValueForShouldOverrideUrlLoading"));
    }

    @Test
    public void billingAndSignInHandlers() throws Exception {
        BillingHostApiImpl billing = new BillingHostApiImpl();
        // With no billing client assigned, kind 12 answers with the three-element error whose
        // message ends with the reconnect hint.
        List<?> noClient = send(billing, 12);
        assertEquals(3, noClient.size());
        assertTrue(((String) noClient.get(1)).endsWith("BillingClient is unset. Try reconnecting."));
        // Once a client is assigned, the reply's first element becomes a BillingResultMessage
        // instead of an error.
        billing.billingClient = new f(null, null);
        BillingResultMessage unpaid = (BillingResultMessage) send(billing, 12).get(0);
        assertEquals(-1L, unpaid.billingResult.responseCode);
        // Idles the main looper again so work posted during the call runs before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idle();

        io.flutter.plugins.googlesignin.a_2.b delegate = new io.flutter.plugins.googlesignin.a_2.b();
        delegate.c = new GoogleSignInClient(context);
        // Kind 9 replies with a null result, and e on the delegate must then be null.
        assertEquals(Collections.singletonList(null), send(delegate, 9));
        assertNull(delegate.e);
    }

    @Test
    public void resultCallbacks() {
        // firebase_core's app listing: a failed task answers with the error triple.
        List<Object> replies = new ArrayList<>();
        // Tasks.forException yields an already-failed task, so onComplete takes the failure path
        // at once; the reply starts with the exception's simple class name and its toString.
        new a_2(new TaskReplyListener(new ArrayList<>(), replies::add), 0).onComplete(Tasks.forException(new IllegalStateException("no apps")));
        assertEquals(Arrays.asList("IllegalStateException", "java.lang.IllegalStateException: no apps"), ((List<?>) replies.get(0)).subList(0, 2));

        app.Reply located = new app.Reply();
        // The error code enum reaches the reply object as its upper-case string name.
        new a_2(located, 0).onError(LocationErrorCode.permissionDenied);
        assertEquals("PERMISSION_DENIED", located.errorCode);

        Object[] seen = new Object[2];
        // The casts give each lambda a target type; onActivityResult must pass its value unchanged
        // to the one-argument function.
        new a_2((kotlin.jvm.functions.Function1<Object, kotlin.Unit>) r -> { seen[0] = r; return kotlin.Unit.INSTANCE; }, 0).onActivityResult("picked");
        Bundle bundle = new Bundle();
        // onFragmentResult passes the request key on; the bundle itself is not checked.
        new a_2((kotlin.jvm.functions.Function2<String, Bundle, kotlin.Unit>) (k, b) -> { seen[1] = k; return kotlin.Unit.INSTANCE; }, 0).onFragmentResult("key", bundle);
        assertEquals(Arrays.asList("picked", "key"), Arrays.asList(seen));
        // With a DefaultExtractorsFactory the created extractor must be a
        // BundledExtractorsAdapter; PlayerId.UNSET suffices since no player exists.
        assertTrue(new a_2(new DefaultExtractorsFactory(), 0).createProgressiveMediaExtractor(androidx.media3.exoplayer.analytics.PlayerId.UNSET) instanceof BundledExtractorsAdapter);
    }

    @Test
    public void listenerEventAndBatchCallbacks() throws Exception {
        MediaMetadata metadata = new MediaMetadata.Builder().setTitle("list").build();
        // The state builder is reached by reflection with setAccessible on each member so access
        // checks cannot block the calls.
        Class<?> builder = Class.forName("androidx.media3.common.SimpleBasePlayer$State$Builder");
        Constructor<?> make = builder.getDeclaredConstructor();
        make.setAccessible(true);
        Object stateBuilder = make.newInstance();
        Method set = builder.getMethod("setPlaylistMetadata", MediaMetadata.class);
        set.setAccessible(true);
        set.invoke(stateBuilder, metadata);
        Method build = builder.getMethod("build");
        build.setAccessible(true);
        // The built state differs from the default only in its playlist metadata.
        Object state = build.invoke(stateBuilder);
        MediaMetadata[] seen = {null};
        // Empty iteration-finished callback: only per-event delivery matters here.
        ListenerSet<Object> listeners = new ListenerSet<>(Looper.getMainLooper(), Clock.DEFAULT, (l, flags) -> { });
        listeners.add(new Player.Listener() {
            @Override public void onPlaylistMetadataChanged(MediaMetadata m) { seen[0] = m; }
        });
        // The listener is called before sendEvent returns, which the assertion right after relies
        // on; no looper idling happens in between.
        listeners.sendEvent(Player.EVENT_PLAYLIST_METADATA_CHANGED, new a_2(state, 0));
        assertEquals(metadata, seen[0]);

        HashSet<Object> set6 = new HashSet<>();
        // Kind 6 adds each listed element to the set, so duplicates would collapse.
        new a_2(set6, 6).callback(Arrays.asList("a", "b"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), set6);
        HashMap<Object, Object> map = new HashMap<>();
        // Kind 7 stores each listed element in the map keyed by itself.
        new a_2(map, 7).callback(Collections.singletonList("t"));
        assertEquals("t", map.get("t"));
        com.netease.nimlib.abtest.b.ExperimentList config = new com.netease.nimlib.abtest.b.ExperimentList();
        com.netease.nimlib.abtest.b.Experiment experiment = new com.netease.nimlib.abtest.b.Experiment();
        // transform returns its argument unchanged and, as a side effect, leaves the list
        // non-empty.
        assertEquals(experiment, new a_2(config, 0).transform(experiment));
        assertFalse(config.isEmpty());
    }
}
