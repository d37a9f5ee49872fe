/*
 * Holds the process-wide effect state. getInstance returns one shared holder whose face beauty
 * lives on the RenderBridge singleton and whose RenderQueue records what the SDK renders with.
 * setFaceBeauty links the two: it loads the beauty's bundle bytes through contextLazy and stores
 * the resulting SDK item handle in the queue, where RenderKit and EffectParamSetter read it.
 */
package controller;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.beauty.FaceBeauty;
import bridge.RenderBridge;
import com.faceunity.wrapper.faceunity;
import effect.EffectController;
import kotlin.Lazy;
import loader.AssetLoader;
import render.RenderCallback;

/** The effects the renderer draws: the face beauty, the effect controller and the render queue. */
public final class EffectHolder {
    private static final EffectHolder INSTANCE = new EffectHolder();
    /** The application context the AI models are read with; the host sets it. */
    public static Lazy<Context> contextLazy;
    /** Where model-loading errors are reported, if anywhere. */
    public static RenderCallback errorCallback;

    private final RenderQueue renderQueue = new RenderQueue();

    public static EffectHolder getInstance() {
        return INSTANCE;
    }

    public FaceBeauty getFaceBeauty() {
        return RenderBridge.Companion.getInstance().faceBeauty;
    }

    public void setFaceBeauty(FaceBeauty faceBeauty) {
        RenderBridge.Companion.getInstance().faceBeauty = faceBeauty;
        // currentItem follows the beauty even when it is null. itemHandle and bundle change only
        // when bundle bytes load, so a null beauty or an unreadable bundle leaves the earlier
        // handle and bundle in place.
        renderQueue.currentItem = faceBeauty;
        if (faceBeauty != null) {
            // contextLazy is read only here and only for a non-null beauty, so it must be set
            // before the first such call.
            byte[] bytes = fileio.AssetLoader.loadBytes(contextLazy.getValue(), faceBeauty.getBundle().getPath());
            if (bytes != null) {
                // This handle is what RenderKit.renderFrame draws with and what
                // EffectParamSetter.setParam sends parameters to.
                renderQueue.itemHandle = faceunity.fuCreateItemFromPackage(bytes);
                renderQueue.bundle = faceBeauty.getBundle();
            }
        }
    }

    public EffectController getRequireEffectController() {
        // aiController is a Lazy, so the controller is built on first use and the same instance is
        // returned afterwards.
        return RenderBridge.Companion.getInstance().aiController.getValue();
    }

    public RenderQueue getRequireRenderQueue() {
        return renderQueue;
    }

    /** What the SDK is rendering with; taken under lock. */
    public static final class RenderQueue {
        public final Object lock = new Object();
        /**
         * -1 means no frame has been seen. RenderKit.prepareFrame stores the camera ordinal here
         * and calls fuOnCameraChange only when a later frame's ordinal differs.
         */
        public int cameraId = -1;
        public Integer trackingState;
        public FaceBeauty currentItem;
        public int lastWidth = -1;
        public int lastHeight = -1;
        public Integer itemHandle;
        public Integer humanHandle;
        public AssetLoader bundle;
        /**
         * Frame number that renderFrame passes to the SDK and increments after each frame.
         */
        public int count;
        public final List<Runnable> pendingEffects = new ArrayList<>();
    }
}
