package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.List;

/**
 * a and b are an event time and list for invoke(), or an Uploader and TransportContext for
 * execute(). Nothing checks which, so the wrong use fails at the cast.
 */
public final class d0_2 implements ListenerSet.Event, SynchronizationGuard.CriticalSection {
    public final Object a;
    public final Object b;

    public d0_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Runs as the guard's critical section; the returned value becomes its result.
        return ((Uploader) this.a).logAndUpdateState((TransportContext) this.b, 1);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onCues((AnalyticsListener.EventTime) this.a, (List) this.b);
    }
}
