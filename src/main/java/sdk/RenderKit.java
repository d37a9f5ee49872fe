/*
 * Feeds YUV frames to the SDK through the shared render queue. prepareFrame notes camera changes
 * and the frame size, then renderFrame draws with the queue's item. Neither method takes lock
 * itself, so callers must hold it around both.
 */
package sdk;

import com.faceunity.wrapper.faceunity;

import controller.EffectHolder;
import renderdata.RenderInputData;

/** Hands frames to the SDK; lock is the render queue's, so a teardown never runs mid-frame. */
public final class RenderKit {
    private final EffectHolder.RenderQueue queue = EffectHolder.getInstance().getRequireRenderQueue();
    public final Object lock = queue.lock;

    /** Tells the SDK of a camera change and records the frame size. */
    public void prepareFrame(RenderInputData input) {
        int camera = input.renderConfig.cameraFacing.ordinal();
        // The first frame finds -1 and only stores the ordinal. A later frame with a different
        // ordinal triggers fuOnCameraChange.
        if (queue.cameraId != -1 && queue.cameraId != camera) {
            faceunity.fuOnCameraChange();
        }
        queue.cameraId = camera;
        queue.lastWidth = input.width;
        queue.lastHeight = input.height;
    }

    public void renderFrame(RenderInputData input) {
        RenderInputData.ImageBuffer image = input.imageBuffer;
        // With no item handle, an empty array is passed and the SDK renders the frame with no
        // items.
        int[] items = queue.itemHandle == null ? new int[0] : new int[] {queue.itemHandle};
        // count++ passes the current count and then increments it, so the first frame is 0 and the
        // next is 1.
        faceunity.fuRenderToYUVImage(image.yBuffer, image.uBuffer, image.vBuffer, image.yStride, image.uStride,
                image.vStride, input.width, input.height, queue.count++, items, 0);
    }
}
