package androidx.media3.exoplayer.analytics;

import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

// Shared callback object; the captured values are cast to whatever the called interface method needs.
public final class t0_2 implements ListenerSet.Event, SynchronizationGuard.CriticalSection {
    public final Object second;
    public final Object first;

    /**
     * invoke reuses the two slots as event time and cue group.
     */
    public t0_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object execute() {
        // The uploader's batch load has no public twin; its lambda is called by its name.
        try {
            java.lang.reflect.Method load = Uploader.class.getDeclaredMethod("lambda$logAndUpdateState$3", TransportContext.class);
            load.setAccessible(true);
            return load.invoke((Uploader) this.first, (TransportContext) this.second);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onCues((AnalyticsListener.EventTime) this.first, (CueGroup) this.second);
    }
}
