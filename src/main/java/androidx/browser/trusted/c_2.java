/*
 * Packs many small deferred tasks into one Runnable: a constructor records a kind and two
 * operands, and run switches on kind, casting first and second to the types that task needs. Most
 * kinds forward to a single method on first or to a static helper, while kinds 0 and 3 read
 * private fields of AndroidX classes by reflection. Kinds 9 and 10 build a result and complete the
 * TaskCompletionSource held in second, either with that result or with the caught exception. Any
 * kind outside 0 to 10 runs the chatroom dispatch branch.
 */
package androidx.browser.trusted;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncher;
import androidx.work.impl.background.greedy.TimeLimiter;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.FlutterFirebaseCrashlyticsInternal;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.netease.nimlib.abtest.AbTestListeners;
import com.netease.nimlib.biz.c.d.ResponseDelivery;
import com.netease.nimlib.biz.e.ResponseListener;
import com.netease.nimlib.biz.e.e.HandledResponse;

import h3.Frame;
import h3.FrameRateLimiter;

import io.flutter.plugins.firebase.crashlytics.FlutterError;
import io.flutter.plugins.firebase.crashlytics.f;
import io.flutter.plugins.firebase.messaging.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs one of several tasks chosen by kind. first and second are the two operands of that task,
 * cast to whatever types the task needs.
 */
public final class c_2 implements Runnable {
    // Selects which of the merged tasks this instance runs.
    public final int kind;
    /**
     * Receiver or input of the task; its required type depends on kind.
     */
    public final Object first;
    /**
     * Argument for the task; kinds 9 and 10 need a TaskCompletionSource here.
     */
    public final Object second;

    /**
     * Fixes kind 9. plugin is not stored, so only the argument map and the completion source reach
     * run.
     */
    public c_2(f plugin, Map arguments, TaskCompletionSource taskCompletionSource) {
        this.kind = 9;
        this.first = arguments;
        this.second = taskCompletionSource;
    }

