/*
 * Holds three objects serving either as an audio-input-format listener event or as a Tasks
 * continuation. invoke() reads them as event time, format and decoder reuse evaluation, while
 * then() reads them as a completion source, a flag and a cancellation token source and returns
 * whatever CrashlyticsTasks.a produces for the task.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;

import java.util.concurrent.atomic.AtomicBoolean;

public final class m0_2 implements ListenerSet.Event, Continuation {
    public final Object first;
    public final Object second;
    public final Object third;

    public m0_2(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onAudioInputFormatChanged((AnalyticsListener.EventTime) this.first, (Format) this.second,
                (DecoderReuseEvaluation) this.third);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The task is forwarded with the three held objects; its result is not read here.
        return CrashlyticsTasks.a((TaskCompletionSource) this.first, (AtomicBoolean) this.second,
                (CancellationTokenSource) this.third, task);
    }
}
