/*
 * Adapts many callback interfaces to one small object: each instance holds a kind and a target,
 * and the interface method a caller invokes decides which behaviour runs. onMessage switches on
 * kind to decode a Flutter message-channel argument list, perform one platform call against
 * target, and answer through the Reply, either with a one-element result list or with a list built
 * from the caught Throwable. reply turns a Dart-side answer into a Kotlin Result for a waiting
 * ResultCallbackAdapter. Only onMessage, callback and invoke read kind; every other method
 * forwards to target cast to the single type its interface needs.
 */
package androidx.activity.result;

import android.content.ContentResolver;
import android.location.Location;
import android.net.http.SslCertificate;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.media3.common.KotlinResults;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayerEvents;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.session.MsgDBHelperB;
import com.netease.nimlib.team.TeamDBHelperV2;
import com.telnetec.uri_content.ResultCallbackAdapter;
import com.telnetec.uri_content.m_2;
import com.telnetec.uri_content.o_2;

import io.flutter.plugins.googlesignin.d;
import io.flutter.plugins.videoplayer.c_2;
import io.flutter.plugins.videoplayer.k_2;
import io.flutter.plugins.webviewflutter.WebViewProxyApi;
import io.flutter.plugins.webviewflutter.q_2;
import io.flutter.plugins.webviewflutter.v_2;
import io.flutter.plugins.webviewflutter.x_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BasicMessageChannel.Reply;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import okhttp3.Call;
import okhttp3.EventListener;

import r4.PlatformApi;
import r4.PlatformApiImpl;
import r4.PlatformRequest;

import v4.CertificateNameApi;
import v4.FlutterError2;
import v4.JavascriptResultCallback;
import v4.PigeonErrors;
import v4.SettingsApi;

/**
 * One class stands in for many callback interfaces. Methods that switch on kind use it to pick the
 * behaviour. The other methods always treat target as the one type their callback expects.
 */
