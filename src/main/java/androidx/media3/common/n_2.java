/*
 * Adapts one object to several callback interfaces used by media playback, window embedding, a
 * messaging SDK and Flutter plugin channels, so a single instance can be registered wherever any
 * of them is expected. Each method casts the stored target to the type it needs. Only onMessage
 * and transform branch on kind; the other methods ignore it. The channel message handlers unpack a
 * positional argument list, make one Android call on the unpacked object, and answer with a
 * one-element success list or a wrapped error. The reply method works on the other side of a
 * channel call, turning the response into a success or failure for a Kotlin function held as
 * target.
 */
package androidx.media3.common;

import android.util.Pair;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import androidx.media3.common.util.ListenerSet;
import androidx.window.embedding.SplitPairFilter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.extensions.core.util.function.Predicate;

import com.netease.nimlib.push.NetworkCheckHandler;
import com.netease.nimlib.qchat.cache.CacheEntry;
import com.netease.nimlib.qchat.cache.QChatMessageCacheManager;
import com.netease.nimlib.qchat.QChatSessionKeys;
import com.netease.nimlib.superteam.SuperTeamDBHelperV2;

import io.flutter.plugins.webviewflutter.WebViewProxyApi;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.BasicMessageChannel;

import v4.FlutterError2;
import v4.HttpAuthHandlerApiImpl;
import v4.PigeonErrors;
import v4.ViewApiImpl;

