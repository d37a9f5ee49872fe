package effect;

import com.faceunity.wrapper.faceunity;

/** The face processor's detect mode. */
public final class EffectController {
    private int mode = -1;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void applyMode(int mode) {
        faceunity.fuFaceProcessorSetDetectMode(mode);
    }
}