public final class b implements ActivityResultCallback, ListenerSet.Event, ObjectConstructor, Callbacks.Transformer, Callbacks.ResultCallback,
        BasicMessageChannel.MessageHandler, EventListener.Factory, BasicMessageChannel.Reply, OnSuccessListener {
    // Selects which of the merged callbacks this instance performs.
    public final int kind;
    // The receiver or value captured for that callback.
    public final Object target;

    /**
     * The kind must match the type of target, because every branch casts it without a check. A
     * mismatch throws ClassCastException only when the callback fires, not here.
     */
    public b(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMessage(Object message, Reply reply) {
        switch (kind) {
            case 7:
                {
                    // A null resolver is reported through the adapter as a failed Result rather
                    // than thrown, so the caller still gets an answer. Otherwise the plugin itself
                    // is the CoroutineScope for launch, and the work runs in it with an empty
                    // context.
                    m_2 plugin = (m_2) target;
                    String uri = (String) ((List) message).get(0);
                    ResultCallbackAdapter callback = new ResultCallbackAdapter(reply, 0);
                    ContentResolver contentResolver = plugin.contentResolver;
                    if (contentResolver == null) {
                        callback.invoke(KotlinResults.failure(new Exception("ContentResolver is null")));
                    } else {
                        BuildersKt.launch(plugin, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new o_2(uri, contentResolver, callback, null));
                    }
                    return;
                }
            case 8:
                {
                    d.b api = (d.b) target;
                    ArrayList<Object> list = new ArrayList<>();
                    // Any Throwable from the lookup, including a failed cast of api, becomes the
                    // list d.a builds from it instead of escaping to the channel.
                    try {
                        list.add(0,
                                Boolean.valueOf(GoogleSignIn.getLastSignedInAccount(((io.flutter.plugins.googlesignin.a_2.b) api).a_4) != null));
                    } catch (Throwable e) {
                        list = d.a(e);
                    }
                    reply.reply(list);
                    return;
                }
            case 9:
                {
                    c_2.a_2 api = (c_2.a_2) target;
                    ArrayList<Object> list = new ArrayList<>();
                    // The argument is read outside the try, so a malformed message throws to the
                    // channel instead of being wrapped; a null Boolean is stored as is.
                    Boolean value = (Boolean) ((ArrayList) message).get(0);
                    try {
                        ((k_2) api).c.a = value;
                        list.add(0, null);
                    } catch (Throwable e) {
                        list = c_2.a(e);
                    }
                    reply.reply(list);
                    return;
                }
            case 11:
                {
                    PlatformApi api = (PlatformApi) target;
                    PlatformRequest request = (PlatformRequest) ((List) message).get(0);
                    List result;
                    try {
                        // The cast to PlatformApiImpl sits inside the try, so a target of another
                        // PlatformApi type comes back as a wrapped error rather than a thrown
                        // ClassCastException.
                        result = CollectionsKt.listOf(((PlatformApiImpl) api).handle(request));
                    } catch (Throwable e) {
                        result = PigeonErrors.wrapError(e);
                    }
                    reply.reply(result);
                    return;
                }
            case 12:
                {
                    q_2 api = (q_2) target;
                    SslCertificate.DName name = (SslCertificate.DName) ((List) message).get(0);
                    List result;
                    try {
                        // The common name comes from the DName alone; target is only null-checked
                        // and cast, and holds no state used here.
                        Objects.requireNonNull((CertificateNameApi) api);
                        result = CollectionsKt.listOf(name.getCName());
                    } catch (Throwable e) {
                        result = PigeonErrors.wrapError(e);
                    }
                    reply.reply(result);
                    return;
                }
            case 14:
                {
                    v_2 api = (v_2) target;
                    List args = (List) message;
                    WebSettings settings = (WebSettings) args.get(0);
                    // Unboxing happens outside the try, so a null flag throws NullPointerException
                    // to the channel instead of being wrapped.
                    boolean enabled = (Boolean) args.get(1);
                    List result;
                    try {
                        Objects.requireNonNull((SettingsApi) api);
                        settings.setJavaScriptCanOpenWindowsAutomatically(enabled);
                        // A successful void call replies with a one-element list holding null.
                        result = CollectionsKt.listOf((Object) null);
                    } catch (Throwable e) {
                        result = PigeonErrors.wrapError(e);
                    }
                    reply.reply(result);
                    return;
                }
            default:
                {
                    x_2 api = (x_2) target;
                    List args = (List) message;
                    WebView webView = (WebView) args.get(0);
                    String script = (String) args.get(1);
                    // Nothing is replied here: the WebView delivers the script's result later to
                    // JavascriptResultCallback, which wraps the adapter built around reply.
                    // Neither the null check nor evaluateJavascript is guarded, so their
                    // exceptions propagate.
                    ResultCallbackAdapter callback = new ResultCallbackAdapter(reply, 0);
                    Objects.requireNonNull((WebViewProxyApi) api);
                    webView.evaluateJavascript(script, new JavascriptResultCallback(callback));
                    return;
                }
        }
    }

    @Override
    public void callback(Object items) {
        // Kind 5 expects target to be an ArrayList. Every other kind expects a HashMap.
        switch (kind) {
            case 5:
                MsgDBHelperB.removeFromList((ArrayList) target, (Collection) items);
                return;
            default:
                TeamDBHelperV2.removeAccounts((HashMap) target, (Collection) items);
                return;
        }
    }

    @Override
    public Object construct() {
        // Every call throws, so this constructor never returns an instance; target supplies the
        // exception message and must be a String or null.
        throw new JsonIOException((String) target);
    }

    @Override
    public EventListener create(Call call) {
        // Every Call gets the same listener instance, so its events from concurrent calls all land
        // on one object.
        return (EventListener) target;
    }

    @Override
    public void reply(Object response) {
        // A non-empty List is required: an empty one throws on get(0). A list longer than one is
        // an error triple and needs at least three entries; for example ["bad", "msg", null]
        // becomes a FlutterError2 with code bad. [null] becomes the null-error failure, and [true]
        // yields true. Any non-List response, null included, gets the channel-error message, which
        // always names the onJsConfirm channel.
        Object resultFailure;
        ResultCallbackAdapter callback = (ResultCallbackAdapter) target;
        if (response instanceof List) {
            List list = (List) response;
            if (list.size() > 1) {
                String code = (String) list.get(0);
                String message = (String) list.get(1);
                String details = (String) list.get(2);
                resultFailure = ResultKt.createFailure(new FlutterError2(code, message, details));
            } else if (list.get(0) == null) {
                resultFailure = ResultKt.createFailure(new FlutterError2("null-error", "Flutter api returned null value for non-null return value.", ""));
            } else {
                resultFailure = (Boolean) list.get(0);
            }
        } else {
            resultFailure = ResultKt.createFailure(new FlutterError2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onJsConfirm'.", ""));
        }
        // resultFailure holds either the Boolean or a failure from createFailure.
        // KotlinResults.success wraps both the same way, as Result's constructor does.
        callback.invoke(KotlinResults.success(resultFailure));
    }

    @Override
    public void invoke(Object listener) {
        // ListenerSet calls this once per registered listener, so every listener receives the same
        // target. Any kind other than 1 needs target to be an AnalyticsListener.EventTime.
        switch (kind) {
            case 1:
                SimpleBasePlayerEvents.availableCommandsChanged(target, (Player.Listener) listener);
                return;
            default:
                ((AnalyticsListener) listener).onPlayerReleased((AnalyticsListener.EventTime) target);
                return;
        }
    }

    /**
     * The activity result is passed unchanged to the Kotlin function in target, and its return
     * value is discarded.
     */
    @Override
    public void onActivityResult(Object result) {
        ((Function1) target).invoke(result);
    }

    /**
     * Casting null succeeds, so a null success value reaches onLocation as null.
     */
    @Override
    public void onSuccess(Object location) {
        ((location.LocationCallback) target).onLocation((Location) location);
    }

    /**
     * Returns a boxed Boolean for set membership; a null value goes straight to contains, so its
     * outcome depends on the Set implementation.
     */
    @Override
    public Object transform(Object value) {
        return ((Set) target).contains((String) value);
    }
}
