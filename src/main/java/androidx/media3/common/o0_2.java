/*
 * Combines callbacks for Flutter path and webview channels, media player events, a messaging SDK's
 * transforms and a sign-in task completion into one class, whose kind and target are fixed in the
 * constructor. onMessage and transform branch on kind, while reply, invoke and onComplete use only
 * target. onMessage case 5 ignores the incoming message. The other cases unpack a positional
 * argument list, make one platform call and reply exactly once. reply decodes the answer to an
 * outgoing page-finished call into a success or failure for a Function1 target.
 */
package androidx.media3.common;

import android.util.Pair;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.media3.common.util.ListenerSet;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.d.a.ap;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;

import io.flutter.plugins.webviewflutter.WebViewProxyApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.BasicMessageChannel;

import v4.FlutterError2;
import v4.PermissionRequestApiImpl;
import v4.PigeonErrors;
import v4.SettingsApi;

/** Shared callback object; {@code kind} selects which behaviour applies and {@code target} is what it acts on. */
public final class o0_2 implements ListenerSet.IterationFinishedEvent, com.netease.nimlib.p.Callbacks.Transformer, OnCompleteListener, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply {
    /**
     * Chooses the onMessage case (5, 6, 7, 8 or default) or the transform case (1, 2 or default).
     */
    public final int kind;
    /**
     * Each method casts this afresh to the type it expects, so an instance works only through
     * interfaces that match its target's real type.
     */
    public final Object target;

