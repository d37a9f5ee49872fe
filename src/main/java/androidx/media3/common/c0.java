/*
 * Bundles several one-method callbacks into one class keyed by kind and a target object, casting
 * target to whatever each interface method needs. onMessage serves Flutter message-channel calls.
 * Each branch reads positional arguments from the message list, does one action and replies with a
 * list. The actions are setting video playback speed, looking up Firebase apps on a thread pool,
 * listing files, classifying an SSL error, setting a flag on an instance-manager entry, clearing
 * web storage and removing a JavaScript interface. The remaining methods ignore kind and forward
 * straight to target. They cover a location error, a shuffle-mode event, a chat-room network
 * event, a Callable-running continuation and a session-ack transform.
 */
package androidx.media3.common;

import android.net.http.SslError;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.media3.common.util.ListenerSet;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.netease.nimlib.chatroom.ChatRoomNetworkState;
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
public final class c0 implements ListenerSet.Event, Continuation, com.netease.nimlib.push.b.NetworkChangeNotifier.Listener, com.netease.nimlib.p.Callbacks.Transformer, BasicMessageChannel.MessageHandler, ErrorCallback {
    /**
     * Only onMessage reads this; values other than 4, 5, 7, 8, 9 and 10 go to the default branch.
     */
    public final int kind;
    /**
     * Cast on each call to the type that method needs; the constructor takes it first, then kind.
     */
    public final Object target;