/** Shared callback object; {@code kind} selects which behaviour applies and {@code target} is what it acts on. */
public final class n_2 implements ListenerSet.Event, Predicate, com.netease.nimlib.network.NetworkCheckListener, com.netease.nimlib.p.Callbacks.Transformer,
        com.netease.nimlib.p.Callbacks.ResultCallback, io.flutter.plugins.imagepicker.i_2.e_2, BasicMessageChannel.MessageHandler,
        BasicMessageChannel.Reply {
    /**
     * Selects the branch in onMessage (10, 11 or anything else) and in transform (3 or anything
     * else), so a value only matters to the interface whose method checks it.
     */
    public final int kind;
    /**
     * Each method casts this to its own expected type; because it is final, every callback from
     * one instance acts on the same object.
     */
    public final Object target;

    /**
     * The target comes first and the selector second. target must have the type that the called
     * interface method casts it to, or that method throws ClassCastException.
     */
    public n_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Passes the string unchanged to d on the target, without consulting kind.
     */
    @Override // io.flutter.plugins.imagepicker.i_2.e_2
    public void a(String value) {
        ((io.flutter.plugins.imagepicker.i_2) this.target).d(value);
    }

    /**
     * The message body is a List of positional arguments. They are unpacked and cast before the
     * try, so a short list or a wrong element type throws out of this method instead of producing
     * an error reply. Only failures inside the try become a reply built by PigeonErrors.wrapError.
     */
    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List result;
        switch (this.kind) {
            case 10:
                // Kind 10 cancels the auth request in argument 0. The api object is only cast and
                // null-checked, so a null or wrong target becomes an error reply and the cancel is
                // skipped.
                final io.flutter.plugins.webviewflutter.m_2 authHandlerApi = (io.flutter.plugins.webviewflutter.m_2) this.target;
                List args = (List) message;
                Object handlerArg = args.get(0);
                HttpAuthHandler httpAuthHandler = (HttpAuthHandler) handlerArg;
                try {
                    Objects.requireNonNull((HttpAuthHandlerApiImpl) authHandlerApi);
                    httpAuthHandler.cancel();
                    // A success reply is a one-element list holding null. The reply methods treat
                    // any list of size 1 or less as success, so [null] reads as success.
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                break;
            case 11:
                io.flutter.plugins.webviewflutter.t_2 viewApi = (io.flutter.plugins.webviewflutter.t_2) this.target;
                List scrollArgs = (List) message;
                Object viewArg = scrollArgs.get(0);
                View view = (View) viewArg;
                Object xArg = scrollArgs.get(1);
                // Coordinates arrive as Long and are narrowed with (int), which keeps the low 32
                // bits: 100 stays 100, but 4294967396 (2^32 + 100) also becomes 100.
                long x = ((Long) xArg).longValue();
                Object yArg = scrollArgs.get(2);
                long y = ((Long) yArg).longValue();
                try {
                    ViewApiImpl viewApiImpl = (ViewApiImpl) viewApi;
                    Objects.requireNonNull(viewApiImpl);
                    // scrollTo moves to absolute coordinates, unlike the relative scrollBy in o_2,
                    // so repeating this message leaves the view where it is.
                    view.scrollTo((int) x, (int) y);
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                break;
            default:
                // Any kind other than 10 or 11 lands here. Argument 0 is the WebView and argument
                // 1 is the chrome client installed on it.
                io.flutter.plugins.webviewflutter.x_2 webViewApi = (io.flutter.plugins.webviewflutter.x_2) this.target;
                List clientArgs = (List) message;
                Object webViewArg = clientArgs.get(0);
                WebView webView = (WebView) webViewArg;
                io.flutter.plugins.webviewflutter.a0_2.b chromeClient = (io.flutter.plugins.webviewflutter.a0_2.b) clientArgs.get(1);
                try {
                    WebViewProxyApi webViewProxyApi = (WebViewProxyApi) webViewApi;
                    Objects.requireNonNull(webViewProxyApi);
                    webView.setWebChromeClient(chromeClient);
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                break;
        }
    }

    /**
     * Passes the shuffle flag from the State held as target to each listener that ListenerSet
     * supplies.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((Player.Listener) listener).onShuffleModeEnabledChanged(((SimpleBasePlayer.State) this.target).shuffleModeEnabled);
    }

    @Override // com.netease.nimlib.network.NetworkCheckListener
    public void onNetworkCheckResult(boolean available) {
        // Forwards the availability result, together with the target request, to
        // NetworkCheckHandler.setNetworkAvailable.
        NetworkCheckHandler.setNetworkAvailable((com.netease.nimlib.push.net.lbs.LbsAddressRequest) this.target, available);
    }

    /**
     * Returns true at the first filter of the rule that matches the pair's Activity (first) and
     * Intent (second). A rule with no filters, or with none matching, yields false.
     */
    @Override // androidx.window.extensions.core.util.function.Predicate
    public boolean test(Object pair) {
        for (SplitPairFilter filter : ((SplitPairRule) this.target).getFilters()) {
            if (filter.matchesActivityIntentPair((android.app.Activity) ((Pair) pair).first, (android.content.Intent) ((Pair) pair).second)) {
                return true;
            }
        }
        return false;
    }

    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public Object transform(Object item) {
        // Kind 3 passes the String target and the item, as a CacheEntry, to containsUuidInCache.
        // Any other kind passes the Long target and the item, as a Map.Entry, to keyOfEntryValue.
        switch (this.kind) {
            case 3:
                return QChatMessageCacheManager.containsUuidInCache((String) this.target, (CacheEntry) item);
            default:
                return QChatSessionKeys.keyOfEntryValue((Long) this.target, (Map.Entry) item);
        }
    }

    @Override // com.netease.nimlib.p.Callbacks.ResultCallback
    public void callback(Object items) {
        // Hands the incoming collection and the HashMap target to removeItems, ignoring kind.
        SuperTeamDBHelperV2.removeItems((HashMap) this.target, (Collection) items);
    }

    /**
     * Interprets the response to an outgoing call on the login-request channel and reports it to
     * the Function1 held as target.
     */
    @Override // io.flutter.plugin.common.BasicMessageChannel.Reply
    public void reply(Object response) {
        Function1 callback = (Function1) this.target;
        if (response instanceof List) {
            List list = (List) response;
            // More than one element marks an error, laid out as code, message and details at
            // indexes 0, 1 and 2. One element or an empty list counts as success.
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
        // A response that is not a List, including null, is reported as a fixed channel-error
        // failure naming the channel.
        callback.invoke(KotlinResults.failure(new FlutterError2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest'.", "")));
    }
}
