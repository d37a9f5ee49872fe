/*
 * Runs c_2 objects directly with a leading case number and checks what reaches the completion
 * source or listener each one is given. The Firebase test runs its case on
 * FlutterFirebasePlugin.cachedThreadPool because Tasks.await refuses to block the main thread,
 * which is where Robolectric runs tests. The listener test runs three cases back to back into one
 * list, so the list's order also shows that each case delivered before its run returned.
 */
package androidx.work.impl.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.OnIsEnabledListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import firebase.FirebaseAppList;
import firebase.FirebaseAppsLoader;

/** work/impl/utils/c_2's cases, run as the runnables their posters hand over. */
@RunWith(RobolectricTestRunner.class)
public class C2Test {

    @Test
    public void firebaseCoreListsTheApps() throws Exception {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), "[DEFAULT]");
        FirebaseAppsLoader loader = new FirebaseAppsLoader(RuntimeEnvironment.getApplication());
        // Two rounds: the second runs on a loader that the first round already initialized, and it
        // must still list the same apps.
        for (int run = 0; run < 2; run++) {
            TaskCompletionSource<Object> source = new TaskCompletionSource<>();
            // get with a five-second limit turns a source that is never completed into a
            // TimeoutException instead of a hung test.
            List<?> apps = (List<?>) FlutterFirebasePlugin.cachedThreadPool.submit(() -> {
                new c_2(4, loader, source).run();
                return Tasks.await(source.getTask());
            }).get(5, TimeUnit.SECONDS);
            List<String> names = new ArrayList<>();
            for (Object app : apps) {
                names.add(((FirebaseAppList.FirebaseAppInfo) app).name);
            }
            List<String> expected = new ArrayList<>();
            // The expected names come from FirebaseApp.getApps, so the comparison also fixes the
            // order of the listed apps.
            for (FirebaseApp app : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) {
                expected.add(app.getName());
            }
            assertTrue(names.contains("[DEFAULT]"));
            assertEquals(expected, names);
            assertTrue(loader.initialized);
        }
    }

    @Test
    public void listenerCasesReachTheirListeners() {
        List<Object> seen = new ArrayList<>();
        ActivityHandler handler = new ActivityHandler();
        // With the handler disabled, case 1 must hand false to the listener.
        handler.setEnabled(false);
        new c_2(1, handler, (OnIsEnabledListener) seen::add).run();
        com.netease.nimlib.abtest.AbTestManager manager = new com.netease.nimlib.abtest.AbTestManager();
        new c_2(2, manager, (com.netease.nimlib.abtest.AbTestListeners.ManagerListener) seen::add).run();
        V2NIMChatroomQueueElement element = new V2NIMChatroomQueueElement();
        // Case 3 gets a set holding one callback plus an element, and that callback must receive
        // the element itself.
        new c_2(3, new CopyOnWriteArraySet<>(List.of((Callbacks.ResultCallback) seen::add)), element).run();
        assertEquals(List.of(false, manager, element), seen);
    }
}
