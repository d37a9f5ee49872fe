/*
 * Wraps callbacks from several libraries in one object that holds a target and an integer kind.
 * Each interface method casts target to the type it needs and hands its input on. Only onMessage
 * and transform branch on kind; the other methods ignore it. onMessage serves channel calls: it
 * reads arguments from the message list, runs one operation, and replies with a one-element list
 * on success or a wrapped error list on failure. reply turns a key-event response into a handled
 * flag.
 */
package androidx.media3.common;

import android.location.Location;
import android.net.http.SslCertificate;
import android.util.LongSparseArray;
import android.util.Pair;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.y0_2;

import com.baseflow.geolocator.GeolocatorLocationService;
import com.dtf.face.camera.render.BeautyPreviewHelper;
import com.dtf.face.ui.toyger.FaceShowPresenter;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.telnetec.uri_content.ResultCallbackAdapter;

import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugins.googlesignin.h_2;
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;
import io.flutter.plugins.webviewflutter.WebViewProxyApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import location.FusedLocationClient;
import location.LocationCallback;
import location.LocationMapper;

import org.json.JSONException;
import org.json.JSONObject;

import v4.PigeonErrors;
import v4.SettingsApi;
import v4.ProxyApiRegistrar;

/**
 * Shared callback object; {@code kind} selects which handler behaviour applies to {@code target}.
 */