    public o0_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List result;
        switch (this.kind) {
            // Kind 5 ignores the message. The reply list holds the cache directory path at index
            // 0; if reading it throws, the list is replaced by the one returned from a_2.a for
            // that throwable.
            case 5:
                io.flutter.plugins.pathprovider.a_2.b pathProviderApi = (io.flutter.plugins.pathprovider.a_2.b) this.target;
                // Starts empty, and add at index 0 on an empty list is legal, giving a one-element
                // list.
                ArrayList cachePaths = new ArrayList(0);
                try {
                    cachePaths.add(0, ((io.flutter.plugins.pathprovider.b) pathProviderApi).a_4.getCacheDir().getPath());
                } catch (Throwable th) {
                    cachePaths = io.flutter.plugins.pathprovider.a_2.a(th);
                }
                reply.reply(cachePaths);
                break;
            case 6:
                // Kind 6 disposes of the instance registered under the Long identifier in argument
                // 0.
                io.flutter.plugins.webviewflutter.a_2 instanceManager = (io.flutter.plugins.webviewflutter.a_2) this.target;
                Object idArg = ((List) message).get(0);
                long identifier = ((Long) idArg).longValue();
                try {
                    Object instance = instanceManager.c(identifier);
                    // Only a WebViewPlatformView is destroyed; other instance types are just
                    // removed below.
                    if (instance instanceof WebViewProxyApi.WebViewPlatformView) {
                        ((WebViewProxyApi.WebViewPlatformView) instance).destroy();
                    }
                    // Removal comes after destroy. If destroy throws, the identifier stays
                    // registered and an error is replied instead of success.
                    instanceManager.d.remove(Long.valueOf(identifier));
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                break;
            case 7:
                // Kind 7 denies the permission request in argument 0 and grants nothing on this
                // path.
                io.flutter.plugins.webviewflutter.o_2 permissionRequestApi = (io.flutter.plugins.webviewflutter.o_2) this.target;
                Object requestArg = ((List) message).get(0);
                PermissionRequest permissionRequest = (PermissionRequest) requestArg;
                try {
                    PermissionRequestApiImpl permissionRequestApiImpl = (PermissionRequestApiImpl) permissionRequestApi;
                    Objects.requireNonNull(permissionRequestApiImpl);
                    permissionRequest.deny();
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                break;
            case 8:
                io.flutter.plugins.webviewflutter.v_2 settingsApi = (io.flutter.plugins.webviewflutter.v_2) this.target;
                List settingsArgs = (List) message;
                Object settingsArg = settingsArgs.get(0);
                WebSettings webSettings = (WebSettings) settingsArg;
                Object enabledArg = settingsArgs.get(1);
                // Kind 8 reads the Boolean in argument 1 before the try, so a null there throws at
                // unboxing rather than becoming an error reply.
                boolean enabled = ((Boolean) enabledArg).booleanValue();
                try {
                    Objects.requireNonNull((SettingsApi) settingsApi);
                    webSettings.setLoadWithOverviewMode(enabled);
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                break;
            default:
                // Any other kind posts argument 2, as the request body, to the URL in argument 1
                // on the WebView in argument 0.
                io.flutter.plugins.webviewflutter.x_2 webViewApi = (io.flutter.plugins.webviewflutter.x_2) this.target;
                List postArgs = (List) message;
                Object webViewArg = postArgs.get(0);
                WebView webView = (WebView) webViewArg;
                Object urlArg = postArgs.get(1);
                String url = (String) urlArg;
                Object dataArg = postArgs.get(2);
                byte[] postData = (byte[]) dataArg;
                try {
                    WebViewProxyApi webViewProxyApi = (WebViewProxyApi) webViewApi;
                    Objects.requireNonNull(webViewProxyApi);
                    webView.postUrl(url, postData);
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                break;
        }
    }

    /**
     * Decodes replies the same way as in n_2, but for the page-finished channel. Lists longer than
     * one carry code, message and details; shorter lists succeed; a value that is not a List
     * becomes a channel-error failure.
     */
    @Override // io.flutter.plugin.common.BasicMessageChannel.Reply
    public void reply(Object response) {
        Function1 callback = (Function1) this.target;
        if (response instanceof List) {
            List list = (List) response;
            if (list.size() > 1) {
                Object code = list.get(0);
                Object errorMessage = list.get(1);
                String details = (String) list.get(2);
                callback.invoke(KotlinResults.failure(new FlutterError2((String) code, (String) errorMessage, details)));
                return;
            }
            callback.invoke(KotlinResults.success(Unit.INSTANCE));
            return;
        }
        callback.invoke(KotlinResults.failure(new FlutterError2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageFinished'.", "")));
    }

    /**
     * Runs once a ListenerSet iteration finishes. It wraps the collected flags in Player.Events
     * and passes them, with the SimpleBasePlayer target, to onEvents.
     */
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object listener, FlagSet flagSet) {
        ((Player.Listener) listener).onEvents((SimpleBasePlayer) this.target, new Player.Events(flagSet));
    }

    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public Object transform(Object item) {
        // Kinds 1 and 2 pass the target and item to static helpers belonging to those target
        // types. Every other kind builds a key from the target and a Pair item.
        switch (this.kind) {
            case 1:
                return com.netease.nimlib.biz.c.j.DeleteSelfMsgHandler.passOn((com.netease.nimlib.biz.c.j.DeleteSelfMsgHandler) this.target, (MsgDeleteSelfOption) item);
            case 2:
                return ap.addProperty((ArrayList) this.target, (PacketProperty) item);
            default:
                return com.netease.nimlib.session.b.MessageCacheKeys.keyOfPair((com.netease.nimlib.session.b.MessageCacheKeys) this.target, (Pair) item);
        }
    }

    /**
     * On failure it passes "status" and a fixed message to c and returns, leaving field e
     * unchanged. On success it calls b on e.c and then clears e.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        io.flutter.plugins.googlesignin.a_2.b signInDelegate = (io.flutter.plugins.googlesignin.a_2.b) this.target;
        Objects.requireNonNull(signInDelegate);
        if (!task.isSuccessful()) {
            signInDelegate.c("status", "Failed to disconnect.");
            return;
        }
        // Success needs e to be non-null, or reading e.c throws NullPointerException. Because e is
        // cleared afterwards, a second success on the same delegate would throw here.
        io.flutter.plugins.googlesignin.d.h_2 pendingOperation = signInDelegate.e.c;
        Objects.requireNonNull(pendingOperation);
        pendingOperation.b();
        signInDelegate.e = null;
    }
}
