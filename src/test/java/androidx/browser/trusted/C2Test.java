/*
 * Runs c_2 directly as a Runnable. Each case is chosen by the leading int and given the objects it
 * needs, then the test checks that the matching listener, limiter, core or task saw the right
 * values. Media events go through dispatchers that post to the main looper, so that test idles it
 * before asserting. The list order follows the order the cases ran. The crash-recording case takes
 * a map of error fields and completes a TaskCompletionSource, and the messaging case reports
 * permission status through another.
 */
package androidx.browser.trusted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.work.RunnableScheduler;
import androidx.work.WorkerParameters;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncher;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.FlutterFirebaseCrashlyticsInternal;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.netease.nimlib.p.Callbacks;

import h3.Frame;
import h3.FrameRateLimiter;

import io.flutter.plugins.firebase.messaging.i_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/** browser/trusted/c_2's cases, run as the runnables their posters hand over. */
@RunWith(RobolectricTestRunner.class)
public class C2Test {

    @Test
    public void libraryCasesRun() {
        List<Object> seen = new ArrayList<>();
        Handler main = new Handler(Looper.getMainLooper());
        // Only the config's identity is checked, so its numbers just need to form a valid
        // AudioTrackConfig.
        AudioSink.AudioTrackConfig config = new AudioSink.AudioTrackConfig(2, 44100, 12, false, false, 4096);
        // Case 1 must reach onAudioTrackInitialized through the dispatcher's handler on the main
        // looper.
        new c_2(1, new AudioRendererEventListener.EventDispatcher(main, new AudioRendererEventListener() {
            @Override
            public void onAudioTrackInitialized(AudioSink.AudioTrackConfig audioTrackConfig) {
                seen.add(audioTrackConfig);
            }
        }), config).run();
        VideoSize size = new VideoSize(640, 360);
        new c_2(2, new VideoRendererEventListener.EventDispatcher(main, new VideoRendererEventListener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                seen.add(videoSize);
            }
        }), size).run();
        // Both dispatchers post to the main handler, so nothing reaches the listeners until the
        // looper is idled.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        StartStopToken token = new StartStopToken(new WorkGenerationalId("spec", 0));
        // No-op scheduler and a launcher that records only stopWork, so case 3 is judged by what
        // it stops.
        TimeLimiter limiter = new TimeLimiter(new RunnableScheduler() {
            @Override
            public void scheduleWithDelay(long delayInMillis, Runnable runnable) {
            }

            @Override
            public void cancel(Runnable runnable) {
            }
        }, new WorkLauncher() {
            @Override
            public void startWork(StartStopToken workSpecId, WorkerParameters.RuntimeExtras runtimeExtras) {
            }

            @Override
            public void stopWork(StartStopToken workSpecId, int reason) {
                seen.add(workSpecId);
                seen.add(reason);
            }
        });
        // Case 3 must stop the token's work, adding the token and then the reason, checked as 3
        // below.
        new c_2(3, limiter, token).run();

        CrashlyticsCore core = new CrashlyticsCore();
        SettingsProvider settings = new SettingsProvider() {
        };
        // Case 4 must hand this settings provider to the core, checked by identity below.
        new c_2(4, core, settings).run();
        // Case 0 only has to run without throwing; it records nothing.
        new c_2(0, TrustedWebActivityServiceConnectionPool.create(RuntimeEnvironment.getApplication()),
                Uri.parse("https://example.com")).run();

        // List equality also fixes the order: both media events, then the stop call's two entries.
        assertEquals(List.of(config, size, token, 3), seen);
        assertSame(settings, core.initializedWith);
    }

    @Test
    public void imCasesReachTheirListeners() {
        List<Object> seen = new ArrayList<>();
        com.netease.nimlib.abtest.AbTestManager manager = new com.netease.nimlib.abtest.AbTestManager();
        // Cases 5 and 6 hand their first object to the listener; seen::add fits because each
        // listener takes one argument.
        new c_2(5, manager, (com.netease.nimlib.abtest.AbTestListeners.ManagerListener) seen::add).run();
        com.netease.nimlib.biz.e.e.HandledResponse response = new com.netease.nimlib.biz.e.e.HandledResponse();
        new c_2(6, response, (com.netease.nimlib.biz.e.ResponseListener) seen::add).run();
        List<Object> members = List.of("m");
        // Case 11 passes the members list to every callback in the set.
        new c_2(11, new CopyOnWriteArraySet<>(List.of((Callbacks.ResultCallback) seen::add)), members).run();
        new c_2(7, com.netease.nimlib.qchat.cache.QChatMessageCacheManager.getInstance(), new ArrayList<>()).run();
        // Case 7 adds nothing, so exactly three entries remain.
        assertEquals(List.of(manager, response, members), seen);
    }

    @Test
    public void frameRunsBeforeItBecomesCurrent() {
        List<Object> seen = new ArrayList<>();
        FrameRateLimiter[] limiter = new FrameRateLimiter[1];
        // One-slot array lets the lambda refer to the limiter while it is still being built; the
        // callback records current at the moment it fires.
        limiter[0] = new FrameRateLimiter(() -> seen.add(limiter[0].current));
        Frame frame = new Frame(() -> seen.add("action"));
        new c_2(8, limiter[0], frame).run();
        // The frame's action runs first, and only then does the limiter's callback see the frame
        // as current.
        assertEquals(List.of("action", frame), seen);
    }

    @Test
    public void recordErrorAndNotificationSettings() throws Exception {
        Map<String, Object> error = new HashMap<>();
        error.put("exception", "StateError");
        error.put("reason", "x");
        error.put("information", "info");
        error.put("fatal", true);
        error.put("buildId", "b1");
        error.put("loadingUnits", List.of("u"));
        // The second, empty stack frame map is dropped: the built trace keeps only one element.
        error.put("stackTraceElements", List.of(Map.of("class", "A", "method", "m", "file", "a.dart", "line", "3"), Map.of()));
        TaskCompletionSource<Object> recorded = new TaskCompletionSource<>();
        // With no leading int this constructor picks the crash-recording case, and the task is
        // already complete when run returns.
        new c_2(new io.flutter.plugins.firebase.crashlytics.f(), error, recorded).run();
        assertTrue(recorded.getTask().isSuccessful());
        Throwable fatal = FlutterFirebaseCrashlyticsInternal.fatal.get(FlutterFirebaseCrashlyticsInternal.fatal.size() - 1);
        // Worked example: exception StateError and reason x give "StateError. Error thrown x.",
        // and the stored reason key holds "thrown x".
        assertEquals("StateError. Error thrown x.", fatal.getMessage());
        assertEquals(1, fatal.getStackTrace().length);
        assertEquals("thrown x", FirebaseCrashlytics.getInstance().customKeys.get("flutter_error_reason"));
        assertEquals("b1", FlutterFirebaseCrashlyticsInternal.flutterBuildId);

        // Without buildId the case fails, and the failure lands in the task as a
        // NullPointerException instead of escaping run.
        error.remove("buildId");
        TaskCompletionSource<Object> missing = new TaskCompletionSource<>();
        new c_2(new io.flutter.plugins.firebase.crashlytics.f(), error, missing).run();
        assertTrue(missing.getTask().getException() instanceof NullPointerException);

        // The messaging case takes its context from this static field, so it is set first.
        io.flutter.plugins.firebase.messaging.a_2.a = RuntimeEnvironment.getApplication();
        i_2 messaging = new i_2();
        TaskCompletionSource<Object> settings = new TaskCompletionSource<>();
        new c_2(10, messaging, settings).run();
        // Without the notification permission the status is 0; after granting it, the same call
        // reports 1.
        assertEquals(Map.of("authorizationStatus", 0), settings.getTask().getResult());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        TaskCompletionSource<Object> granted = new TaskCompletionSource<>();
        new c_2(10, messaging, granted).run();
        assertEquals(Map.of("authorizationStatus", 1), granted.getTask().getResult());
    }
}
