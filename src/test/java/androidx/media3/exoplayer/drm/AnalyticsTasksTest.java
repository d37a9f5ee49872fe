package androidx.media3.exoplayer.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.flutter.plugins.firebase.analytics.c_2;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTasksTest {
  private static TaskCompletionSource<Object> run(c_2 plugin, Map<String, Object> args) {
    TaskCompletionSource<Object> task = new TaskCompletionSource<>();
    new r_2(plugin, 3, args, task).run();
    return task;
  }

  @Test
  public void setAnalyticsCollectionEnabledNeedsEnabled() {
    c_2 plugin = new c_2();
    plugin.a = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
    assertTrue(run(plugin, Collections.singletonMap("enabled", false)).getTask().isSuccessful());
    assertFalse(plugin.a.collectionEnabled);
    TaskCompletionSource<Object> missing = run(plugin, Collections.emptyMap());
    assertEquals(NullPointerException.class, missing.getTask().getException().getClass());
  }
}
