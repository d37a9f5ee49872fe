/*
 * Partial VideoSource that sends track selection, sample queuing, format lookup, orientation and
 * the transform matrix to a VideoSourceImpl, leaving lifecycle, position, duration and end of
 * stream to subclasses. The forwarding methods are final, so subclasses cannot change them.
 */
package media.video;

import android.media.MediaFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import track.MediaTrack;

public abstract class VideoSourceWrapper implements VideoSource {
    /**
     * Never assigned here; it must be set before any forwarded call or that call throws
     * NullPointerException.
     */
    public VideoSourceImpl delegate;

    @Override
    public final void selectTrack(@NonNull MediaTrack mediaTrack) {
        delegate.selectTrack(mediaTrack);
    }

    @Override
    public final void deselectTrack(@NonNull MediaTrack mediaTrack) {
        delegate.deselectTrack(mediaTrack);
    }

    @Override
    public final void queueInputBuffer(@NonNull VideoSource.Sample sample) {
        delegate.queueInputBuffer(sample);
    }

    @Nullable
    @Override
    public final MediaFormat getTrackFormat(@NonNull MediaTrack mediaTrack) {
        // Passes the delegate's result through unchanged, null included.
        return delegate.getTrackFormat(mediaTrack);
    }

    @Override
    public final int getOrientation() {
        return delegate.getOrientation();
    }

    @Nullable
    @Override
    public final double[] getTransformMatrix() {
        return delegate.getTransformMatrix();
    }

}