    @Override
    public final void run() {
        // Operands are cast only here, so a kind and operand mismatch surfaces as
        // ClassCastException when the task runs, on whatever thread runs it.
        switch (kind) {
            case 0:
                // The pool forgets the scope's connection once it closes; no public call does this.
                try {
                    java.lang.reflect.Field connections = TrustedWebActivityServiceConnectionPool.class.getDeclaredField("mConnections");
                    connections.setAccessible(true);
                    ((Map) connections.get(first)).remove((Uri) second);
                } catch (ReflectiveOperationException e) {
                    // A missing field or denied access is rethrown unchecked, so run keeps
                    // Runnable's signature.
                    throw new IllegalStateException(e);
                }
                return;
            case 1:
                ((AudioRendererEventListener.EventDispatcher) first).audioTrackInitialized((AudioSink.AudioTrackConfig) second);
                return;
            case 2:
                ((VideoRendererEventListener.EventDispatcher) first).videoSizeChanged((VideoSize) second);
                return;
            case 3:
                // The limiter's timeout stops the token's work through its launcher, which it keeps private.
                try {
                    // The stop is issued with WorkInfo's timeout stop reason; reflection failures
                    // are rethrown unchecked as in kind 0.
                    java.lang.reflect.Field launcher = TimeLimiter.class.getDeclaredField("launcher");
                    launcher.setAccessible(true);
                    ((WorkLauncher) launcher.get(first)).stopWork((StartStopToken) second, WorkInfo.STOP_REASON_TIMEOUT);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 4:
                CrashlyticsCore.j((CrashlyticsCore) first, (SettingsProvider) second);
                return;
            case 5:
                com.netease.nimlib.abtest.AbTestManager.notifyListener((com.netease.nimlib.abtest.AbTestManager) first, (AbTestListeners.ManagerListener) second);
                return;
            case 6:
                ResponseDelivery.deliver((HandledResponse) first, (ResponseListener) second);
                return;
            case 7:
                ((com.netease.nimlib.qchat.cache.QChatMessageCacheManager) first).postMessagesComing((List) second);
                return;
            case 8:
                // Order matters: the frame's action runs first, then the frame becomes current,
                // then onChange fires, so onChange sees current already set. If action throws,
                // current is unchanged and onChange does not run.
                FrameRateLimiter frameRateLimiter = (FrameRateLimiter) first;
                Frame frame = (Frame) second;
                Objects.requireNonNull(frameRateLimiter);
                frame.action.run();
                frameRateLimiter.current = frame;
                frameRateLimiter.onChange.run();
                return;
            case 9:
                Map map = (Map) first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
                try {
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    // Only reason may be absent; every other key is required, and a missing one
                    // throws NullPointerException, which the catch sends to the completion source.
                    // stackTraceElements is checked after the custom keys are set, so its absence
                    // fails after those writes.
                    String exception = (String) map.get("exception");
                    Objects.requireNonNull(exception);
                    String reason = (String) map.get("reason");
                    String information = (String) map.get("information");
                    Objects.requireNonNull(information);
                    Boolean fatal = (Boolean) map.get("fatal");
                    Objects.requireNonNull(fatal);
                    boolean isFatal = fatal.booleanValue();
                    String buildId = (String) map.get("buildId");
                    Objects.requireNonNull(buildId);
                    List loadingUnits = (List) map.get("loadingUnits");
                    Objects.requireNonNull(loadingUnits);
                    // An empty buildId skips setFlutterBuildId, while loadingUnits is always
                    // forwarded.
                    if (buildId.length() > 0) {
                        FlutterFirebaseCrashlyticsInternal.setFlutterBuildId(buildId);
                    }
                    FlutterFirebaseCrashlyticsInternal.setLoadingUnits(loadingUnits);
                    FlutterError flutterError;
                    // Example: exception "StateError" with reason "during build" sets
                    // flutter_error_reason to "thrown during build", and the error message becomes
                    // "StateError. Error thrown during build.".
                    if (reason != null) {
                        crashlytics.setCustomKey("flutter_error_reason", "thrown ".concat(reason));
                        flutterError = new FlutterError(exception + ". Error thrown " + reason + ".");
                    } else {
                        flutterError = new FlutterError(exception);
                    }
                    crashlytics.setCustomKey("flutter_error_exception", exception);
                    ArrayList arrayList = new ArrayList();
                    List stackTraceElements = (List) map.get("stackTraceElements");
                    Objects.requireNonNull(stackTraceElements);
                    Iterator it = stackTraceElements.iterator();
                    while (it.hasNext()) {
                        // Entries whose conversion yields null are dropped, so the recorded trace
                        // can be shorter than the list received.
                        StackTraceElement element = f.b((Map) it.next());
                        if (element != null) {
                            arrayList.add(element);
                        }
                    }
                    flutterError.setStackTrace((StackTraceElement[]) arrayList.toArray(new StackTraceElement[0]));
                    // An empty information string adds no log line.
                    if (!information.isEmpty()) {
                        crashlytics.log(information);
                    }
                    // Fatal errors go through the internal helper, non-fatal ones through the
                    // public recordException.
                    if (isFatal) {
                        FlutterFirebaseCrashlyticsInternal.recordFatalException(flutterError);
                    } else {
                        crashlytics.recordException(flutterError);
                    }
                    // Completes with null only after recording; any Exception thrown earlier
                    // completes the task exceptionally, while an Error escapes run.
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 10:
                i_2 messaging = (i_2) first;
                TaskCompletionSource completionSource = (TaskCompletionSource) second;
                try {
                    HashMap hashMap = new HashMap();
                    boolean enabled = true;
                    // From API 33 the POST_NOTIFICATIONS runtime permission decides. Below 33 the
                    // app-wide notification switch decides.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (io.flutter.plugins.firebase.messaging.a_2.a.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                            enabled = false;
                        }
                    } else if (!NotificationManagerCompat.from(messaging.c).areNotificationsEnabled()) {
                        enabled = false;
                    }
                    // authorizationStatus is 1 when enabled and 0 otherwise. For example, on API
                    // 33 with POST_NOTIFICATIONS denied it reports 0 even if notifications are
                    // enabled app-wide, because that switch is not consulted there.
                    hashMap.put("authorizationStatus", Integer.valueOf(!enabled ? 0 : 1));
                    completionSource.setResult(hashMap);
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            default:
                com.netease.nimlib.v2.chatroom.j.ChatroomEventDispatcher.dispatchItems((CopyOnWriteArraySet) first, (List) second);
                return;
        }
    }

    /**
     * Serves every kind; callers must pair kind with operands of the types run casts to for that
     * kind.
     */
    public c_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
