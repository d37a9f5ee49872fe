/*
 * Records the face processor's detect mode and the AI model types loaded. setMode and getMode only
 * read and write the field. applyMode and applyProcessor send a mode straight to the SDK without
 * recording it.
 */
package effect;

import com.faceunity.wrapper.faceunity;

import java.util.concurrent.ConcurrentHashMap;

/** The face processor's detect mode, and the AI models loaded. */
public final class EffectController {
    /** The AI model types loaded, each mapped to itself. */
    public final ConcurrentHashMap<Integer, Integer> loadedTypes = new ConcurrentHashMap<>();
    public int maxHumans = 1;
    /** The face processor's detect mode, -1 while none is set. */
    public int processor = -1;

    public int getMode() {
        return processor;
    }

    public void setMode(int mode) {
        this.processor = mode;
    }

    public void applyMode(int mode) {
        faceunity.fuFaceProcessorSetDetectMode(mode);
    }

    /** Sets the face processor's detect mode once its model is loaded, if one is set. */
    public static void applyProcessor(int processor) {
        // A negative value, such as the -1 that processor starts at, sends nothing, so an unset
        // mode never reaches the SDK.
        if (processor >= 0) {
            faceunity.fuFaceProcessorSetDetectMode(processor);
        }
    }
}
