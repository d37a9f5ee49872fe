package androidx.media3.common;

import android.net.http.SslError;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.media3.common.util.ListenerSet;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.netease.nimlib.chatroom.d_2;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import io.flutter.plugins.videoplayer.c_2;
import io.flutter.plugins.webviewflutter.WebViewProxyApi;
import io.flutter.plugins.webviewflutter.r_2;
import io.flutter.plugins.webviewflutter.w_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;

import p4.CoreHostApi;
import firebase.FirebaseAppList;
import firebase.FirebaseAppsLoader;
import p4.TaskReplyListener;

import errors.ErrorCallback;
import errors.LocationErrorCode;

import v4.FileApiImpl;
import v4.FileHandle;
import v4.PigeonErrors;
import v4.SslErrorApiImpl;
import v4.SslErrorType;
import v4.WebStorageApiImpl;

/**
 * kind selects the onMessage branch. target must match the type each branch casts it to, or a
 * ClassCastException is thrown.
 */
public final class c0 implements ListenerSet.Event, Continuation, com.netease.nimlib.push.b.a_2.a_3, com.netease.nimlib.p.f.b, BasicMessageChannel.MessageHandler, ErrorCallback {
    public final int kind;
    public final Object target;

    public c0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The error goes to the stored callback as a code and a description, with null details.
     */
    @Override // errors.ErrorCallback
    public final void onError(LocationErrorCode errorInfo) {
        ((MethodChannel.Result) this.target).error(errorInfo.toString(), errorInfo.toDescription(), null);
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        // Kinds other than 4, 5, 7, 8, 9 and 10 reach the default branch, which removes a
        // JavaScript interface.
        switch (this.kind) {
            case 4: {
                c_2.a_2 host = (c_2.a_2) this.target;
                ArrayList<Object> wrapError = new ArrayList<>();
                ArrayList arrayList = (ArrayList) obj;
                // A wrong argument type throws here, outside the try, and is not wrapped. A null
                // speed throws inside the try and is sent back as an error.
                Long playerId = (Long) arrayList.get(0);
                Double d = (Double) arrayList.get(1);
                try {
                    io.flutter.plugins.videoplayer.g_2 player = ((io.flutter.plugins.videoplayer.k_2) host).c(playerId);
                    double speed = d.doubleValue();
                    // The double is narrowed to float, so 1.5 stays 1.5. PlaybackParameters
                    // rejects a speed of 0 or below, and that exception becomes an error reply.
                    PlaybackParameters parameters = new PlaybackParameters((float) speed);
                    player.c.setPlaybackParameters(parameters);
                    wrapError.add(0, null);
                } catch (Throwable th) {
                    wrapError = c_2.a(th);
                }
                reply.reply(wrapError);
                return;
            }
            case 5: {
                FirebaseAppList.Host host2 = (FirebaseAppList.Host) this.target;
                ArrayList wrapError2 = new ArrayList();
                String str = (String) ((ArrayList) obj).get(0);
                // Loading runs on the shared cached thread pool and completes
                // taskCompletionSource. The reply is sent from awaitResult through appListReply,
                // not from this method.
                TaskReplyListener appListReply = new TaskReplyListener(wrapError2, reply);
                Objects.requireNonNull((FirebaseAppsLoader) host2);
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                FlutterFirebasePlugin.cachedThreadPool.execute(new androidx.media3.exoplayer.drm.i_2(8, str, taskCompletionSource));
                CoreHostApi.respond(taskCompletionSource, appListReply);
                return;
            }
            case 7: {
                io.flutter.plugins.webviewflutter.k_2 fileHostApi = (io.flutter.plugins.webviewflutter.k_2) this.target;
                // requireNonNull is the null check. A null message or null argument throws before the
                // try and is not wrapped into an error reply.
                Objects.requireNonNull(obj);
                List args = (List) obj;
                Object obj5 = args.get(0);
                Objects.requireNonNull(obj5);
                FileHandle fileHandle = (FileHandle) obj5;
                Object obj6 = args.get(1);
                Objects.requireNonNull(obj6);
                String str2 = (String) obj6;
                List listOf;
                try {
                    Objects.requireNonNull((FileApiImpl) fileHostApi);
                    try {
                        String[] list = fileHandle.file.list(str2);
                        List names;
                        // A null listing is sent as an empty list, so the caller never receives
                        // null.
                        if (list == null) {
                            names = new ArrayList();
                        } else {
                            names = Arrays.asList(list);
                        }
                        listOf = CollectionsKt.listOf(names);
                    } catch (IOException e) {
                        // The IOException is rethrown unchecked so the outer catch turns it into
                        // an error reply. Only its message is kept, not its cause.
                        throw new RuntimeException(e.getMessage());
                    }
                } catch (Throwable th2) {
                    listOf = PigeonErrors.wrapError(th2);
                }
                reply.reply(listOf);
                return;
            }
            case 8: {
                r_2 sslErrorHost = (r_2) this.target;
                Objects.requireNonNull(obj);
                Object obj7 = ((List) obj).get(0);
                Objects.requireNonNull(obj7);
                SslError sslError = (SslError) obj7;
                List listOf;
                try {
                    Objects.requireNonNull((SslErrorApiImpl) sslErrorHost);
                    SslErrorType errorType;
                    // Codes 0–5 map to named types. Any other code becomes UNKNOWN instead of
                    // failing.
                    switch (sslError.getPrimaryError()) {
                        case 0:
                            errorType = SslErrorType.NOT_YET_VALID;
                            break;
                        case 1:
                            errorType = SslErrorType.EXPIRED;
                            break;
                        case 2:
                            errorType = SslErrorType.ID_MISMATCH;
                            break;
                        case 3:
                            errorType = SslErrorType.UNTRUSTED;
                            break;
                        case 4:
                            errorType = SslErrorType.DATE_INVALID;
                            break;
                        case 5:
                            errorType = SslErrorType.INVALID;
                            break;
                        default:
                            errorType = SslErrorType.UNKNOWN;
                            break;
                    }
                    listOf = CollectionsKt.listOf(errorType);
                } catch (Throwable th3) {
                    listOf = PigeonErrors.wrapError(th3);
                }
                reply.reply(listOf);
                return;
            }
            case 9: {
                io.flutter.plugins.webviewflutter.u_2 instanceManagerHost = (io.flutter.plugins.webviewflutter.u_2) this.target;
                Objects.requireNonNull(obj);
                List args = (List) obj;
                Object obj8 = args.get(0);
                Objects.requireNonNull(obj8);
                io.flutter.plugins.webviewflutter.a0_2.b entry = (io.flutter.plugins.webviewflutter.a0_2.b) obj8;
                Object obj9 = args.get(1);
                Objects.requireNonNull(obj9);
                boolean booleanValue = ((Boolean) obj9).booleanValue();
                List listOf;
                try {
                    Objects.requireNonNull((io.flutter.plugins.webviewflutter.a0_2) instanceManagerHost);
                    entry.e = booleanValue;
                    listOf = CollectionsKt.listOf((Object) null);
                } catch (Throwable th4) {
                    listOf = PigeonErrors.wrapError(th4);
                }
                reply.reply(listOf);
                return;
            }
            case 10: {
                w_2 webStorageHost = (w_2) this.target;
                Objects.requireNonNull(obj);
                Object obj10 = ((List) obj).get(0);
                Objects.requireNonNull(obj10);
                WebStorage webStorage = (WebStorage) obj10;
                List listOf;
                try {
                    Objects.requireNonNull((WebStorageApiImpl) webStorageHost);
                    // This clears stored web data for every origin, not just for one page.
                    webStorage.deleteAllData();
                    listOf = CollectionsKt.listOf((Object) null);
                } catch (Throwable th5) {
                    listOf = PigeonErrors.wrapError(th5);
                }
                reply.reply(listOf);
                return;
            }
            default: {
                io.flutter.plugins.webviewflutter.x_2 webViewHost = (io.flutter.plugins.webviewflutter.x_2) this.target;
                Objects.requireNonNull(obj);
                List args = (List) obj;
                Object obj11 = args.get(0);
                Objects.requireNonNull(obj11);
                WebView webView = (WebView) obj11;
                Object obj12 = args.get(1);
                Objects.requireNonNull(obj12);
                String str3 = (String) obj12;
                List listOf;
                try {
                    Objects.requireNonNull((WebViewProxyApi) webViewHost);
                    // The current page still sees the interface until the WebView loads a page
                    // again.
                    webView.removeJavascriptInterface(str3);
                    listOf = CollectionsKt.listOf((Object) null);
                } catch (Throwable th6) {
                    listOf = PigeonErrors.wrapError(th6);
                }
                reply.reply(listOf);
                return;
            }
        }
    }

    /**
     * The remaining overrides hand target and the argument to a static helper. target must have
     * the type cast here.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onShuffleModeEnabledChanged(((SimpleBasePlayer.State) this.target).shuffleModeEnabled);
    }

    @Override // com.netease.nimlib.push.b.a_2.a_3
    public final void onNetworkEvent(com.netease.nimlib.push.b.b.a_2 networkEvent) {
        d_2.a((d_2) this.target, networkEvent);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        return ((Callable) this.target).call();
    }

    @Override // com.netease.nimlib.p.f.b
    public final Object transform(Object obj) {
        return com.netease.nimlib.m.b.c((com.netease.nimlib.m.b) this.target, (SessionAckInfo) obj);
    }
}
