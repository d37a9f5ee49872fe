/*
 * A single shared settings object for the beauty renderer: how camera frames arrive, how they are
 * rotated, and which AI processor and model bundle track faces. Its fields are public and mutable,
 * so callers read and write them directly.
 */
package render;

import java.io.File;

import bridge.RenderBridge;
import effect.EffectController;
import controller.EffectHolder;
import enums.CameraFacing;
import enums.InputType;
import enums.ProcessorType;
import enums.RotationMode;

/** The beauty renderer: how camera frames come in and which processor tracks them. */
public final class BeautyRenderer {
    private static final BeautyRenderer INSTANCE = new BeautyRenderer();

    public InputType inputType = InputType.EXTERNAL_INPUT_TYPE_CAMERA;
    public int inputOrientation;
    public int deviceOrientation;
    public CameraFacing cameraFacing = CameraFacing.CAMERA_FRONT;
    public RotationMode inputTextureMatrix = RotationMode.CCROT0;
    public RotationMode inputBufferMatrix = RotationMode.CCROT0;
    public RotationMode outputMatrix = RotationMode.CCROT0;
    public final RenderBridge renderBridge = RenderBridge.Companion.getInstance();
    /**
     * This field is initialised after renderBridge, in field order, so the bridge exists when its
     * lazy aiController is resolved. The controller then stays fixed for the renderer's life.
     */
    public final EffectController controller = renderBridge.aiController.getValue();
    /** The face processor's AI model bundle. */
    public String bundlePath = "model" + File.separator + "ai_face_processor.bundle";
    public ProcessorType processorType = ProcessorType.FACE_PROCESSOR;
    /**
     * Stays -1 until setProcessorIndex stores a value.
     */
    public int processorIndex = -1;
    public int trackedCount;

    public static BeautyRenderer getInstance() {
        return INSTANCE;
    }

    public void setProcessorType(ProcessorType processorType) {
        this.processorType = processorType;
    }

    public void setProcessorIndex(int processorIndex) {
        this.processorIndex = processorIndex;
    }

    public EffectHolder getEffectHolder() {
        return EffectHolder.getInstance();
    }
}
