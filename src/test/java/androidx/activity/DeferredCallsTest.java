/*
 * Runs o_2 instances directly, with various targets and selectors, and checks the side effects.
 * Those are a toolbar collapse, a HandlerThread ending, a FullyDrawnReporter reporting just once,
 * and IM listener and listener-set updates. Each test builds its target, runs the Runnable on the
 * test thread, then asserts on recorded calls or on target state.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.HandlerThread;
import android.os.Looper;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicListener;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;
import com.netease.nimlib.v2.notification.TopicNotificationCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** o_2's cases, run as the runnables their posters hand over. */
@RunWith(RobolectricTestRunner.class)
public class DeferredCallsTest {

    @Test
    public void toolbarCollapsesAndHandlerThreadQuits() throws InterruptedException {
        List<String> calls = new ArrayList<>();
        // An AppCompat theme is needed to construct the Toolbar. The override records the call and
        // keeps the normal collapse behaviour.
        Toolbar toolbar = new Toolbar(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat)) {
            @Override
            public void collapseActionView() {
                calls.add("collapseActionView");
                super.collapseActionView();
            }
        };
        new o_2(toolbar, 1).run();
        assertEquals(List.of("collapseActionView"), calls);

        HandlerThread thread = new HandlerThread("deferred");
        thread.start();
        // getLooper waits until the thread has created its looper, so the run below has one to act
        // on.
        thread.getLooper();
        new o_2(thread, 2).run();
        // Waits at most five seconds. If the thread never ends, isAlive stays true and the test
        // fails instead of hanging.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void fullyDrawnReportedOnceNoReporterIsLeft() {
        List<String> calls = new ArrayList<>();
        // The executor drops everything, so only the direct o_2 runs can lead to a report, and the
        // lambda records each one.
        FullyDrawnReporter reporter = new FullyDrawnReporter(runnable -> { }, () -> {
            calls.add("reportFullyDrawn");
            return Unit.INSTANCE;
        });
        // One reporter is still registered, so the first run must not report.
        reporter.addReporter();
        new o_2(reporter, 0).run();
        assertFalse(reporter.isFullyDrawnReported());
        reporter.removeReporter();
        // Two runs after the last reporter is removed must still produce exactly one
        // reportFullyDrawn call.
        new o_2(reporter, 0).run();
        new o_2(reporter, 0).run();
        assertTrue(reporter.isFullyDrawnReported());
        assertEquals(List.of("reportFullyDrawn"), calls);
    }

    @Test
    public void imCasesReachTheirListeners() {
        List<Object> seen = new ArrayList<>();
        // A proxy topic whose methods all return null, used only by identity in the expected list.
        V2NIMTopic topic = (V2NIMTopic) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {V2NIMTopic.class}, (p, m, a) -> null);
        TopicNotificationCenter.registerListener(new V2NIMTopicListener() {
            @Override
            public void onTopicAdded(V2NIMTopic added) {
                seen.add(added);
            }

            @Override
            public void onTopicUpdated(V2NIMTopic updated) {
            }

            @Override
            public void onTopicsRemoved(List<V2NIMTopicRefer> topics) {
            }
        });
        TopicNotificationCenter.notifyTopicAdded(topic);
        // Idles the main looper so whatever notifyTopicAdded posted there has reached the listener
        // before the direct runs.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        List<V2NIMMessage> messages = new ArrayList<>();
        // The listener is a method reference that records its argument. The test expects selector
        // 9 to deliver the list itself, after the topic.
        new o_2((com.netease.nimlib.sdk.v2.message.V2NIMMessageListener) seen::add, 10).run();
        new o_2(messages, 9).run();

        // A copy-on-write set seeded with one entry, which the test expects selector 11 to empty.
        java.util.concurrent.CopyOnWriteArraySet<Object> roomListeners = new java.util.concurrent.CopyOnWriteArraySet<>(List.of("l"));
        new o_2(roomListeners, 11).run();

        assertEquals(List.of(topic, messages), seen);
        assertTrue(roomListeners.isEmpty());
    }
}
