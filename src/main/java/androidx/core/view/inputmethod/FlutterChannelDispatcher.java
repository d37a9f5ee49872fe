/*
 * Implements several unrelated callback interfaces in one class, each instance holding a receiver
 * object and an int selector that are fixed at construction. Only onMessage reads kind: it decodes
 * a list-shaped channel message, performs one action, and replies with a list that is [null] on
 * success or an error list built from the caught throwable. Every other callback ignores kind and
 * casts receiver to the type it needs. An instance therefore only works through the interface that
 * matches its receiver, and a mismatch fails as a ClassCastException when the callback runs.
 */
package androidx.core.view.inputmethod;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayerEvents;
import androidx.media3.common.util.ListenerSet;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.ObjectConstructor;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;
import com.netease.nimlib.team.TeamDBHelperV2;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import io.flutter.plugins.videoplayer.c_2;
import io.flutter.plugins.videoplayer.g_2;
import io.flutter.plugins.webviewflutter.a0_2;
import io.flutter.plugins.webviewflutter.w_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BasicMessageChannel.Reply;
import io.flutter.plugin.common.MethodChannel;

import location.LocationCallback;
import location.LocationMapper;

import p4.CoreHostApi;
import p4.TaskReplyListener;

import v4.JavaScriptChannel;
import v4.PigeonErrors;
import v4.ProxyApiBase;
import v4.ProxyApiImpl;
import v4.ProxyApiRegistrar;

/**
 * Shared callback object; {@code kind} selects which channel handler runs in
 * {@link #onMessage(Object, Reply)}, while the other callbacks delegate directly.
 */
