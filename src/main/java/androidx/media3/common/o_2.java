/*
 * Routes one kind and target pair into webview channel handlers, collection callbacks, player
 * listeners, a task-completion listener and a key transformer. Only onMessage and callback branch
 * on kind; every other method acts on target alone, cast to the type that method needs. Once
 * argument decoding succeeds, the channel handlers run one platform call inside a try and reply
 * once, with either a one-element list or the output of PigeonErrors.wrapError. reply decodes the
 * answer to an outgoing page-started call for a Function1 target, and onComplete forwards a task
 * outcome to a MethodChannel.Result.
 */
package androidx.media3.common;

import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import androidx.media3.common.util.ListenerSet;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.netease.nimlib.qchat.QChatSessionKeys;
import com.netease.nimlib.session.MsgDBHelperB;
import com.netease.nimlib.superteam.SuperTeamDBHelperV2;

import io.flutter.plugins.webviewflutter.WebViewProxyApi;

import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;

import v4.CertificateApiImpl;
import v4.FlutterError2;
import v4.HttpAuthHandlerApiImpl;
import v4.PigeonErrors;
import v4.ViewApiImpl;

/** Shared callback object; {@code kind} selects which behaviour applies and {@code target} is what it acts on. */
public final class o_2 implements ListenerSet.Event, com.netease.nimlib.p.Callbacks.Transformer, com.netease.nimlib.p.Callbacks.ResultCallback, OnCompleteListener, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply {
    /**
     * Picks the onMessage case (5, 6, 7 or default) and the callback case (2 or default).
     */
    public final int kind;
    /**
     * Shared by all methods; its runtime type must match the cast in whichever method runs.
     */
    public final Object target;

    public o_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List result;
        switch (this.kind) {
            case 5:
                // Kind 5 replies with the encoded bytes of the certificate in argument 0.
                io.flutter.plugins.webviewflutter.f certificateApi = (io.flutter.plugins.webviewflutter.f) this.target;
                Object certificateArg = ((List) message).get(0);
                Certificate certificate = (Certificate) certificateArg;
                try {
                    Objects.requireNonNull((CertificateApiImpl) certificateApi);
                    // getEncoded declares a checked CertificateEncodingException. Rethrowing it
                    // unchecked lets the outer catch turn it into the same error reply as any
                    // other failure.
                    try {
                        byte[] encoded = certificate.getEncoded();
                        result = CollectionsKt.listOf(encoded);
                    } catch (CertificateEncodingException e) {
                        throw new RuntimeException(e);
                    }
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                break;
            case 6:
                // Kind 6 answers the auth challenge in argument 0 with the username and password
                // in arguments 1 and 2.
                io.flutter.plugins.webviewflutter.m_2 authHandlerApi = (io.flutter.plugins.webviewflutter.m_2) this.target;
                List authArgs = (List) message;
                Object handlerArg = authArgs.get(0);
                HttpAuthHandler httpAuthHandler = (HttpAuthHandler) handlerArg;
                Object usernameArg = authArgs.get(1);
                String username = (String) usernameArg;
                Object passwordArg = authArgs.get(2);
                String password = (String) passwordArg;
                try {
                    Objects.requireNonNull((HttpAuthHandlerApiImpl) authHandlerApi);
                    httpAuthHandler.proceed(username, password);
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                break;
            case 7:
                // Kind 7 scrolls by a relative offset, so repeating the same message moves the
                // view again. Offsets are narrowed from Long to int, keeping only the low 32 bits.
                io.flutter.plugins.webviewflutter.t_2 viewApi = (io.flutter.plugins.webviewflutter.t_2) this.target;
                List scrollArgs = (List) message;
                Object viewArg = scrollArgs.get(0);
                View view = (View) viewArg;
                Object xArg = scrollArgs.get(1);
                long x = ((Long) xArg).longValue();
                Object yArg = scrollArgs.get(2);
                long y = ((Long) yArg).longValue();
                try {
                    ViewApiImpl viewApiImpl = (ViewApiImpl) viewApi;
                    Objects.requireNonNull(viewApiImpl);
                    view.scrollBy((int) x, (int) y);
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                break;
            default:
                io.flutter.plugins.webviewflutter.x_2 webViewApi = (io.flutter.plugins.webviewflutter.x_2) this.target;
                List colorArgs = (List) message;
                Object webViewArg = colorArgs.get(0);
                WebView webView = (WebView) webViewArg;
                Object colorArg = colorArgs.get(1);
                // The (int) cast keeps the low 32 bits, so a Long 4278190080 (0xFF000000) becomes
                // -16777216, the same 32-bit ARGB pattern.
                long color = ((Long) colorArg).longValue();
                try {
                    WebViewProxyApi webViewProxyApi = (WebViewProxyApi) webViewApi;
                    Objects.requireNonNull(webViewProxyApi);
                    webView.setBackgroundColor((int) color);
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                break;
        }
    }

    @Override // com.netease.nimlib.p.Callbacks.ResultCallback
    public void callback(Object items) {
        // Only 2 is matched exactly; any other value goes to SuperTeamDBHelperV2.indexByItself.
        switch (this.kind) {
            case 2:
                MsgDBHelperB.addToSet((HashSet) this.target, (Collection) items);
                return;
            default:
                SuperTeamDBHelperV2.indexByItself((HashMap) this.target, (Collection) items);
                return;
        }
    }

    /**
     * Decodes the answer to an outgoing page-started call. More than one element is an error with
     * code, message and details at 0, 1 and 2; otherwise the Function1 target gets success.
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
        callback.invoke(KotlinResults.failure(new FlutterError2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageStarted'.", "")));
    }

    /**
     * Passes the repeat mode from the SimpleBasePlayer.State target to each listener.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((Player.Listener) listener).onRepeatModeChanged(((SimpleBasePlayer.State) this.target).repeatMode);
    }

    /**
     * Forwards the task outcome to the MethodChannel.Result target. Success sends the task's
     * result value; failure sends the code firebase_crashlytics with a message.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        MethodChannel.Result resultCallback = (MethodChannel.Result) this.target;
        if (task.isSuccessful()) {
            resultCallback.success(task.getResult());
            return;
        }
        Exception exception = task.getException();
        // A null exception falls back to a fixed text. A non-null exception whose getMessage is
        // null sends null as the message.
        resultCallback.error("firebase_crashlytics", exception != null ? exception.getMessage() : "An unknown error occurred", null);
    }

    /**
     * Builds the key from the entry's key and the Long target, unlike n_2's transform, which uses
     * the entry's value.
     */
    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public Object transform(Object entry) {
        return QChatSessionKeys.keyOfEntryKey((Long) this.target, (Map.Entry) entry);
    }
}
