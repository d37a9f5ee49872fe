/*
 * Exercises AiTask against two targets. With a TaskDispatch.SerialQueue, one run executes one
 * queued task and reposts itself; with a render callback, case 9 loads a model bundle from the
 * renderer's bundle path. The renderer is a shared singleton and the model map is static, so setUp
 * clears loaded models and types and installs the context and error callback before every test.
 * The @After method restores the bundle path that the tests overwrite.
 */
package app.ai.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.faceunity.wrapper.faceunity;

import controller.EffectHolder;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kotlin.LazyKt;
import model.FuAiType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import render.BeautyRenderer;
import render.RenderCallback;

@RunWith(RobolectricTestRunner.class)
public class AiTaskTest {
  /**
   * Collects every onError call as "code message" so that an expected error can be compared as one
   * string.
   */
  private final List<String> errors = new ArrayList<>();
  private final BeautyRenderer renderer = BeautyRenderer.getInstance();
  private final RenderCallback callback = new RenderCallback(renderer) {
    @Override
    public void onError(int code, String message) {
      errors.add(code + " " + message);
    }
  };
  private final int faceProcessor = FuAiType.FUAITYPE_FACEPROCESSOR.getType();
  private final String bundlePath = renderer.bundlePath;

  @Before
  public void setUp() {
    EffectHolder.contextLazy = LazyKt.lazyOf(RuntimeEnvironment.getApplication());
    EffectHolder.errorCallback = callback;
    faceunity.aiModels.clear();
    renderer.controller.loadedTypes.clear();
  }

  @After
  public void restoreTheBundlePath() {
    renderer.bundlePath = bundlePath;
  }

  @Test
  public void serialQueueRunsOneTaskPerRunAndRepostsPastAThrowingTask() {
    List<Runnable> posted = new ArrayList<>();
    // The queue gets posted::add as its poster, so reposts are collected instead of run, and the
    // test runs them by hand.
    TaskDispatch.SerialQueue queue = new TaskDispatch.SerialQueue(posted::add);
    List<String> ran = new ArrayList<>();
    queue.tasks.add(() -> { throw new IllegalStateException("boom"); });
    queue.tasks.add(() -> ran.add("second"));

    try {
      new AiTask(queue, 0).run();
    } catch (IllegalStateException expected) {
      // the task's exception reaches the caller; the queue goes on
    }
    // The running flag must be cleared even though the task threw, or the second task could never
    // start.
    assertFalse(queue.running.get());
    assertEquals(1, posted.size());

    // Running the single repost executes the second task, and with the queue then empty nothing is
    // posted again.
    posted.remove(0).run();
    assertEquals(List.of("second"), ran);
    assertTrue(posted.isEmpty());
  }

  @Test
  public void modelLoadingLoadsRecordsSkipsAndReportsMissingBytes() throws Exception {
    File model = File.createTempFile("ai_face_processor", ".bundle");
    Files.write(model.toPath(), new byte[] {1, 2, 3});
    renderer.bundlePath = model.getPath();
    // Mode 2 set here must be passed on as fuFaceProcessorSetDetectMode when the model loads.
    renderer.controller.setMode(2);

    new AiTask(callback, 9).run();
    // The stored model holds the file's three bytes, and the face processor type is recorded as
    // loaded.
    assertEquals(3, faceunity.aiModels.get(faceProcessor).length);
    assertEquals(Integer.valueOf(faceProcessor), renderer.controller.loadedTypes.get(faceProcessor));
    assertEquals(2, faceunity.settings.get("fuFaceProcessorSetDetectMode"));

    // Loaded already: no new load, so nothing is recorded again.
    renderer.controller.loadedTypes.clear();
    // The file now holds one byte, so a stored model that still has three bytes shows the file was
    // not read again.
    Files.write(model.toPath(), new byte[] {9});
    new AiTask(callback, 9).run();
    assertEquals(3, faceunity.aiModels.get(faceProcessor).length);
    assertTrue(renderer.controller.loadedTypes.isEmpty());

    faceunity.aiModels.clear();
    // A path that does not exist must report through onError and leave loadedTypes empty.
    renderer.bundlePath = model.getPath() + ".missing";
    new AiTask(callback, 9).run();
    assertEquals(List.of("10001 file not found: " + renderer.bundlePath), errors);
    assertTrue(renderer.controller.loadedTypes.isEmpty());
  }
}
