// Stand-in for the agora_rtc_rawdata plug-in's VideoFrame: one raw frame's planes, strides, size and rotation.
package io.agora.rtc.rawdata.base;

public class VideoFrame {
    public enum VideoFrameType { YUV420 }

    private final int width;
    private final int height;
    private final int rotation;
    private final byte[] yBuffer;
    private final byte[] uBuffer;
    private final byte[] vBuffer;
    private final int yStride;
    private final int uStride;
    private final int vStride;

    public VideoFrame(int width, int height, int rotation, byte[] yBuffer, byte[] uBuffer, byte[] vBuffer,
                      int yStride, int uStride, int vStride) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.yBuffer = yBuffer;
        this.uBuffer = uBuffer;
        this.vBuffer = vBuffer;
        this.yStride = yStride;
        this.uStride = uStride;
        this.vStride = vStride;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public byte[] getyBuffer() {
        return yBuffer;
    }

    public byte[] getuBuffer() {
        return uBuffer;
    }

    public byte[] getvBuffer() {
        return vBuffer;
    }

    public int getyStride() {
        return yStride;
    }

    public int getuStride() {
        return uStride;
    }

    public int getvStride() {
        return vStride;
    }
}
