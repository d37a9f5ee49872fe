/*
 * Runs n_2 with two targets. With the analytics plugin and selector 3 it should store a named user
 * property and fail its task when the name is missing. With an OfflineLicenseHelper and selector 0
 * it should complete a future and release the session with the helper's own dispatcher.
 */
package androidx.media3.exoplayer.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.flutter.plugins.firebase.analytics.c_2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class N2TasksTest {
  @Test
  public void setUserPropertyNeedsANameAndTakesANullValue() {
    c_2 plugin = new c_2();
    // The assertion below reads userProperties from this same instance, so the field must be set
    // before running.
    plugin.a = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
    Map<String, Object> args = new HashMap<>();
    args.put("name", "tier");
    args.put("value", "gold");
    TaskCompletionSource<Object> set = new TaskCompletionSource<>();
    // With name "tier" and value "gold", the run is expected to succeed and leave "gold" stored
    // under "tier".
    new n_2(plugin, 3, args, set).run();
    assertTrue(set.getTask().isSuccessful());
    assertEquals("gold", plugin.a.userProperties.get("tier"));

    TaskCompletionSource<Object> missing = new TaskCompletionSource<>();
    // A map holding only a value, and no name, must fail the task with a NullPointerException
    // instead of throwing from run().
    new n_2(plugin, 3, Collections.singletonMap("value", "x"), missing).run();
    assertEquals(NullPointerException.class, missing.getTask().getException().getClass());
  }

  @Test
  public void licenseDurationStepReleasesTheSessionWithTheHelpersDispatcher() {
    DrmSessionEventListener.EventDispatcher dispatcher = new DrmSessionEventListener.EventDispatcher();
    OfflineLicenseHelper helper = new OfflineLicenseHelper(
        new DefaultDrmSessionManager.Builder().build(new LocalMediaDrmCallback(new byte[0])), dispatcher);
    List<Object> released = new ArrayList<>();
    // The proxy records each release argument and returns null for every method, so nothing else
    // about the session influences the run.
    DrmSession session = (DrmSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DrmSession.class},
        (proxy, method, args) -> {
          if (method.getName().equals("release")) {
            released.add(args[0]);
          }
          return null;
        });
    SettableFuture<Object> future = SettableFuture.create();
    new n_2(helper, 0, future, session).run();
    // Only completion is checked here, not the future's value.
    assertTrue(future.isDone());
    assertEquals(List.of(dispatcher), released);
  }
}