    public c0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sends the error code's string form as the code and its description as the message, with null
     * details.
     */
    @Override // errors.ErrorCallback
    public final void onError(LocationErrorCode errorInfo) {
        ((MethodChannel.Result) this.target).error(errorInfo.toString(), errorInfo.toDescription(), null);
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        switch (this.kind) {
            case 4: {
                c_2.a_2 host = (c_2.a_2) this.target;
                ArrayList<Object> wrapError = new ArrayList<>();
                ArrayList args = (ArrayList) message;
                Long playerId = (Long) args.get(0);
                Double speedValue = (Double) args.get(1);
                // Lookup and speed change share one try, so an unknown player id or a failing
                // setPlaybackParameters becomes an error reply rather than an exception.
                try {
                    io.flutter.plugins.videoplayer.g_2 player = ((io.flutter.plugins.videoplayer.k_2) host).c(playerId);
                    // Unboxing is inside the try, so a null speed argument throws here and is
                    // returned as an error reply.
                    double speed = speedValue.doubleValue();
                    // The speed is narrowed to float, and the single-argument PlaybackParameters
                    // keeps pitch at 1; for example, 1.5 plays faster without raising pitch.
                    PlaybackParameters parameters = new PlaybackParameters((float) speed);
                    player.c.setPlaybackParameters(parameters);
                    // Success is a one-element list holding null.
                    wrapError.add(0, null);
                } catch (Throwable th) {
                    wrapError = c_2.a(th);
                }
                reply.reply(wrapError);
                return;
            }
            case 5: {
                FirebaseAppList.Host host = (FirebaseAppList.Host) this.target;
                ArrayList wrapError = new ArrayList();
                String appName = (String) ((ArrayList) message).get(0);
                // The reply is sent later by this listener once the task finishes, not by this
                // branch.
                TaskReplyListener appListReply = new TaskReplyListener(wrapError, reply);
                // A null host throws here, outside any try, and no reply is sent.
                Objects.requireNonNull((FirebaseAppsLoader) host);
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // The lookup runs on the shared cached thread pool with appName and the completion
                // source, so the channel thread returns at once.
                FlutterFirebasePlugin.cachedThreadPool.execute(new androidx.media3.exoplayer.drm.i_2(8, appName, taskCompletionSource));
                // Connects the task to the reply listener, so its result or failure is sent
                // whenever the pool thread completes it.
                CoreHostApi.respond(taskCompletionSource, appListReply);
                return;
            }
            case 7: {
                io.flutter.plugins.webviewflutter.k_2 fileHostApi = (io.flutter.plugins.webviewflutter.k_2) this.target;
                // requireNonNull is the null check. A null message or null argument throws before the
                // try and is not wrapped into an error reply.
                Objects.requireNonNull(message);
                List args = (List) message;
                Object handleArg = args.get(0);
                Objects.requireNonNull(handleArg);
                FileHandle fileHandle = (FileHandle) handleArg;
                Object pathArg = args.get(1);
                Objects.requireNonNull(pathArg);
                String path = (String) pathArg;
                List result;
                try {
                    Objects.requireNonNull((FileApiImpl) fileHostApi);
                    try {
                        // Lists the entries under path through the handle's file object; a null
                        // array becomes an empty list, so the caller gets [] rather than null.
                        String[] entries = fileHandle.file.list(path);
                        List names;
                        if (entries == null) {
                            names = new ArrayList();
                        } else {
                            names = Arrays.asList(entries);
                        }
                        // The reply is a one-element list whose element is the list of names.
                        result = CollectionsKt.listOf(names);
                    } catch (IOException e) {
                        // The IOException is rethrown unchecked so the outer catch turns it into
                        // an error reply that carries only its message.
                        throw new RuntimeException(e.getMessage());
                    }
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                return;
            }
            case 8: {
                r_2 sslErrorHost = (r_2) this.target;
                Objects.requireNonNull(message);
                Object errorArg = ((List) message).get(0);
                Objects.requireNonNull(errorArg);
                SslError sslError = (SslError) errorArg;
                List result;
                try {
                    Objects.requireNonNull((SslErrorApiImpl) sslErrorHost);
                    SslErrorType errorType;
                    // Maps the primary error code to the enum by value; for example, 1 becomes
                    // EXPIRED, and any code outside 0 to 5 becomes UNKNOWN instead of failing.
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
                    // Replies with a one-element list holding the enum constant.
                    result = CollectionsKt.listOf(errorType);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                return;
            }
            case 9: {
                io.flutter.plugins.webviewflutter.u_2 instanceManagerHost = (io.flutter.plugins.webviewflutter.u_2) this.target;
                Objects.requireNonNull(message);
                List args = (List) message;
                Object entryArg = args.get(0);
                Objects.requireNonNull(entryArg);
                io.flutter.plugins.webviewflutter.a0_2.b entry = (io.flutter.plugins.webviewflutter.a0_2.b) entryArg;
                Object valueArg = args.get(1);
                Objects.requireNonNull(valueArg);
                boolean value = ((Boolean) valueArg).booleanValue();
                List result;
                try {
                    Objects.requireNonNull((io.flutter.plugins.webviewflutter.a0_2) instanceManagerHost);
                    // Writes the flag straight onto the entry sent in the message; the host is
                    // only null-checked, never used.
                    entry.e = value;
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                return;
            }
            case 10: {
                w_2 webStorageHost = (w_2) this.target;
                Objects.requireNonNull(message);
                Object storageArg = ((List) message).get(0);
                Objects.requireNonNull(storageArg);
                WebStorage webStorage = (WebStorage) storageArg;
                List result;
                try {
                    Objects.requireNonNull((WebStorageApiImpl) webStorageHost);
                    // Clears everything the JavaScript storage APIs hold, for all origins.
                    webStorage.deleteAllData();
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                return;
            }
            default: {
                io.flutter.plugins.webviewflutter.x_2 webViewHost = (io.flutter.plugins.webviewflutter.x_2) this.target;
                Objects.requireNonNull(message);
                List args = (List) message;
                Object webViewArg = args.get(0);
                Objects.requireNonNull(webViewArg);
                WebView webView = (WebView) webViewArg;
                Object nameArg = args.get(1);
                Objects.requireNonNull(nameArg);
                String name = (String) nameArg;
                List result;
                try {
                    Objects.requireNonNull((WebViewProxyApi) webViewHost);
                    // Removes the named interface from this WebView; the platform applies the
                    // removal from the next page load.
                    webView.removeJavascriptInterface(name);
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    result = PigeonErrors.wrapError(th);
                }
                reply.reply(result);
                return;
            }
        }
    }

    /**
     * Passes only the shuffle flag from the state in target to the listener.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onShuffleModeEnabledChanged(((SimpleBasePlayer.State) this.target).shuffleModeEnabled);
    }

    @Override // com.netease.nimlib.push.b.NetworkChangeNotifier.Listener
    public final void onNetworkEvent(com.netease.nimlib.push.b.b.NetworkEvent networkEvent) {
        // Forwards the event together with the chat-room state held in target.
        ChatRoomNetworkState.keepNetworkEvent((ChatRoomNetworkState) this.target, networkEvent);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        // Ignores the finished task and its outcome and returns the result of target's Callable;
        // an exception from call fails the continuation.
        return ((Callable) this.target).call();
    }

    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public final Object transform(Object ackInfo) {
        // Forwards each ack together with the SessionAcks object held in target.
        return com.netease.nimlib.m.SessionAcks.sessionOf((com.netease.nimlib.m.SessionAcks) this.target, (SessionAckInfo) ackInfo);
    }
}
