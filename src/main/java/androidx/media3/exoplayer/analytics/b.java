package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;

import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.session.MsgDBHelperB;

import java.util.ArrayList;
import java.util.Collection;

/**
 * a and b are an event time and decoder counters for invoke(), or the objects cast in callback().
 * A wrong pair throws ClassCastException at the cast.
 */
public final class b implements ListenerSet.Event, Callbacks.ResultCallback {
    public final Object a;
    public final Object b;

    public b(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override // com.netease.nimlib.p.Callbacks.ResultCallback
    public void callback(Object items) {
        MsgDBHelperB.addFound((com.netease.nimlib.database.a.GatheredItemMap) this.a, (ArrayList) this.b, (Collection) items);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onAudioEnabled((AnalyticsListener.EventTime) this.a, (DecoderCounters) this.b);
    }
}
