/*
 * Drives the "prohibit_screen" channel of a fully set-up MainActivity through Reply.call and
 * checks both the answers and the window's FLAG_SECURE bit.
 */
package app.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.WindowManager;

import app.MainActivity;
import app.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProhibitScreenshotPluginTest {
  /**
   * JUnit creates a new test instance per test, so each test gets a fresh activity.
   */
  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

  private boolean secure() {
    // A nonzero result of masking the window flags with FLAG_SECURE means the window is marked
    // secure.
    return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
  }

  @Test
  public void getPlatformVersionAnswersTheRelease() {
    assertEquals("Android " + Build.VERSION.RELEASE,
        Reply.call(activity, "prohibit_screen", "getPlatformVersion", null).value);
  }

  @Test
  public void screenshotOffSetsAndScreenshotOnClearsFlagSecure() {
    // screenshotOFF answers true and sets the flag; screenshotON also answers true and clears it,
    // so the order here goes off and then on.
    assertEquals(true, Reply.call(activity, "prohibit_screen", "screenshotOFF", null).value);
    assertTrue(secure());
    assertEquals(true, Reply.call(activity, "prohibit_screen", "screenshotON", null).value);
    assertEquals(false, secure());
  }

  @Test
  public void anUnknownMethodIsNotImplemented() {
    assertTrue(Reply.call(activity, "prohibit_screen", "record", null).notImplemented);
  }
}
