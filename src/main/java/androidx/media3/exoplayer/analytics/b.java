package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;

import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.session.MsgDBHelperB;

import java.util.ArrayList;
import java.util.Collection;

/**
 * first and second are an event time and decoder counters for invoke(), or the objects cast in callback().
 * A wrong pair throws ClassCastException at the cast.
 */
public final class b implements ListenerSet.Event, Callbacks.ResultCallback {
    public final Object first;
    public final Object second;

    public b(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // com.netease.nimlib.p.Callbacks.ResultCallback
    public void callback(Object items) {
        MsgDBHelperB.addFound((com.netease.nimlib.database.a.GatheredItemMap) this.first, (ArrayList) this.second, (Collection) items);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onAudioEnabled((AnalyticsListener.EventTime) this.first, (DecoderCounters) this.second);
    }
}
