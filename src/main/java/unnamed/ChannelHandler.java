/*
 * Bundles many small callbacks into one class. Each instance stores a target object and an integer
 * kind, and implements Flutter message handling and replies, a Media3 listener event, an adaptive
 * track factory, a window insets listener, an HTTP completion callback and a transformer.
 * transform, reply and onMessage switch on kind to choose how target is cast and which call is
 * made, while the other methods ignore kind. Message handlers unpack a list argument, call a
 * platform API and answer with a one-element list or a wrapped error, and reply turns a list
 * result into a success or a FlutterError2 failure.
 */
package unnamed;

import android.net.http.SslCertificate;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayerEvents;
import androidx.media3.common.p_2;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;
import com.netease.nim.highavailable.HighAvailableTool;
import com.netease.nimlib.qchat.cache.CacheEntry;
import com.netease.nimlib.qchat.cache.QChatMessageCacheManager;
import com.telnetec.uri_content.ErrorMessageAdapter;
import com.telnetec.uri_content.ResultCallbackAdapter;

import io.flutter.plugins.webviewflutter.WebViewProxyApi;
import io.flutter.plugins.webviewflutter.x_2;

import java.util.ArrayList;
import java.util.List;

import androidx.media3.common.KotlinResults;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BasicMessageChannel.Reply;

import r4.BillingHostApi;
import r4.BillingHostApiImpl;

import v4.CertificateApi;
import v4.CookieApi;
import v4.FlutterError2;
import v4.PigeonErrors;
import v4.SettingsApi;

