/*
 * Checks that EglManager chooses a config and releases its state under Robolectric; the test sets
 * egl.display itself and initializes it before calling chooseConfig.
 */
package app.egl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.opengl.EGL14;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EglManagerTest {
  @Test
  public void choosesAConfigAndReleases() {
    EglManager egl = new EglManager();
    egl.display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
    // eglInitialize writes the major version into slot 0 of the first array and the minor version
    // into slot 1 of the second; neither value is used.
    EGL14.eglInitialize(egl.display, new int[2], 0, new int[2], 1);
    egl.config = egl.chooseConfig(3);
    assertNotNull(egl.config);
    assertNotNull(egl.chooseConfig(2));
    // checkError is called with no catch, so the test fails if it throws after the config calls.
    EglManager.checkError("choose");

    egl.release();
    assertEquals(EGL14.EGL_NO_DISPLAY, egl.display);
    assertEquals(EGL14.EGL_NO_CONTEXT, egl.context);
    assertNull(egl.config);
    // A second release on state that is already released must not throw.
    egl.release();
  }
}
