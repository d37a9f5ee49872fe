/*
 * Checks that MainThreadPoster.postToMainThread defers its task instead of running it inline:
 * Robolectric holds posted work on the main looper until ShadowLooper.idleMainLooper drains it.
 */
package app.ai.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainThreadPosterTest {
  @Test
  public void runsTheTaskLaterOnTheMainLooper() {
    List<Looper> ranOn = new ArrayList<>();
    new MainThreadPoster().postToMainThread(() -> ranOn.add(Looper.myLooper()));
    // Zero entries right after posting show the task was queued, not run on the calling thread.
    assertEquals(0, ranOn.size());
    ShadowLooper.idleMainLooper();
    assertEquals(1, ranOn.size());
    // Looper.myLooper inside the task identifies the looper it ran on.
    assertSame(Looper.getMainLooper(), ranOn.get(0));
  }
}
