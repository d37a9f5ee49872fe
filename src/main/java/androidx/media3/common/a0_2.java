/*
 * Holds several one-method callbacks in one class: each instance keeps a kind and a target, and
 * whichever interface method is called casts target to the type it needs and passes the call on.
 * onMessage answers Flutter message-channel calls by branching on kind. Each branch reads
 * positional arguments from the message list and does one platform action: a Google sign-in scope
 * check, disposing a video player, reading a certificate name, registering an instance, or
 * switching JavaScript or WebView debugging on or off. Most branches then reply with a list. The
 * other methods ignore kind and make one forwarding call each, for Gson construction, media3 track
 * events, Crashlytics analytics, a Tasks continuation and a message transformer.
 */
package androidx.media3.common;

import android.net.http.SslCertificate;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.media3.common.util.ListenerSet;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.netease.nimlib.session.IMMessageImpl;

import io.flutter.plugins.videoplayer.c_2;
import io.flutter.plugins.webviewflutter.WebViewProxyApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;

import io.flutter.plugin.common.BasicMessageChannel;

import v4.CertificateNameApi;
import v4.PigeonErrors;
import v4.ProxyApiRegistrar;
import v4.SettingsApi;

/**
 * Adapter for several callback interfaces. kind picks the onMessage branch, and target is cast to
 * the type that branch expects, so a kind paired with the wrong target throws ClassCastException.
 */
public final class a0_2 implements ListenerSet.Event, AnalyticsEventLogger, Continuation, ObjectConstructor, com.netease.nimlib.p.Callbacks.Transformer, BasicMessageChannel.MessageHandler {
    /**
     * Only onMessage reads this; any value other than 5, 6, 8, 9 or 10 falls through to the
     * default branch.
     */
    public final int kind;
    /**
     * Cast on each use to whatever the called method expects; nothing checks its type first, and
     * the constructor takes it before kind.
     */
    public final Object target;

