/*
 * Combines many callback interfaces in one object that holds a target and an integer kind. Each
 * method casts target to what it needs; onMessage and reply each switch on kind, and the remaining
 * methods ignore it. onMessage answers channel calls with a one-element list on success or a
 * PigeonErrors list on failure. reply works the other way: it turns a channel reply list into a
 * Kotlin success or failure and passes it to the callback held in target. The remaining methods
 * pass their input to a static helper or to target.
 */
package androidx.media3.common;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.media3.common.util.ListenerSet;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.netease.nim.highavailable.HighAvailableTool;
import com.netease.nimlib.session.MsgDBHelperB;
import com.telnetec.uri_content.ResultCallbackAdapter;

import io.flutter.plugins.webviewflutter.WebViewProxyApi;
import io.flutter.plugins.webviewflutter.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;

import v4.CookieApi;
import v4.FlutterError2;
import v4.PigeonErrors;
import v4.SettingsApi;
import v4.ProxyApiRegistrar;

/**
 * Shared callback object; {@code kind} selects which handler behaviour applies to {@code target}.
 */
public final class MultiCallbackHandler implements ListenerSet.Event, SynchronizationGuard.CriticalSection,
        HighAvailableTool.HttpRequestCheckCallback, com.netease.nimlib.p.Callbacks.Transformer, com.netease.nimlib.p.Callbacks.ResultCallback, BasicMessageChannel.MessageHandler,
        OnCompleteListener, BasicMessageChannel.Reply {
    /**
     * Each interface method switches on this independently, so one value can pick a named branch
     * in onMessage() and the default branch in reply(). Values not listed go to default.
     */
    public final int kind;
    /**
     * Cast to a different type in each method and kind branch. The caller must pair it with the
     * kind and interface that expect that type, or the cast throws ClassCastException.
     */
    public final Object target;

    public MultiCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        switch (kind) {
            case 5:
                {
                    io.flutter.plugins.pathprovider.a_2.b api = (io.flutter.plugins.pathprovider.a_2.b) target;
                    ArrayList<Object> list = new ArrayList<>();
                    try {
                        Context context = ((io.flutter.plugins.pathprovider.b) api).a_4;
                        // getDir in private mode returns the app_flutter directory under the data
                        // dir. The null fallback builds the same path by hand.
                        File dir = context.getDir("flutter", Context.MODE_PRIVATE);
                        // The reply's single element is the directory path as a string.
                        list.add(0, (dir == null ? new File(context.getDataDir().getPath(), "app_flutter") : dir).getPath());
                    } catch (Throwable e) {
                        list = io.flutter.plugins.pathprovider.a_2.a(e);
                    }
                    reply.reply(list);
                    return;
                }
            case 7:
                {
                    h_2 api = (h_2) target;
                    // requireNonNull serves as a null check and sits outside the try. A null message
                    // or argument throws NullPointerException to the caller instead of producing
                    // an error reply.
                    Objects.requireNonNull(message);
                    Object arg = ((List) message).get(0);
                    Objects.requireNonNull(arg);
                    long identifier = (Long) arg;
                    List list;
                    try {
                        // manager comes from field b of the registrar in api.a. Every identifier
                        // is paired with the same process-wide CookieManager that getInstance
                        // returns.
                        io.flutter.plugins.webviewflutter.a_2 manager = ((ProxyApiRegistrar) ((CookieApi) api).a).b;
                        CookieManager instance = CookieManager.getInstance();
                        Objects.requireNonNull(manager);
                        Objects.requireNonNull(instance);
                        manager.b(identifier, instance);
                        list = CollectionsKt.listOf((Object) null);
                    } catch (Throwable e) {
                        list = PigeonErrors.wrapError(e);
                    }
                    reply.reply(list);
                    return;
                }
            case 9:
                {
                    io.flutter.plugins.webviewflutter.v_2 api = (io.flutter.plugins.webviewflutter.v_2) target;
                    Objects.requireNonNull(message);
                    List args = (List) message;
                    Object first = args.get(0);
                    Objects.requireNonNull(first);
                    WebSettings settings = (WebSettings) first;
                    Object second = args.get(1);
                    Objects.requireNonNull(second);
                    // Unboxing throws ClassCastException if the second argument is not a Boolean,
                    // and this also happens before the try.
                    boolean enabled = (Boolean) second;
                    List list;
                    try {
                        Objects.requireNonNull((SettingsApi) api);
                        settings.setDisplayZoomControls(enabled);
                        list = CollectionsKt.listOf((Object) null);
                    } catch (Throwable e) {
                        list = PigeonErrors.wrapError(e);
                    }
                    reply.reply(list);
                    return;
                }
            default:
                {
                    io.flutter.plugins.webviewflutter.x_2 api = (io.flutter.plugins.webviewflutter.x_2) target;
                    Objects.requireNonNull(message);
                    Object arg = ((List) message).get(0);
                    Objects.requireNonNull(arg);
                    WebView view = (WebView) arg;
                    List list;
                    try {
                        Objects.requireNonNull((WebViewProxyApi) api);
                        view.goForward();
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
    public void callback(Object result) {
        // kind is ignored. The result collection and the map held in target are passed to
        // indexByItself.
        MsgDBHelperB.indexByItself((HashMap) target, (Collection) result);
    }

    @Override
    public void reply(Object response) {
        switch (kind) {
            case 8:
                {
                    ResultCallbackAdapter callback = (ResultCallbackAdapter) target;
                    // Anything other than a List, including null, means the channel could not be
                    // reached. It becomes a channel-error failure that names the onJsPrompt
                    // channel.
                    if (response instanceof List) {
                        List list = (List) response;
                        // A reply with more than one element carries an error code, message and details.
                        if (list.size() > 1) {
                            Object first = list.get(0);
                            Objects.requireNonNull(first);
                            String code = (String) first;
                            Object second = list.get(1);
                            Objects.requireNonNull(second);
                            String errorMessage = (String) second;
                            // details may be null, unlike code and message, which are checked. The
                            // error form needs three elements, and a two-element reply throws
                            // IndexOutOfBoundsException here. For example, ["code", "msg", null]
                            // becomes failure(FlutterError2("code", "msg", null)).
                            String details = (String) list.get(2);
                            callback.invoke(KotlinResults.failure(new FlutterError2(code,
                                    errorMessage, details)));
                        } else {
                            // A single element is the string result: ["ok"] gives success("ok"),
                            // and [null] gives success(null). An empty list throws
                            // IndexOutOfBoundsException at get(0).
                            callback.invoke(KotlinResults.success((String) list.get(0)));
                        }
                    } else {
                        callback.invoke(KotlinResults.failure(new FlutterError2("channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onJsPrompt'.",
                                "")));
                    }
                    return;
                }
            default:
                {
                    // target is a Kotlin function that receives the decoded result.
                    Function1 function = (Function1) target;
                    if (response instanceof List) {
                        List list = (List) response;
                        // A reply with more than one element carries an error code, message and details.
                        if (list.size() > 1) {
                            Object first = list.get(0);
                            Objects.requireNonNull(first);
                            String code = (String) first;
                            Object second = list.get(1);
                            Objects.requireNonNull(second);
                            String errorMessage = (String) second;
                            String details = (String) list.get(2);
                            function.invoke(KotlinResults.failure(new FlutterError2(code,
                                    errorMessage, details)));
                        } else {
                            // Any reply of zero or one element counts as success. Its content is
                            // ignored and Unit is passed, so an empty list also succeeds here.
                            function.invoke(KotlinResults.success(Unit.INSTANCE));
                        }
                    } else {
                        // The same channel-error fallback as kind 8, but naming the
                        // onReceivedHttpAuthRequest channel.
                        function.invoke(KotlinResults.failure(new FlutterError2("channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest'.",
                                "")));
                    }
                    return;
                }
        }
    }

    @Override
    public Object execute() {
        // The uploader's reset of its client metrics; no public call does this, so its store is read by name.
        try {
            java.lang.reflect.Field store = Uploader.class.getDeclaredField("clientHealthMetricsStore");
            store.setAccessible(true);
            ((ClientHealthMetricsStore) store.get(target)).resetClientMetrics();
            // The critical section has no value to return.
            return null;
        } catch (ReflectiveOperationException e) {
            // A missing field or refused access surfaces as an unchecked IllegalStateException
            // wrapping the reflection error.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void invoke(Object listener) {
        // kind is ignored. target goes to the static helper without a cast, unlike the State cast
        // in ChannelResultDispatcher.invoke.
        SimpleBasePlayerEvents.shuffleModeEnabledChanged(target, (Player.Listener) listener);
    }

    @Override
    public void onComplete(Task task) {
        ((MethodChannel.Result) target).success(null);
    }

    @Override
    public boolean onHttpRequestCheck(HighAvailableTool.HttpRequestCheckParam param, boolean value) {
        // The param and flag go to the helper along with target, and the helper's boolean is
        // returned unchanged.
        return com.netease.nimlib.abtest.AbTestManager.checkConfigResponse((com.netease.nimlib.abtest.AbTestManager) target, param, value);
    }

    @Override
    public Object transform(Object input) {
        // target must be a String. It goes to matchesMessageUuid with the input, and that call's
        // result is returned.
        return com.netease.nimlib.qchat.cache.QChatMessageCacheManager.matchesMessageUuid((String) target, (com.netease.nimlib.push.packet.property.PacketProperty) input);
    }
}
