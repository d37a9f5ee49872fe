/*
 * Runs i_2 with selector 8 to delete a named FirebaseApp and with selector 6 to produce an answer
 * for an f instance. Each outcome is read from a TaskCompletionSource that the run settles
 * synchronously.
 */
package androidx.media3.exoplayer.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import io.flutter.plugins.firebase.crashlytics.d;
import io.flutter.plugins.firebase.crashlytics.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class I2TasksTest {
  @Test
  public void deleteAppCompletesForAKnownAppAndFailsForAnUnknownOne() {
    // The app must be registered under this name first, or the first deletion would have nothing
    // to find.
    FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), "second");
    TaskCompletionSource<Object> known = new TaskCompletionSource<>();
    new i_2(8, "second", known).run();
    assertTrue(known.getTask().isSuccessful());
    assertNull(known.getTask().getResult());

    TaskCompletionSource<Object> unknown = new TaskCompletionSource<>();
    // The second run reuses the name that was just deleted. The task is expected to fail with
    // IllegalStateException rather than the run throwing.
    new i_2(8, "second", unknown).run();
    assertEquals(IllegalStateException.class, unknown.getTask().getException().getClass());
  }

  @Test
  public void didCrashOnPreviousExecutionAnswersThroughTheTask() {
    f plugin = new f();
    TaskCompletionSource<Object> task = new TaskCompletionSource<>();
    new i_2(6, plugin, task).run();
    // The result is expected to be a d tied back to the same plugin, reporting no crash on the
    // previous execution.
    d answer = (d) task.getTask().getResult();
    assertEquals(plugin, answer.plugin);
    assertFalse(answer.didCrashOnPreviousExecution);
  }
}
