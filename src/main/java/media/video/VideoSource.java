/*
 * Describes a video source that is set up and torn down, has tracks selected on it, accepts
 * samples and reports stream position, duration, end of stream, orientation and an optional
 * transform matrix.
 */
package media.video;

import android.media.MediaFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import track.MediaTrack;

public interface VideoSource {
    /**
     * A plain mutable holder; a new instance has null data, zero time and both flags false.
     */
    final class Sample {
        public ByteBuffer data;
        public long presentationTimeUs;
        public boolean keyFrame;
        public boolean endOfStream;
    }

    void initialize();

    void release();

    boolean isInitialized();

    void selectTrack(@NonNull MediaTrack mediaTrack);

    boolean isTrackSelected(@NonNull MediaTrack mediaTrack);

    void deselectTrack(@NonNull MediaTrack mediaTrack);

    /**
     * May return null, so callers must check before use.
     */
    @Nullable
    MediaFormat getTrackFormat(@NonNull MediaTrack mediaTrack);

    boolean isEndOfStream();

    long getPositionUs();

    long getDurationUs();

    void queueInputBuffer(@NonNull VideoSource.Sample sample);

    int getOrientation();

    /**
     * May be null, so callers must handle a missing matrix.
     */
    @Nullable
    double[] getTransformMatrix();
}
