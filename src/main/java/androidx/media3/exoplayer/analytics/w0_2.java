/*
 * Pairs two captured values with three callbacks: a synchronization-guard critical section that
 * runs the uploader's recording lambda, an analytics event for discarded upstream media data, and
 * a review-info task listener that answers a Flutter method call. Each method casts first and
 * second to its own types.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import io.flutter.plugin.common.MethodChannel.Result;

import q3.InAppReviewHandler;

// Shared callback object; the captured values are cast to whatever the called interface method needs.
public final class w0_2 implements ListenerSet.Event, SynchronizationGuard.CriticalSection, OnCompleteListener {
    public final Object first;
    public final Object second;

    public w0_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object execute() {
        // The uploader records the batch's success in its event store; its lambda is called by its name.
        try {
            java.lang.reflect.Method record = Uploader.class.getDeclaredMethod("lambda$logAndUpdateState$5", Iterable.class);
            record.setAccessible(true);
            // first is the Uploader the lambda runs on and second the Iterable passed to it;
            // whatever the lambda returns becomes the critical section's result.
            return record.invoke((Uploader) this.first, (Iterable) this.second);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onUpstreamDiscarded((AnalyticsListener.EventTime) this.first, (MediaLoadData) this.second);
    }

    @Override
    public final void onComplete(Task task) {
        InAppReviewHandler reviewHandler = (InAppReviewHandler) this.first;
        Result resultCallback = (Result) this.second;
        // On success the review info is stored on the handler before true is sent, so it is
        // already set when the caller sees true; a failed task replies false rather than an error
        // and leaves reviewInfo as it was.
        if (task.isSuccessful()) {
            reviewHandler.reviewInfo = (ReviewInfo) task.getResult();
            resultCallback.success(Boolean.TRUE);
            return;
        }
        resultCallback.success(Boolean.FALSE);
    }
}