    public a0_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        switch (this.kind) {
            case 5: {
                io.flutter.plugins.googlesignin.d.b googleSignInHost = (io.flutter.plugins.googlesignin.d.b) this.target;
                // This branch never calls reply itself; reply and this list are handed to
                // scopesCallback, which goes to delegate.b.
                ArrayList wrapped = new ArrayList();
                // The first positional argument is the list of scope names; a missing or mistyped
                // argument throws here, outside any try, so no error reply is sent.
                List<String> requestedScopes = (List) ((ArrayList) message).get(0);
                io.flutter.plugins.googlesignin.j_2 scopesCallback = new io.flutter.plugins.googlesignin.j_2(wrapped, reply);
                io.flutter.plugins.googlesignin.a_2.b delegate = (io.flutter.plugins.googlesignin.a_2.b) googleSignInHost;
                // Called before the account check; the all-granted path below reads its result
                // holder from delegate.e and requires it to be non-null, so it relies on state in
                // delegate when that path runs.
                delegate.b("requestScopes", null, null, scopesCallback, null, null);
                // With no signed-in account no scope can be granted, and the branch ends with the
                // sign_in_required error.
                GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(delegate.a_4);
                if (lastSignedInAccount != null) {
                    ArrayList missingScopes = new ArrayList();
                    // Keeps only the scopes the account lacks; for example, requesting [email,
                    // drive] while email is already held leaves [drive].
                    for (String scopeName : requestedScopes) {
                        Scope scope = new Scope(scopeName);
                        if (!GoogleSignIn.hasPermissions(lastSignedInAccount, scope)) {
                            missingScopes.add(scope);
                        }
                    }
                    // Every requested scope is already held, so the branch answers true at once
                    // and clears delegate.e.
                    if (missingScopes.isEmpty()) {
                        io.flutter.plugins.googlesignin.d.e_2<Boolean> result = delegate.e.d;
                        Objects.requireNonNull(result);
                        result.success(Boolean.TRUE);
                        delegate.e = null;
                    } else {
                        // Otherwise asks only for the missing scopes; the outcome is not delivered
                        // from this branch.
                        GoogleSignIn.requestPermissions(delegate.b, 53295, lastSignedInAccount, (Scope[]) missingScopes.toArray(new Scope[0]));
                    }
                    return;
                }
                delegate.c("sign_in_required", "No account to grant scopes.");
                return;
            }
            case 6: {
                c_2.a_2 host = (c_2.a_2) this.target;
                ArrayList<Object> wrapError = new ArrayList<>();
                Long playerId = (Long) ((ArrayList) message).get(0);
                // c(playerId) looks up the player and b() runs on it before the id is removed from
                // map a; if either throws, the id stays and the Throwable becomes an error list
                // through c_2.a.
                try {
                    ((io.flutter.plugins.videoplayer.k_2) host).c(playerId).b();
                    ((io.flutter.plugins.videoplayer.k_2) host).a.remove(playerId);
                    // Success is a one-element list holding null.
                    wrapError.add(0, null);
                } catch (Throwable th) {
                    wrapError = c_2.a(th);
                }
                reply.reply(wrapError);
                return;
            }
            case 8: {
                io.flutter.plugins.webviewflutter.q_2 certificateHost = (io.flutter.plugins.webviewflutter.q_2) this.target;
                // requireNonNull is the null check here. A null message or a null first argument throws
                // before the try, so it never becomes an error reply.
                Objects.requireNonNull(message);
                Object nameArg = ((List) message).get(0);
                Objects.requireNonNull(nameArg);
                SslCertificate.DName dName = (SslCertificate.DName) nameArg;
                List result;
                try {
                    // A null host throws inside the try and becomes an error reply, unlike a null
                    // message.
                    Objects.requireNonNull((CertificateNameApi) certificateHost);
                    // Replies with a one-element list holding the distinguished name's
                    // organization (O) component.
                    result = CollectionsKt.listOf((Object[]) new String[]{dName.getOName()});
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                return;
            }
            case 9: {
                io.flutter.plugins.webviewflutter.u_2 instanceManagerHost = (io.flutter.plugins.webviewflutter.u_2) this.target;
                Objects.requireNonNull(message);
                Object identifierArg = ((List) message).get(0);
                Objects.requireNonNull(identifierArg);
                long identifier = ((Long) identifierArg).longValue();
                List result;
                try {
                    // The instance manager is reached through the host's registrar field a; a host
                    // of another class throws ClassCastException inside the try and is sent back
                    // as an error.
                    io.flutter.plugins.webviewflutter.a_2 instanceManager = ((ProxyApiRegistrar) ((io.flutter.plugins.webviewflutter.a0_2) instanceManagerHost).a).instanceManager;
                    io.flutter.plugins.webviewflutter.a0_2 proxyApi = (io.flutter.plugins.webviewflutter.a0_2) instanceManagerHost;
                    io.flutter.plugins.webviewflutter.a0_2.b entry = new io.flutter.plugins.webviewflutter.a0_2.b(proxyApi);
                    Objects.requireNonNull(instanceManager);
                    // Stores a new entry wrapping proxyApi under the identifier given in the
                    // message.
                    instanceManager.b(identifier, entry);
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                return;
            }
            case 10: {
                io.flutter.plugins.webviewflutter.v_2 webSettingsHost = (io.flutter.plugins.webviewflutter.v_2) this.target;
                Objects.requireNonNull(message);
                List args = (List) message;
                Object settingsArg = args.get(0);
                Objects.requireNonNull(settingsArg);
                WebSettings webSettings = (WebSettings) settingsArg;
                // A message with no second element throws before the try and is not wrapped into
                // an error reply.
                Object enabledArg = args.get(1);
                Objects.requireNonNull(enabledArg);
                boolean enabled = ((Boolean) enabledArg).booleanValue();
                List result;
                try {
                    Objects.requireNonNull((SettingsApi) webSettingsHost);
                    // Applies only to this WebSettings object, that is, to the WebView that owns
                    // it.
                    webSettings.setJavaScriptEnabled(enabled);
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                return;
            }
            default: {
                // Any kind not listed above, such as 0 or 7, lands here.
                io.flutter.plugins.webviewflutter.x_2 webViewHost = (io.flutter.plugins.webviewflutter.x_2) this.target;
                Objects.requireNonNull(message);
                Object enabledArg = ((List) message).get(0);
                Objects.requireNonNull(enabledArg);
                boolean enabled = ((Boolean) enabledArg).booleanValue();
                List result;
                try {
                    Objects.requireNonNull((WebViewProxyApi) webViewHost);
                    // A static setting for the whole process: it affects every WebView in the app,
                    // not one instance.
                    WebView.setWebContentsDebuggingEnabled(enabled);
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                return;
            }
        }
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        // Never returns; target is the exception message, so any attempt to build an object
        // through this constructor fails with JsonIOException.
        throw new JsonIOException((String) this.target);
    }

    /**
     * As a listener-set event, each listener it is dispatched to gets the same Tracks held in
     * target.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onTracksChanged((Tracks) this.target);
    }

    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public final void logEvent(String name, Bundle params) {
        // Passes the event name and parameters, unchanged, to the proxy's static helper.
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) this.target, name, params);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // The latch and the finished task go to Utils.a, and its return value becomes the
        // continuation's result.
        return Utils.a((CountDownLatch) this.target, task);
    }

    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public final Object transform(Object item) {
        // The same Set in target is passed along with every item this instance transforms.
        return com.netease.nimlib.biz.c.k.MessageUuidCollector.collectUuid((Set) this.target, (IMMessageImpl) item);
    }
}