public final class FlutterChannelDispatcher implements InputConnectionCompat.OnCommitContentListener, ListenerSet.Event,
        Continuation, ObjectConstructor, Callbacks.Transformer, Callbacks.ResultCallback, BasicMessageChannel.MessageHandler, LocationCallback {
    /**
     * Read only by onMessage; any value other than the five matched cases behaves the same as the
     * default case.
     */
    public final int kind;
    /**
     * Its required type depends on which callback is used; cases 7 and 10 and the default branch
     * of onMessage never read it.
     */
    public final Object receiver;

    /**
     * Nothing is validated here, so a wrong receiver type is only detected later, at the cast
     * inside whichever callback runs.
     */
    public FlutterChannelDispatcher(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    /**
     * Converts the location to a map and delivers it as the success value of the receiver, which
     * must be a MethodChannel.Result.
     */
    @Override
    public void onLocation(Location location) {
        ((MethodChannel.Result) receiver).success(LocationMapper.toMap(location));
    }

    @Override
    public void onMessage(Object message, Reply reply) {
        // Only 6, 7, 9, 10 and 11 are matched; every other kind, including any unlisted value, runs
        // the JavaScript-channel handler in default.
        switch (kind) {
            case 6:
                {
                    // The message is [playerId Long, volume Double]; these casts and the get calls
                    // sit outside the try, so a malformed message throws to the caller and no
                    // reply is sent.
                    c_2.a_2 api = (c_2.a_2) this.receiver;
                    ArrayList<Object> wrapped = new ArrayList<>();
                    ArrayList args = (ArrayList) message;
                    Long playerId = (Long) args.get(0);
                    Double volume = (Double) args.get(1);
                    try {
                        io.flutter.plugins.videoplayer.k_2 plugin = (io.flutter.plugins.videoplayer.k_2) api;
                        g_2 player = plugin.c(playerId);
                        // Clamp the requested volume to [0, 1].
                        float clampedVolume = (float) Math.max(0.0, Math.min(1.0, volume.doubleValue()));
                        // The clamp maps 1.5 to 1.0, -0.2 to 0.0 and 0.4 to 0.4f; a NaN volume
                        // passes both Math.min and Math.max unchanged.
                        player.c.setVolume(clampedVolume);
                        // A single null entry is the success reply; on any throwable the list is
                        // replaced by c_2.a(e), so exactly one reply is still sent.
                        wrapped.add(0, null);
                    } catch (Throwable e) {
                        wrapped = c_2.a(e);
                    }
                    reply.reply(wrapped);
                    return;
                }
            case 7:
                {
                    // The message is [name String, enabled Boolean].
                    ArrayList wrapped = new ArrayList<>();
                    ArrayList args = (ArrayList) message;
                    String name = (String) args.get(0);
                    Boolean enabled = (Boolean) args.get(1);
                    TaskReplyListener listener = new TaskReplyListener(wrapped, reply);
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    // The work is queued on the shared thread pool together with source, so this
                    // call returns before anything has run.
                    FlutterFirebasePlugin.cachedThreadPool.execute(new com.google.firebase.crashlytics.internal.common.f(name,
                            enabled, source, 2));
                    // No reply is sent in this branch; the source and a listener holding wrapped
                    // and reply are passed on to CoreHostApi.respond.
                    CoreHostApi.respond(source, listener);
                    return;
                }
            case 9:
                {
                    io.flutter.plugins.webviewflutter.k_2 api = (io.flutter.plugins.webviewflutter.k_2) this.receiver;
                    Object identifierArg = ((List) message).get(0);
                    // Unboxing happens before the try, so a null or non-Long identifier throws to
                    // the caller without a reply.
                    long identifier = (Long) identifierArg;
                    List wrapped;
                    try {
                        io.flutter.plugins.webviewflutter.a_2 instanceManager =
                                ((ProxyApiRegistrar) ((ProxyApiImpl) api).registrar).instanceManager;
                        ProxyApiBase.Instance instance = ((ProxyApiRegistrar) ((ProxyApiImpl) api).registrar).instance;
                        // The identifier and the registrar's instance are handed to
                        // instanceManager together; failures here become a PigeonErrors reply.
                        instanceManager.b(identifier, instance);
                        wrapped = CollectionsKt.listOf((Object) null);
                    } catch (Throwable e) {
                        wrapped = PigeonErrors.wrapError(e);
                    }
                    reply.reply(wrapped);
                    return;
                }
            case 10:
                {
                    List args = (List) message;
                    Object targetArg = args.get(0);
                    a0_2.b target = (a0_2.b) targetArg;
                    Object valueArg = args.get(1);
                    // A null Boolean fails on unboxing outside the try, so the exception escapes
                    // and no reply is sent.
                    boolean value = (Boolean) valueArg;
                    List wrapped;
                    try {
                        // This plain field write cannot realistically throw, so the reply is
                        // [null] once the argument casts have succeeded.
                        target.d = value;
                        wrapped = CollectionsKt.listOf((Object) null);
                    } catch (Throwable e) {
                        wrapped = PigeonErrors.wrapError(e);
                    }
                    reply.reply(wrapped);
                    return;
                }
            case 11:
                {
                    w_2 api = (w_2) this.receiver;
                    Object identifierArg = ((List) message).get(0);
                    long identifier = (Long) identifierArg;
                    List wrapped;
                    try {
                        io.flutter.plugins.webviewflutter.a_2 instanceManager = api.a.b;
                        // WebStorage.getInstance returns the process-wide singleton, so every
                        // identifier registered here refers to the same object.
                        WebStorage instance = WebStorage.getInstance();
                        instanceManager.b(identifier, instance);
                        wrapped = CollectionsKt.listOf((Object) null);
                    } catch (Throwable e) {
                        wrapped = PigeonErrors.wrapError(e);
                    }
                    reply.reply(wrapped);
                    return;
                }
            default:
                {
                    List args = (List) message;
                    Object viewArg = args.get(0);
                    WebView view = (WebView) viewArg;
                    Object channelArg = args.get(1);
                    JavaScriptChannel channel = (JavaScriptChannel) channelArg;
                    List wrapped;
                    try {
                        // The channel object is exposed to page JavaScript under its channelName;
                        // on the Android WebView, such interfaces are visible only after the next
                        // page load.
                        view.addJavascriptInterface(channel, channel.channelName);
                        wrapped = CollectionsKt.listOf((Object) null);
                    } catch (Throwable e) {
                        wrapped = PigeonErrors.wrapError(e);
                    }
                    reply.reply(wrapped);
                    return;
                }
        }
    }

    @Override
    public void callback(Object result) {
        // The receiver map and the result collection are both passed to
        // TeamDBHelperV2.removeAccounts.
        TeamDBHelperV2.removeAccounts((HashMap) receiver, (Collection) result);
    }

    @Override
    public Object construct() {
        // Each call builds a fresh ConstructorConstructor with no instance creators, no reflection
        // filters and JDK Unsafe allowed, then looks up a constructor for the receiver Class, so
        // nothing is cached between calls.
        return new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()).get(TypeToken.get((Class) receiver)).construct();
    }

    @Override
    public void invoke(Object listener) {
        // ListenerSet calls this once per registered listener, and each call forwards the shared
        // receiver together with that listener.
        SimpleBasePlayerEvents.isLoadingChanged(receiver, (Player.Listener) listener);
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        // InputConnectionCompat's own listener lambda has no public twin; it is called by its name.
        try {
            // The method is looked up on every commit; if it is absent, NoSuchMethodException is
            // wrapped below.
            java.lang.reflect.Method commit = InputConnectionCompat.class.getDeclaredMethod("lambda$createOnCommitContentListenerUsingPerformReceiveContent$0", View.class, InputContentInfoCompat.class, int.class, Bundle.class);
            commit.setAccessible(true);
            // The target is null because the lambda is static, and the receiver must be the View
            // that the lambda expects first.
            return (Boolean) commit.invoke(null, receiver, inputContentInfo, flags, opts);
        } catch (ReflectiveOperationException e) {
            // Exceptions thrown inside the lambda arrive as InvocationTargetException, which is
            // also a ReflectiveOperationException, so they too are rethrown as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object then(Task task) {
        ((Runnable) receiver).run();
        // The continuation returns an already completed task with a null result.
        return Tasks.forResult(null);
    }

    @Override
    public Object transform(Object ackInfo) {
        // Builds the key from the request held in receiver and the given session ack info.
        return com.netease.nimlib.biz.d.k.BatchSessionAckRequest.keyOf((com.netease.nimlib.biz.d.k.BatchSessionAckRequest) receiver, (SessionAckInfo) ackInfo);
    }
}
