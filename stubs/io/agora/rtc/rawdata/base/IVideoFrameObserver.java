// Stand-in for the agora_rtc_rawdata plug-in's IVideoFrameObserver. There is no Agora engine: an observer registered
// for an engine handle is handed the captured frames a caller feeds for that handle with deliverCapturedFrame.
package io.agora.rtc.rawdata.base;

import java.util.HashMap;
import java.util.Map;

public abstract class IVideoFrameObserver {
    private static final Map<Long, IVideoFrameObserver> registered = new HashMap<>();

    private final long engineHandle;

    public IVideoFrameObserver(long engineHandle) {
        this.engineHandle = engineHandle;
    }

    public abstract VideoFrame.VideoFrameType getVideoFormatPreference();

    public abstract boolean onCaptureVideoFrame(int type, VideoFrame videoFrame);

    public abstract boolean onRenderVideoFrame(int type, VideoFrame videoFrame);

    public void registerVideoFrameObserver() {
        registered.put(engineHandle, this);
    }

    public void unregisterVideoFrameObserver() {
        registered.remove(engineHandle, this);
    }

    /** Feeds a captured frame as the engine with this handle does; false when no observer is registered. */
    public static boolean deliverCapturedFrame(long engineHandle, int type, VideoFrame videoFrame) {
        IVideoFrameObserver observer = registered.get(engineHandle);
        return observer != null && observer.onCaptureVideoFrame(type, videoFrame);
    }
}
