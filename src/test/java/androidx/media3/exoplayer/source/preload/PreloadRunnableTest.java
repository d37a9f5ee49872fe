package androidx.media3.exoplayer.source.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.Reply;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreloadRunnableTest {
  private static Object constants(String appName) {
    TaskCompletionSource<Object> task = new TaskCompletionSource<>();
    new PreloadRunnable(9, FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), appName), task).run();
    return task.getTask().getResult();
  }

  @Test
  public void messagingConstantsCarryAutoInitForTheDefaultAppOnly() {
    assertEquals(Collections.singletonMap("AUTO_INIT_ENABLED", true), constants("[DEFAULT]"));
    assertTrue(((Map<?, ?>) constants("other")).isEmpty());
  }

  @Test
  public void postedResultReachesItsCallback() {
    Reply reply = new Reply();
    new PreloadRunnable(3, reply, "done").run();
    new PreloadRunnable(3, null, "lost").run();
    assertEquals("done", reply.value);
    assertEquals(1, reply.answers);
  }
}
