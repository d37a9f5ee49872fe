// Stand-in for faceunity's native beauty SDK (Nama). No GPU and no face tracking: it keeps the settings, item
// parameters, items and frames it is given, tracks no face and renders nothing.
package com.faceunity.wrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class faceunity {
    /** The last value each setting call was given, by the call's name. */
    public static final Map<String, Object> settings = new HashMap<>();
    /** The parameters set on each item. */
    public static final Map<Integer, Map<String, Object>> itemParams = new HashMap<>();
    /** The lifecycle calls, in order. */
    public static final List<String> calls = new ArrayList<>();
    /** The frames handed over for rendering, as "widthxheight [items]". */
    public static final List<String> frames = new ArrayList<>();
    /** The AI models loaded, by type (the tongue model under 0). */
    public static final Map<Integer, byte[]> aiModels = new HashMap<>();
    /** The items created, by handle. */
    public static final Map<Integer, byte[]> items = new HashMap<>();
    private static int lastItem;

    private static void keep(String name, Object value) {
        settings.put(name, value);
    }

    public static void fuFaceProcessorSetFaceLandmarkQuality(int quality) {
        keep("fuFaceProcessorSetFaceLandmarkQuality", quality);
    }

    public static void fuFaceProcessorSetFaceLandmarkHpOccu(int enable) {
        keep("fuFaceProcessorSetFaceLandmarkHpOccu", enable);
    }

    public static void fuSetDynamicQualityControl(boolean enable) {
        keep("fuSetDynamicQualityControl", enable);
    }

    public static void fuFaceProcessorSetDetectSmallFace(int size) {
        keep("fuFaceProcessorSetDetectSmallFace", size);
    }

    public static void fuFaceProcessorSetDetectMode(int mode) {
        keep("fuFaceProcessorSetDetectMode", mode);
    }

    public static int fuItemSetParam(int item, String name, double value) {
        itemParams.computeIfAbsent(item, k -> new HashMap<>()).put(name, value);
        return 1;
    }

    public static int fuItemSetParam(int item, String name, String value) {
        itemParams.computeIfAbsent(item, k -> new HashMap<>()).put(name, value);
        return 1;
    }

    public static int fuIsTracking() {
        return 0;
    }

    /**
     * Always 0 here; Nama gives the number of hands detected in the last frame.
     */
    public static int fuHandDetectorGetResultNumHands() {
        return 0;
    }

    /**
     * Always 0 here; Nama gives the number of humans found in the last frame.
     */
    public static int fuHumanProcessorGetNumResults() {
        return 0;
    }

    /**
     * The y, u and v buffers are never written here, so a frame comes back as it was given; Nama
     * draws the items into them.
     */
    public static int fuRenderToYUVImage(byte[] y, byte[] u, byte[] v, int yStride, int uStride, int vStride,
                                         int width, int height, int frameId, int[] items, int flags) {
        frames.add(width + "x" + height + " " + Arrays.toString(items));
        return 0;
    }

    public static void fuOnCameraChange() {
        calls.add("fuOnCameraChange");
    }

    public static void fuHumanProcessorReset() {
        calls.add("fuHumanProcessorReset");
    }

    /** Releases every item. */
    public static void fuDone() {
        calls.add("fuDone");
        itemParams.clear();
        items.clear();
    }

    public static void fuOnDeviceLost() {
        calls.add("fuOnDeviceLost");
    }

    public static int fuCreateItemFromPackage(byte[] data) {
        items.put(++lastItem, data);
        return lastItem;
    }

    public static int fuIsAIModelLoaded(int type) {
        return aiModels.containsKey(type) ? 1 : 0;
    }

    /** Loads a model package; an empty package is refused (0). */
    public static int fuLoadAIModelFromPackage(byte[] data, int type) {
        if (data.length == 0) {
            return 0;
        }
        aiModels.put(type, data);
        return 1;
    }

    public static int fuLoadTongueModel(byte[] data) {
        return fuLoadAIModelFromPackage(data, 0);
    }

    public static void fuHumanProcessorSetMaxHumans(int maxHumans) {
        keep("fuHumanProcessorSetMaxHumans", maxHumans);
    }
}
