/*
 * Drives the beauty plugin through a real MainActivity, with a face-effects SDK class whose static
 * collections record settings, item parameters, calls, rendered frames and loaded AI models. start
 * sets the device tier and builds the activity, which attaches the plugin. The tests then read the
 * resulting state through EffectHolder's render queue and face beauty and through BeautyRenderer.
 * These objects are singletons that outlive an activity, so clearTheSdk runs before every test,
 * and the tier test also calls it for each case. Frames enter through
 * IVideoFrameObserver.deliverCapturedFrame, using an observer id registered by a method call.
 */
package com.meldatra.beauty.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.MainActivity;
import app.Reply;
import app.beauty.FaceBeauty;

import com.faceunity.wrapper.faceunity;

import controller.EffectHolder;
import enums.ProcessorType;
import io.agora.rtc.rawdata.base.IVideoFrameObserver;
import io.agora.rtc.rawdata.base.VideoFrame;
import kit.DeviceTier;
import model.FuAiType;
import render.BeautyRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BeautyPluginTest {
  private ActivityController<MainActivity> controller;

  /**
   * The recorded SDK state and the renderer's loaded types are static. Without this reset,
   * leftovers from an earlier test could make assertions pass or fail by accident.
   */
  @Before
  public void clearTheSdk() {
    faceunity.settings.clear();
    faceunity.itemParams.clear();
    faceunity.calls.clear();
    faceunity.frames.clear();
    faceunity.aiModels.clear();
    BeautyRenderer.getInstance().controller.loadedTypes.clear();
  }

  private MainActivity start(int deviceLevel) {
    // The level is set before setup because attaching applies the preset for the current tier.
    DeviceTier.level = deviceLevel;
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    return controller.get();
  }

  /**
   * SDK parameters are keyed by the render queue's item handle, so this returns the parameters of
   * the attached beauty item.
   */
  private static Map<String, Object> sdkParams() {
    return faceunity.itemParams.get(EffectHolder.getInstance().getRequireRenderQueue().itemHandle);
  }

  /**
   * Builds a planar YUV frame with a Y plane of ySize bytes and U and V planes of width*height/4
   * bytes each, with strides width, width/2 and width/2. A complete 4x2 frame needs 8 Y bytes and
   * 2 bytes in each chroma plane.
   */
  private static VideoFrame frame(int width, int height, int ySize) {
    return new VideoFrame(width, height, 0, new byte[ySize], new byte[width * height / 4], new byte[width * height / 4],
        width, width / 2, width / 2);
  }

  @Test
  public void attachingAppliesThePresetOfTheDeviceTier() {
    // {tier, landmark quality, dynamic quality control, blur level, filter sent}
    Object[][] cases = {{0, 1, true, 3.6, null}, {1, 1, true, 3.3, "ziran1"}, {2, 2, false, 3.3, "ziran1"}};
    // Tier 0 gets blur 3.6 and sends no filter, while tiers 1 and 2 get 3.3 and the ziran1 filter.
    // Only tier 2 raises landmark quality to 2 and turns dynamic quality control off. Every tier
    // uses the face processor and detect mode 2.
    for (Object[] c : cases) {
      // The singletons persist between cases, so the recorded state is cleared before each
      // activity is started.
      clearTheSdk();
      start((int) c[0]);
      FaceBeauty faceBeauty = EffectHolder.getInstance().getFaceBeauty();
      assertEquals(c[3], faceBeauty.getBlurLevel());
      assertEquals(c[3], sdkParams().get("blur_level"));
      assertEquals(c[4], sdkParams().get("filter_name"));
      assertEquals(c[1], faceunity.settings.get("fuFaceProcessorSetFaceLandmarkQuality"));
      assertEquals(c[2], faceunity.settings.get("fuSetDynamicQualityControl"));
      assertEquals(ProcessorType.FACE_PROCESSOR, BeautyRenderer.getInstance().processorType);
      assertEquals(2, EffectHolder.getInstance().getRequireEffectController().getMode());
      assertEquals(2, faceunity.settings.get("fuFaceProcessorSetDetectMode"));
    }
    // These values are checked once, against the state the last case (tier 2) left attached.
    assertEquals(0.8, sdkParams().get("remove_pouch_strength"));
    assertEquals(0.4, sdkParams().get("color_level_mode2"));
    assertEquals(1, faceunity.settings.get("fuFaceProcessorSetDetectSmallFace"));
  }

  @Test
  public void attachingLoadsTheFaceModelAndCreatesTheBeautyItem() {
    start(1);
    int faceProcessor = FuAiType.FUAITYPE_FACEPROCESSOR.getType();
    assertEquals(1, faceunity.fuIsAIModelLoaded(faceProcessor));
    // Once loaded, the AI type is stored in loadedTypes under its own value.
    assertEquals(Integer.valueOf(faceProcessor), BeautyRenderer.getInstance().controller.loadedTypes.get(faceProcessor));
    EffectHolder.RenderQueue queue = EffectHolder.getInstance().getRequireRenderQueue();
    assertTrue(faceunity.items.get(queue.itemHandle).length > 0);
    assertEquals("graphics/face_beautification.bundle", queue.bundle.getPath());
  }

  @Test
  public void faceBeautySetsEachTypeAndSendsItsKey() {
    MainActivity activity = start(1);
    List<Map<String, Object>> list = new ArrayList<>(List.of(
        Map.of("type", 0, "pro", 0.5),
        Map.of("type", 4, "pro", 0.7),
        Map.of("type", 7, "pro", 0.5),
        Map.of("type", 8, "pro", 0.6),
        Map.of("type", 12, "pro", 0.0, "filter", "fennen1")));
    // Each map gives a type and a strength under pro, and type 12 also carries a filter name. The
    // call answers true.
    assertEquals(true, Reply.call(activity, "beauty", "faceBeauty", list).value);

    FaceBeauty faceBeauty = EffectHolder.getInstance().getFaceBeauty();
    // pro 0.5 on type 0 should appear as blur level 3.0, both on FaceBeauty and in the parameter
    // sent to the SDK.
    assertEquals(3.0, faceBeauty.getBlurLevel(), 1e-9);
    assertEquals(0.3, faceBeauty.getIntensityChin(), 1e-9);
    assertEquals("fennen1", faceBeauty.getFilterName());
    assertEquals(3.0, (double) sdkParams().get("blur_level"), 1e-9);
    assertEquals(0.7, (double) sdkParams().get("cheek_thinning"), 1e-9);
    assertEquals(1.0, (double) sdkParams().get("cheek_narrow_mode2"), 1e-9);
    assertEquals(0.3, (double) sdkParams().get("intensity_chin_mode2"), 1e-9);
    assertEquals("fennen1", sdkParams().get("filter_name"));
  }

  @Test
  public void aRegisteredObserverRendersPackedYuvFramesUntilUnregistered() {
    MainActivity activity = start(1);
    EffectHolder.RenderQueue queue = EffectHolder.getInstance().getRequireRenderQueue();
    // The count before delivery is kept so the test can check for exactly one new render.
    int rendered = queue.count;
    assertNull(Reply.call(activity, "agora_rtc_rawdata", "registerVideoFrameObserver", 7L).value);

    // A complete 4x2 frame is rendered once with the beauty item and recorded as its size followed
    // by the handle list.
    assertTrue(IVideoFrameObserver.deliverCapturedFrame(7L, 0, frame(4, 2, 8)));
    assertEquals(List.of("4x2 [" + queue.itemHandle + "]"), faceunity.frames);
    assertEquals(rendered + 1, queue.count);
    assertEquals(4, queue.lastWidth);

    // Planes that don't add up to the frame's size are not rendered.
    IVideoFrameObserver.deliverCapturedFrame(7L, 0, frame(4, 2, 7));
    assertEquals(1, faceunity.frames.size());

    Reply.call(activity, "agora_rtc_rawdata", "unregisterVideoFrameObserver", null);
    // Once unregistered, delivery reports false and renders nothing.
    assertFalse(IVideoFrameObserver.deliverCapturedFrame(7L, 0, frame(4, 2, 8)));
    assertEquals(1, faceunity.frames.size());
  }

  @Test
  public void detachingAnswersACaptureWhoseFrameIsStillQueued() throws Exception {
    MainActivity activity = start(1);
    Reply.call(activity, "agora_rtc_rawdata", "registerVideoFrameObserver", 8L);
    // The latch blocks FrameRateLimiter's handler so the captured frame stays queued. The loop
    // below waits until the limiter reports a pending frame.
    CountDownLatch busy = new CountDownLatch(1);
    FrameRateLimiter.Companion.getInstance().getHandler().post(() -> {
      try {
        busy.await();
      } catch (InterruptedException ignored) {
      }
    });
    AtomicReference<Boolean> answer = new AtomicReference<>();
    // Delivery waits for its frame to be handled, so it runs on its own thread. The daemon flag
    // keeps a stuck delivery from holding the JVM open.
    Thread capture = new Thread(() -> answer.set(IVideoFrameObserver.deliverCapturedFrame(8L, 0, frame(4, 2, 8))));
    capture.setDaemon(true);
    capture.start();
    for (int i = 0; i < 1000 && !FrameRateLimiter.Companion.getInstance().getPending(); i++) {
      Thread.sleep(5);
    }

    // Destroying detaches the plugin while the frame is still queued, and the waiting capture must
    // then be answered with false.
    controller.destroy();
    capture.join(5000);
    // The latch is released only after the join, so the false answer cannot have come from the
    // handler finishing the frame.
    busy.countDown();
    assertEquals(false, answer.get());
  }

  @Test
  public void detachingReleasesTheSdkAndClearsTheRenderQueue() {
    start(1);
    EffectHolder.RenderQueue queue = EffectHolder.getInstance().getRequireRenderQueue();
    // A count and a pending effect are set before destroying so the reset can be seen to clear
    // them.
    queue.count = 3;
    queue.pendingEffects.add(() -> { });
    controller.destroy();

    // Detaching must make exactly these SDK calls, in this order.
    assertEquals(List.of("fuOnCameraChange", "fuHumanProcessorReset", "fuDone", "fuOnDeviceLost"), faceunity.calls);
    assertTrue(faceunity.itemParams.isEmpty());
    assertNull(EffectHolder.getInstance().getFaceBeauty());
    assertEquals(0, queue.count);
    assertEquals(-1, queue.lastWidth);
    assertTrue(queue.pendingEffects.isEmpty());
    assertNull(queue.itemHandle);
    assertNull(queue.bundle);
  }

  @Test
  public void anUnknownMethodIsNotImplemented() {
    // A method name the plugin doesn't handle is answered as not implemented.
    assertTrue(Reply.call(start(1), "beauty", "makeup", null).notImplemented);
  }
}