public final class ChannelHandler implements BasicMessageChannel.MessageHandler, ListenerSet.Event,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory, ViewUtils.OnApplyWindowInsetsListener,
        HighAvailableTool.HttpRequestCompleteCallback, com.netease.nimlib.p.Callbacks.Transformer, BasicMessageChannel.Reply {
    /**
     * Picks the branch in transform, reply and onMessage, and a value with no case falls to the
     * default branch. The target must have the type that branch casts to, or a ClassCastException
     * follows.
     */
    public final int kind;
    /**
     * Object that each method casts and acts on; its expected type depends on kind and on which
     * interface method is called.
     */
    public final Object target;

    public ChannelHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public final Object transform(Object item) {
        // Kind 5 passes the packet property on through the response handler held in target. Any
        // other kind treats target as a UUID string and checks the cache entry against it.
        switch (this.kind) {
            case 5:
                return com.netease.nimlib.biz.c.j.ResponsePropertyHandler.passOn((com.netease.nimlib.biz.c.j.ResponsePropertyHandler) this.target,
                        (com.netease.nimlib.push.packet.property.PacketProperty) item);
            default:
                return QChatMessageCacheManager.containsUuidInCache((String) this.target, (CacheEntry) item);
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // Ignores kind and reports target's playback parameters change to the given listener.
        SimpleBasePlayerEvents.playbackParametersChanged(this.target, (Player.Listener) listener);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Wraps the single definition in a one-element array, passes null for the other arguments
        // and returns the first selection made.
        return ((RandomTrackSelection.Factory) this.target).createTrackSelections(new ExoTrackSelection.Definition[] {definition}, null, null, null)[0];
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.Reply
    public final void reply(Object result) {
        // Kind 12 answers the JavaScript alert channel through a ResultCallbackAdapter. Every
        // other kind answers the form resubmission channel through a Function1, using the same
        // result protocol.
        switch (this.kind) {
            case 12:
                ResultCallbackAdapter alertCallback = (ResultCallbackAdapter) this.target;
                // A result that is not a list means the channel could not be reached, and it is
                // reported as a channel-error with empty details.
                if (result instanceof List) {
                    List alertList = (List) result;
                    // A list longer than one element carries code, message and details for a
                    // FlutterError2 failure; an empty or one-element list means success with Unit.
                    if (alertList.size() > 1) {
                        String errorCode = (String) alertList.get(0);
                        String errorMessage = (String) alertList.get(1);
                        String errorDetails = (String) alertList.get(2);
                        alertCallback.invoke(KotlinResults.failure(new FlutterError2(errorCode, errorMessage, errorDetails)));
                        return;
                    }
                    alertCallback.invoke(KotlinResults.success(Unit.INSTANCE));
                    return;
                }
                alertCallback.invoke(KotlinResults.failure(new FlutterError2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onJsAlert'.", "")));
                return;
            default:
                Function1 function1 = (Function1) this.target;
                // Same protocol as kind 12: a list of more than one element is an error triple, a
                // shorter list is success, and anything else is a channel-error.
                if (result instanceof List) {
                    List list = (List) result;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String message = (String) list.get(1);
                        String details = (String) list.get(2);
                        function1.invoke(KotlinResults.failure(new FlutterError2(code, message, details)));
                        return;
                    }
                    function1.invoke(KotlinResults.success(Unit.INSTANCE));
                    return;
                }
                function1.invoke(KotlinResults.failure(new FlutterError2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission'.", "")));
                return;
        }
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object message, Reply reply) {
        List response;
        // Each case casts target to a different API type, unpacks the message list by position and
        // replies. Kind 9 replies directly only on failure.
        switch (this.kind) {
            case 0:
                PayloadHandler payloadHandler = (PayloadHandler) this.target;
                // The payload is the first list element, and success replies with a one-element
                // list holding null.
                Object payload = ((List) message).get(0);
                try {
                    payloadHandler.handle((Payload) payload);
                    response = CollectionsKt.listOf((Object) null);
                } catch (Throwable e) {
                    // Any Throwable, including a failed Payload cast, becomes an error list, so
                    // the caller still gets a reply.
                    response = PigeonErrors.wrapError(e);
                }
                reply.reply(response);
                return;
            case 7:
                io.flutter.plugins.googlesignin.d.b signInApi = (io.flutter.plugins.googlesignin.d.b) this.target;
                ArrayList signInResponse = new ArrayList();
                // The configuration is unpacked before the try, so only failures from e are turned
                // into an error reply.
                io.flutter.plugins.googlesignin.d.c_2 configuration = (io.flutter.plugins.googlesignin.d.c_2) ((ArrayList) message).get(0);
                try {
                    ((io.flutter.plugins.googlesignin.a_2.b) signInApi).e(configuration);
                    // Adding null at index 0 gives the success reply [null].
                    signInResponse.add(0, null);
                } catch (Throwable e) {
                    signInResponse = io.flutter.plugins.googlesignin.d.a(e);
                }
                reply.reply(signInResponse);
                return;
            case 8:
                io.flutter.plugins.pathprovider.a_2.b pathApi = (io.flutter.plugins.pathprovider.a_2.b) this.target;
                ArrayList pathResponse = new ArrayList();
                try {
                    // Success replies with a one-element list holding the path of a_4's cache
                    // directory.
                    pathResponse.add(0, ((io.flutter.plugins.pathprovider.b) pathApi).a_4.getCacheDir().getPath());
                } catch (Throwable e) {
                    pathResponse = io.flutter.plugins.pathprovider.a_2.a(e);
                }
                reply.reply(pathResponse);
                return;
            case 9:
                BillingHostApi channelCallable = (BillingHostApi) this.target;
                ErrorMessageAdapter resultCallback = new ErrorMessageAdapter(reply, 1);
                com.android.billingclient.api.f billingClient = ((BillingHostApiImpl) channelCallable).billingClient;
                // With no billing client the query is skipped, and a failure from
                // createNullClientError is sent instead.
                if (billingClient == null) {
                    resultCallback.invoke(KotlinResults.failure(BillingHostApiImpl.createNullClientError()));
                    return;
                }
                try {
                    // Returns at once after starting the query, so no reply is sent from this
                    // method on success.
                    billingClient.isAlternativeBillingOnlyAvailableAsync(new p_2(resultCallback, 8));
                    return;
                } catch (RuntimeException e) {
                    resultCallback.invoke(KotlinResults.failure(new FlutterError2("error", e.getMessage(), Log.getStackTraceString(e))));
                    return;
                }
            case 10:
                io.flutter.plugins.webviewflutter.h_2 cookieApi = (io.flutter.plugins.webviewflutter.h_2) this.target;
                List cookieArgs = (List) message;
                // Arguments arrive by position: cookie manager, URL, then cookie value.
                CookieManager cookieManager = (CookieManager) cookieArgs.get(0);
                String url = (String) cookieArgs.get(1);
                String value = (String) cookieArgs.get(2);
                List cookieResponse = null;
                // The cast and getClass call only check the target's type, so a mismatch is caught
                // below and replied as an error.
                try {
                    ((CookieApi) cookieApi).getClass();
                    cookieManager.setCookie(url, value);
                    cookieResponse = CollectionsKt.listOf((Object) null);
                } catch (Throwable e) {
                    cookieResponse = PigeonErrors.wrapError(e);
                }
                reply.reply(cookieResponse);
                return;
            case 11:
                io.flutter.plugins.webviewflutter.p_2 certificateApi = (io.flutter.plugins.webviewflutter.p_2) this.target;
                // Success replies with the certificate's issued-by name in a one-element list.
                SslCertificate sslCertificate = (SslCertificate) ((List) message).get(0);
                try {
                    ((CertificateApi) certificateApi).getClass();
                    response = CollectionsKt.listOf(sslCertificate.getIssuedBy());
                } catch (Throwable e) {
                    response = PigeonErrors.wrapError(e);
                }
                reply.reply(response);
                return;
            case 13:
                io.flutter.plugins.webviewflutter.v_2 settingsApi = (io.flutter.plugins.webviewflutter.v_2) this.target;
                List settingsArgs = (List) message;
                // Arguments arrive by position: the settings object, then the flag for built-in
                // zoom controls.
                WebSettings webSettings = (WebSettings) settingsArgs.get(0);
                boolean booleanValue = (Boolean) settingsArgs.get(1);
                List settingsResponse = null;
                try {
                    ((SettingsApi) settingsApi).getClass();
                    webSettings.setBuiltInZoomControls(booleanValue);
                    settingsResponse = CollectionsKt.listOf((Object) null);
                } catch (Throwable e) {
                    settingsResponse = PigeonErrors.wrapError(e);
                }
                reply.reply(settingsResponse);
                return;
            default:
                x_2 webViewApi = (x_2) this.target;
                // Default kind: replies with whether the web view can go back, as a one-element
                // list.
                WebView webView = (WebView) ((List) message).get(0);
                try {
                    ((WebViewProxyApi) webViewApi).getClass();
                    response = CollectionsKt.listOf(Boolean.valueOf(webView.canGoBack()));
                } catch (Throwable e) {
                    response = PigeonErrors.wrapError(e);
                }
                reply.reply(response);
                return;
        }
    }

    @Override // com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        // Ignores kind. The target must be a SearchView, and only its toolbar's padding changes.
        View toolbar = ((SearchView) this.target).getToolbar();
        boolean isRtl = ViewUtils.isLayoutRtl(toolbar);
        // Relative start and end map to left and right by layout direction, then the system insets
        // are added. Example: start 16, end 8, left inset 24 and right 0 give left 40 and right 8
        // in LTR, and left 32 and right 16 in RTL; top and bottom stay as given.
        toolbar.setPadding((isRtl ? relativePadding.end : relativePadding.start) + windowInsetsCompat.getSystemWindowInsetLeft(), relativePadding.top,
                (isRtl ? relativePadding.start : relativePadding.end) + windowInsetsCompat.getSystemWindowInsetRight(), relativePadding.bottom);
        // The insets are returned as received.
        return windowInsetsCompat;
    }

    @Override // com.netease.nim.highavailable.HighAvailableTool.HttpRequestCompleteCallback
    public final void onHttpRequestComplete(HighAvailableTool.HttpRequestCompleteParam httpRequestCompleteParam) {
        // Ignores kind and hands target and the completed request's parameters to
        // logConfigRequest.
        com.netease.nimlib.abtest.AbTestManager.logConfigRequest((com.netease.nimlib.abtest.AbTestManager) this.target, httpRequestCompleteParam);
    }
}
