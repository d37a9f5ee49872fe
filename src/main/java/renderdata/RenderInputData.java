/*
 * A plain holder for one YUV frame: its size, a RenderConfig saying how the input is oriented and
 * mirrored, and three planes with their strides. RenderKit reads cameraFacing from the config and
 * the planes from imageBuffer, so both must be set before a frame is handed over.
 */
package renderdata;

import enums.CameraFacing;
import enums.InputType;
import enums.RotationMode;

/** One frame handed to the render kit: its size, how to read it, and its planes. */
public final class RenderInputData {
    public int width;
    public int height;
    public RenderConfig renderConfig;
    public ImageBuffer imageBuffer;

    public static final class RenderConfig {
        public InputType inputType;
        public int inputOrientation;
        public int deviceOrientation;
        public CameraFacing cameraFacing;
        public RotationMode inputTextureMatrix;
        public RotationMode inputBufferMatrix;
        public boolean outputMatrixEnabled;
        public RotationMode outputMatrix;
    }

    public static final class ImageBuffer {
        public byte[] yBuffer;
        public byte[] uBuffer;
        public byte[] vBuffer;
        public int yStride;
        public int uStride;
        public int vStride;
    }
}
