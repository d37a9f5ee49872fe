/*
 * Runs a beauty-rendering pass over each incoming YUV camera frame while enabled is true.
 * processFrame writes fixed front-camera orientation and matrix settings into the shared
 * BeautyRenderer session, and on higher device tiers it may force blur parameters. It then reads a
 * tracking count from the native library according to the renderer's processor type. Finally it
 * builds a RenderInputData from the frame's planes and the renderer's settings and hands it to the
 * RenderKit under that kit's lock. beautySession is read without a null check, so it must be
 * assigned before enabled is set to true.
 */
package com.meldatra.beauty.beauty;

import com.faceunity.wrapper.faceunity;

import bridge.RenderBridge;
import enums.CameraFacing;
import enums.InputType;
import enums.ProcessorType;
import enums.RotationMode;
import app.beauty.FaceBeauty;
import io.agora.rtc.rawdata.base.VideoFrame;
import fileio.Logger;
import render.BeautyRenderer;
import kit.DeviceTier;
import renderdata.RenderInputData;
import sdk.RenderKit;

public final class BeautyFrameHandler {

    /**
     * Shared renderer session: its orientation, matrices and trackedCount are written on every
     * processed frame, and its settings become the RenderConfig.
     */
    public BeautyRenderer beautySession;
    public boolean enabled = false;
    /**
     * Starts at 0, so the first frame rotated 90 degrees is dropped and the 90-degree frames after
     * it proceed.
     */
    public int lastRotation = 0;

    public final void processFrame(VideoFrame videoFrame) {
        if (!enabled) return;
        int w = videoFrame.getWidth();
        int h = videoFrame.getHeight();
        int rotationDegree = videoFrame.getRotation();
        // the frame on which the rotation changes is skipped
        if (lastRotation != rotationDegree) {
            lastRotation = rotationDegree;
            return;
        }
        // This equals rotationDegree, since any mismatch has already returned.
        beautySession.inputOrientation = videoFrame.getRotation();
        beautySession.cameraFacing = CameraFacing.CAMERA_FRONT;
        // Both input matrices share one value, while the output matrix gets its own.
        beautySession.inputTextureMatrix = beautySession.inputBufferMatrix = RotationMode.CCROT90_FLIPHORIZONTAL;
        beautySession.outputMatrix = RotationMode.CCROT270;

        // Blur settings are forced only when DeviceTier.level is above 1. At level 0 or 1,
        // whatever blurType is already set stays.
        if (DeviceTier.level > 1) {
            FaceBeauty fb = RenderBridge.Companion.getInstance().faceBeauty;
            if (fb != null) {
                // Ensures the parameters are pushed to the native side only on the frame where
                // blurType first becomes 2, not on every frame.
                if (fb.blurType != 2) {
                    fb.blurType = 2;
                    fb.setParam("blur_type", 2);

                    fb.setParam("blur_use_mask", 0.0);
                }
            }
        }

        // only tightly packed YUV420 frames are rendered
        if (w * h * 1.5 != videoFrame.getyBuffer().length + videoFrame.getuBuffer().length + videoFrame.getvBuffer().length) return;

        // A frame reaching this point is tightly packed: a 640x480 frame needs planes of 307200,
        // 76800 and 76800 bytes, 460800 in total, so padded planes make the sum differ and the
        // frame is dropped.
        BeautyRenderer renderer = beautySession;
        byte[] yBuffer = videoFrame.getyBuffer();
        byte[] uBuffer = videoFrame.getuBuffer();
        byte[] vBuffer = videoFrame.getvBuffer();
        int yStride = videoFrame.getyStride();
        int uStride = videoFrame.getuStride();
        int vStride = videoFrame.getvStride();
        RenderBridge bridge = renderer.renderBridge;
        ProcessorType processorType = renderer.processorType;
        int trackResult;
        // Every branch calls aiController.getValue() before querying the native count, and any
        // processor type other than hand gesture or human falls through to fuIsTracking.
        if (processorType == ProcessorType.HAND_GESTURE_PROCESSOR) {
            bridge.aiController.getValue();
            trackResult = faceunity.fuHandDetectorGetResultNumHands();
            Logger.debug("fuHandDetectorGetResultNumHands  res:" + trackResult);
        } else if (processorType == ProcessorType.HUMAN_PROCESSOR) {
            bridge.aiController.getValue();
            trackResult = faceunity.fuHumanProcessorGetNumResults();
            Logger.debug("fuHumanProcessorGetNumResults  res:" + trackResult);
        } else {
            bridge.aiController.getValue();
            trackResult = faceunity.fuIsTracking();
            Logger.debug("fuIsTracking  res:" + trackResult);
        }
        // Keeps trackedCount equal to the latest native result, writing it only when the value
        // changes.
        if (trackResult != renderer.trackedCount) {
            renderer.trackedCount = trackResult;
        }

        // Width, height and the image buffer come from the frame; every config default set here is
        // replaced below.
        RenderInputData inputData = new RenderInputData();
        inputData.width = w;
        inputData.height = h;
        InputType inputType = InputType.EXTERNAL_INPUT_TYPE_CAMERA;
        RotationMode defaultMatrix = RotationMode.CCROT0;
        RenderInputData.RenderConfig config = new RenderInputData.RenderConfig();
        config.inputType = inputType;
        config.inputOrientation = 0;
        config.deviceOrientation = 0;
        config.cameraFacing = CameraFacing.CAMERA_FRONT;
        config.inputTextureMatrix = defaultMatrix;
        config.inputBufferMatrix = defaultMatrix;
        config.outputMatrixEnabled = false;
        config.outputMatrix = defaultMatrix;
        inputData.renderConfig = config;
        // The plane arrays are passed by reference together with their strides, not copied.
        RenderInputData.ImageBuffer imageBuffer = new RenderInputData.ImageBuffer();
        imageBuffer.yBuffer = yBuffer;
        imageBuffer.uBuffer = uBuffer;
        imageBuffer.vBuffer = vBuffer;
        imageBuffer.yStride = yStride;
        imageBuffer.uStride = uStride;
        imageBuffer.vStride = vStride;
        inputData.imageBuffer = imageBuffer;

        // overwrite the defaults with the renderer's current settings
        config.inputType = renderer.inputType;
        config.inputOrientation = renderer.inputOrientation;
        config.deviceOrientation = renderer.deviceOrientation;
        config.inputBufferMatrix = renderer.inputBufferMatrix;
        config.inputTextureMatrix = renderer.inputTextureMatrix;
        config.cameraFacing = renderer.cameraFacing;
        config.outputMatrix = renderer.outputMatrix;
        // Unlike the default of false, the renderer's output matrix is always applied.
        config.outputMatrixEnabled = true;
        RenderKit renderKit = renderer.renderBridge.sdkController.getValue();
        // Holding the kit's lock across both calls stops other holders of that lock from running
        // between prepareFrame and renderFrame for this input.
        synchronized (renderKit.lock) {
            renderKit.prepareFrame(inputData);
            renderKit.renderFrame(inputData);
        }
    }
}
