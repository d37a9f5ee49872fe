/*
 * Runs r_2 against three targets, each with its own selector, and checks what each run leaves
 * behind. With the analytics plugin and selector 3 the run must settle a TaskCompletionSource.
 * With an OfflineLicenseHelper and selector 0 it must fill a SettableFuture with a key set id and
 * release the session. With a WorkManager Processor and selector 1 it must notify that processor's
 * execution listeners. Every test observes the outcome through a task, a future or a recording
 * list, never through r_2 itself.
 */
package androidx.media3.exoplayer.drm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.flutter.plugins.firebase.analytics.c_2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTasksTest {
  /**
   * run() is called on the current thread, so the returned source is already settled when the
   * caller inspects its task.
   */
  private static TaskCompletionSource<Object> run(c_2 plugin, Map<String, Object> args) {
    TaskCompletionSource<Object> task = new TaskCompletionSource<>();
    new r_2(plugin, 3, args, task).run();
    return task;
  }

  @Test
  public void setAnalyticsCollectionEnabledNeedsEnabled() {
    c_2 plugin = new c_2();
    // The plugin's a field must be set before running, because the assertion below reads
    // collectionEnabled from that same instance.
    plugin.a = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
    assertTrue(run(plugin, Collections.singletonMap("enabled", false)).getTask().isSuccessful());
    assertFalse(plugin.a.collectionEnabled);
    // Without an enabled entry the run is expected to fail the task with a NullPointerException
    // instead of throwing out of run().
    TaskCompletionSource<Object> missing = run(plugin, Collections.emptyMap());
    assertEquals(NullPointerException.class, missing.getTask().getException().getClass());
  }

  @Test
  public void keySetIdStepReleasesTheSessionWithTheHelpersDispatcher() throws Exception {
    DrmSessionEventListener.EventDispatcher dispatcher = new DrmSessionEventListener.EventDispatcher();
    OfflineLicenseHelper helper = new OfflineLicenseHelper(
        new DefaultDrmSessionManager.Builder().build(new LocalMediaDrmCallback(new byte[0])), dispatcher);
    List<Object> released = new ArrayList<>();
    // This proxy stands in for DrmSession. It records the argument of every release call and
    // answers getOfflineLicenseKeySetId with the one-byte array {7}. Every other method returns
    // null.
    DrmSession session = (DrmSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DrmSession.class},
        (proxy, method, args) -> {
          if (method.getName().equals("release")) {
            released.add(args[0]);
          }
          return method.getName().equals("getOfflineLicenseKeySetId") ? new byte[] {7} : null;
        });
    SettableFuture<Object> keySetId = SettableFuture.create();
    // Selector 0 is expected to put the session's key set id into the future. It must also release
    // the session with the helper's own dispatcher, which the identity check below proves.
    new r_2(helper, 0, keySetId, session).run();
    assertArrayEquals(new byte[] {7}, (byte[]) keySetId.get());
    assertEquals(List.of(dispatcher), released);
  }

  @Test
  public void processorTellsItsListenersAWorkerRan() {
    Context app = RuntimeEnvironment.getApplication();
    Configuration configuration = new Configuration.Builder().build();
    // Runnable::run executes each task on the calling thread, so listener calls happen before
    // run() returns and the assertion needs no waiting.
    TaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);
    WorkDatabase database = new WorkDatabase_Impl();
    Processor processor = new Processor(app, configuration, executor, database);
    List<Object> executed = new ArrayList<>();
    // Each notification is recorded as one string, the id followed by needsReschedule, for example
    // the work1 id plus " true".
    processor.addExecutionListener((id, needsReschedule) -> executed.add(id + " " + needsReschedule));
    WorkerWrapper wrapper = new WorkerWrapper.Builder(app, configuration, executor, processor, database,
        new WorkSpec("work1", "worker.Class"), List.of()).build();
    // An already completed future holding true is handed over, so the single expected notification
    // reports generation 0 of work1 with true.
    new r_2(processor, 1, Futures.immediateFuture(true), wrapper).run();
    assertEquals(List.of(new WorkGenerationalId("work1", 0) + " true"), executed);
  }
}
