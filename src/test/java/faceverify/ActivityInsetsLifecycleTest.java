/*
 * Checks that ActivityInsetsLifecycle, once resumed on a FaceUiActivity, pads the content view's
 * bottom by the navigation-bar inset and logs through the callback it was given. A second resume
 * must not attach again: the padding stays at 48 instead of growing, and no new log entries
 * appear.
 */
package faceverify;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.dtf.face.ui.FaceUiActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityInsetsLifecycleTest {
  @Test
  public void padsTheContentOfAFaceUiActivityByTheNavigationBarOnce() {
    List<String> logs = new ArrayList<>();
    // The logger is a two-argument Kotlin function returning Unit. Only the tags are kept, both to
    // count how much work was logged and to check that the first tag is "insets".
    ActivityInsetsLifecycle lifecycle = new ActivityInsetsLifecycle((tag, message) -> {
      logs.add(tag);
      return kotlin.Unit.INSTANCE;
    });
    FaceUiActivity activity = Robolectric.buildActivity(FaceUiActivity.class).setup().get();
    activity.setContentView(new View(activity));
    View content = activity.findViewById(android.R.id.content);
    content.layout(0, 0, 300, 400);

    lifecycle.onActivityResumed(activity);
    // Runs any tasks posted to the main looper during the resume before the insets are dispatched.
    ShadowLooper.idleMainLooper();
    WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
        .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build();
    ViewCompat.dispatchApplyWindowInsets(content, insets);
    // Only the bottom inset is set, to 48, so the left padding must stay 0.
    assertEquals(48, content.getPaddingBottom());
    assertEquals(0, content.getPaddingLeft());
    int applied = logs.size();

    // A second resume decorates nothing again, and the same insets change nothing.
    lifecycle.onActivityResumed(activity);
    ShadowLooper.idleMainLooper();
    ViewCompat.dispatchApplyWindowInsets(content, insets);
    assertEquals(48, content.getPaddingBottom());
    // An unchanged log count shows that neither the repeated resume nor the repeated insets did
    // any further work.
    assertEquals(applied, logs.size());
    assertEquals("insets", logs.get(0));
  }
}