public final class ChannelResultDispatcher implements ListenerSet.Event, BeautyPreviewHelper.OnPreviewSwitchFailedListener,
        com.netease.nimlib.p.Callbacks.Transformer, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply, LocationCallback, OnSuccessListener {
    /**
     * Read only by onMessage and transform, and each switches on it separately. Any value without
     * a case, such as 0, goes to the default branch in both.
     */
    public final int kind;
    /**
     * Its expected type depends on the method called and on kind. Each method casts it, so a
     * target paired with the wrong kind throws ClassCastException at that cast.
     */
    public final Object target;

    public ChannelResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLocation(Location location) {
        // LocationMapper.toMap turns the location into a map, which is sent as one event on the
        // sink.
        EventChannel.EventSink sink = (EventChannel.EventSink) target;
        int ignored = GeolocatorLocationService.k;
        sink.success(LocationMapper.toMap(location));
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Channel messages arrive as a List of arguments. Argument reads, null checks and casts
        // come before any try, so a missing or wrongly typed argument throws to the caller instead
        // of producing an error reply.
        switch (kind) {
            case 4:
                {
                    com.telnetec.uri_content.m_2 api = (com.telnetec.uri_content.m_2) target;
                    Objects.requireNonNull(message);
                    Object arg = ((List) message).get(0);
                    Objects.requireNonNull(arg);
                    long requestId = (Long) arg;
                    ResultCallbackAdapter callback = new ResultCallbackAdapter(reply, 0);
                    // The coroutine is launched with api as its scope and no extra context. reply
                    // is not answered here; it travels to t_2 inside the adapter, together with
                    // requestId.
                    BuildersKt.launch(api, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new com.telnetec.uri_content.t_2(api, requestId, callback, null));
                    return;
                }
            case 5:
                {
                    io.flutter.plugins.googlesignin.d.b api = (io.flutter.plugins.googlesignin.d.b) target;
                    ArrayList list = new ArrayList<>();
                    // The message is not read, and reply goes into an h_2 callback with an empty
                    // list. No try wraps this case, so an exception from b or signOut reaches the
                    // caller.
                    h_2 callback = new h_2(list, reply);
                    io.flutter.plugins.googlesignin.a_2.b plugin = (io.flutter.plugins.googlesignin.a_2.b) api;
                    plugin.b("signOut", null, callback, null, null, null);
                    plugin.c.signOut().addOnCompleteListener(new k1_2(plugin, 6));
                    return;
                }
            case 6:
                {
                    io.flutter.plugins.videoplayer.c_2.a_2 api = (io.flutter.plugins.videoplayer.c_2.a_2) target;
                    ArrayList<Object> list = new ArrayList<>();
                    try {
                        LongSparseArray<io.flutter.plugins.videoplayer.g_2> players = ((io.flutter.plugins.videoplayer.k_2) api).a;
                        // b() is called on every stored value in index order before clear. If one
                        // call throws, clear is skipped, every entry stays in the map, and the
                        // list from c_2.a is sent as the reply instead.
                        for (int i = 0; i < players.size(); i++) {
                            players.valueAt(i).b();
                        }
                        players.clear();
                        // A one-element list holding null is the success form.
                        // MultiCallbackHandler.reply decodes it the same way, treating more than
                        // one element as an error.
                        list.add(0, null);
                    } catch (Throwable e) {
                        list = io.flutter.plugins.videoplayer.c_2.a(e);
                    }
                    reply.reply(list);
                    return;
                }
            case 8:
                {
                    r4.BillingHostApi api = (r4.BillingHostApi) target;
                    List list;
                    try {
                        r4.BillingHostApiImpl plugin = (r4.BillingHostApiImpl) api;
                        com.android.billingclient.api.f client = plugin.billingClient;
                        // The field is set to null after c(), so a repeated call skips c() and
                        // still replies with success.
                        if (client != null) {
                            client.c();
                            plugin.billingClient = null;
                        }
                        list = CollectionsKt.listOf((Object) null);
                    } catch (Throwable e) {
                        list = PigeonErrors.wrapError(e);
                    }
                    reply.reply(list);
                    return;
                }
            case 10:
                {
                    io.flutter.plugins.webviewflutter.p_2 api = (io.flutter.plugins.webviewflutter.p_2) target;
                    Objects.requireNonNull(message);
                    Object arg = ((List) message).get(0);
                    Objects.requireNonNull(arg);
                    SslCertificate certificate = (SslCertificate) arg;
                    List list;
                    try {
                        list = CollectionsKt.listOf(api.a(certificate));
                    } catch (Throwable e) {
                        list = PigeonErrors.wrapError(e);
                    }
                    reply.reply(list);
                    return;
                }
            case 11:
                {
                    io.flutter.plugins.webviewflutter.v_2 api = (io.flutter.plugins.webviewflutter.v_2) target;
                    Objects.requireNonNull(message);
                    List args = (List) message;
                    Object first = args.get(0);
                    Objects.requireNonNull(first);
                    WebSettings settings = (WebSettings) first;
                    Object second = args.get(1);
                    Objects.requireNonNull(second);
                    // The zoom arrives as a Long, and the int cast keeps its low 32 bits: 100
                    // stays 100, and 4294967396 would also become 100.
                    long textZoom = (Long) second;
                    List list;
                    try {
                        // The api cast sits inside the try, so a target of the wrong type is sent
                        // back as an error reply rather than thrown.
                        Objects.requireNonNull((SettingsApi) api);
                        settings.setTextZoom((int) textZoom);
                        list = CollectionsKt.listOf((Object) null);
                    } catch (Throwable e) {
                        list = PigeonErrors.wrapError(e);
                    }
                    reply.reply(list);
                    return;
                }
            case 12:
                {
                    io.flutter.plugins.webviewflutter.x_2 api = (io.flutter.plugins.webviewflutter.x_2) target;
                    Objects.requireNonNull(message);
                    Object arg = ((List) message).get(0);
                    Objects.requireNonNull(arg);
                    WebView view = (WebView) arg;
                    List list;
                    try {
                        Objects.requireNonNull((WebViewProxyApi) api);
                        view.reload();
                        list = CollectionsKt.listOf((Object) null);
                    } catch (Throwable e) {
                        list = PigeonErrors.wrapError(e);
                    }
                    reply.reply(list);
                    return;
                }
            default:
                {
                    io.flutter.plugins.webviewflutter.y_2 api = (io.flutter.plugins.webviewflutter.y_2) target;
                    Objects.requireNonNull(message);
                    Object arg = ((List) message).get(0);
                    Objects.requireNonNull(arg);
                    long identifier = (Long) arg;
                    List list;
                    try {
                        // manager is read from field b of the registrar in api.a. A null manager
                        // fails requireNonNull inside the try and becomes an error reply, after
                        // the a_2 instance has already been built.
                        io.flutter.plugins.webviewflutter.a_2 manager = ((ProxyApiRegistrar) ((WebViewClientProxyApi) api).a).b;
                        WebViewClientProxyApi proxyApi = (WebViewClientProxyApi) api;
                        Objects.requireNonNull((ProxyApiRegistrar) proxyApi.a);
                        WebViewClientProxyApi.a_2 client = new WebViewClientProxyApi.a_2(proxyApi);
                        Objects.requireNonNull(manager);
                        manager.b(identifier, client);
                        list = CollectionsKt.listOf((Object) null);
                    } catch (Throwable e) {
                        list = PigeonErrors.wrapError(e);
                    }
                    reply.reply(list);
                    return;
                }
        }
    }

    @Override
    public void reply(Object response) {
        y0_2 handler = (y0_2) target;
        // Starts as false, so a null response, or a JSON object whose handled value getBoolean
        // cannot read, is reported as unhandled. A response that is not a JSONObject throws
        // ClassCastException, which is not caught.
        boolean handled = false;
        if (response != null) {
            try {
                handled = ((JSONObject) response).getBoolean("handled");
            } catch (JSONException e) {
                e.toString();
            }
        }
        ((KeyEventChannel.EventResponseHandler) handler.target).onFrameworkResponse(handled);
    }

    @Override
    public void invoke(Object listener) {
        // kind is ignored. target must be a SimpleBasePlayer.State, and it goes to the static
        // helper along with each listener that ListenerSet passes in.
        SimpleBasePlayerEvents.shuffleModeEnabledChanged((SimpleBasePlayer.State) target, (Player.Listener) listener);
    }

    @Override
    public void onPreviewSwitchFailed() {
        FaceShowPresenter.a((FaceShowPresenter) target);
    }

    @Override
    public void onSuccess(Object result) {
        FusedLocationClient service = (FusedLocationClient) target;
        LocationSettingsResponse response = (LocationSettingsResponse) result;
        // The settings response is not read. Success alone starts position updates, using the
        // options already stored on the client.
        service.requestPositionUpdates(service.locationOptions);
    }

    @Override
    public Object transform(Object input) {
        // kind 2 calls passOn with target as the request. Every other value treats target as a
        // Pair and returns isEitherOf for the input.
        switch (kind) {
            case 2:
                return com.netease.nimlib.biz.c.j.SessionAckHelper.passOn((com.netease.nimlib.biz.e.k.SessionAckRequest) target,
                        (com.netease.nimlib.push.packet.property.PacketProperty) input);
            default:
                return com.netease.nimlib.session.MessageFilter.isEitherOf((Pair) target, (com.netease.nimlib.v2.l.a.SessionFilterItem) input);
        }
    }
}
