package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.List;

/**
 * first and second are an event time and list for invoke(), or an Uploader and TransportContext for
 * execute(). Nothing checks which, so the wrong use fails at the cast.
 */
public final class d0_2 implements ListenerSet.Event, SynchronizationGuard.CriticalSection {
    public final Object first;
    public final Object second;

    public d0_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Runs as the guard's critical section; the returned value becomes its result. The uploader's
        // pending-events check has no public twin; its lambda is called by its name.
        try {
            java.lang.reflect.Method check = Uploader.class.getDeclaredMethod("lambda$logAndUpdateState$2", TransportContext.class);
            check.setAccessible(true);
            return check.invoke(this.first, (TransportContext) this.second);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onCues((AnalyticsListener.EventTime) this.first, (List) this.second);
    }
}
