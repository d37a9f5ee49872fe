/*
 * Runs PreloadRunnable objects directly on the test thread with different leading numbers and
 * targets. It checks what each run delivers: a constants map through a TaskCompletionSource, a
 * value through a Reply, or calls on library listeners. The library test records both of its steps
 * in one shared list, so its second assertion checks their order together.
 */
package androidx.media3.exoplayer.source.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.source.SilenceMediaSource;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import app.Reply;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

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
public class PreloadRunnableTest {
  private static Object constants(String appName) {
    TaskCompletionSource<Object> task = new TaskCompletionSource<>();
    // getResult throws unless the task has already succeeded, so case 9 must complete the task
    // before run returns.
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
    // A null target must be tolerated: this run throws nothing, and the first reply's value and
    // single answer stay as they were.
    new PreloadRunnable(3, null, "lost").run();
    assertEquals("done", reply.value);
    assertEquals(1, reply.answers);
  }

  @Test
  public void libraryStepsRun() {
    List<String> heard = new ArrayList<>();
    // The proxy records the name of every PreloadControl method invoked and answers false to each,
    // so the list shows exactly which callbacks a run triggered.
    PreloadMediaSource.PreloadControl control = (PreloadMediaSource.PreloadControl) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {PreloadMediaSource.PreloadControl.class}, (proxy, method, args) -> {
          heard.add(method.getName());
          return false;
        });
    PreloadMediaSource source = new PreloadMediaSource.Factory(null, control, null, null, new RendererCapabilities[0], null,
        Looper.getMainLooper()).createMediaSource(new SilenceMediaSource(1000));
    // Running case 0 with Timeline.EMPTY must call onSourcePrepared and nothing else on the
    // control.
    new PreloadRunnable(0, source, Timeline.EMPTY).run();
    assertEquals(List.of("onSourcePrepared"), heard);

    SphericalGLSurfaceView view = new SphericalGLSurfaceView(RuntimeEnvironment.getApplication());
    view.addVideoSurfaceListener(new SphericalGLSurfaceView.VideoSurfaceListener() {
      @Override public void onVideoSurfaceCreated(Surface surface) { heard.add("surface " + surface.isValid()); }
      @Override public void onVideoSurfaceDestroyed(Surface surface) { }
    });
    // Case 1 with a SurfaceTexture must give the view's listener a Surface that is valid when it
    // arrives.
    new PreloadRunnable(1, view, new SurfaceTexture(0)).run();
    assertEquals(List.of("onSourcePrepared", "surface true"), heard);
  }
}
