package androidx.media3.exoplayer.analytics;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;

import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.superteam.SuperTeamDBHelperV2;

import java.util.Collection;
import java.util.HashMap;

/**
 * One object serves two interfaces, so b and c hold different types depending on use. Each
 * instance suits only one of callback() and invoke().
 */
public final class a0_2 implements ListenerSet.Event, Callbacks.ResultCallback {
    // Selects which listener event invoke() dispatches.
    public final int a;
    public final Object b;
    public final Object c;

    public a0_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    /**
     * a is ignored here; b must be the String and c the HashMap.
     */
    @Override // com.netease.nimlib.p.Callbacks.ResultCallback
    public void callback(Object items) {
        SuperTeamDBHelperV2.putTeamItems((String) this.b, (HashMap) this.c, (Collection) items);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        switch (this.a) {
            case 0:
                ((AnalyticsListener) listener).onPlayerError((AnalyticsListener.EventTime) this.b, (PlaybackException) this.c);
                break;
            // Any kind other than 0 treats c as decoder counters.
            default:
                ((AnalyticsListener) listener).onVideoEnabled((AnalyticsListener.EventTime) this.b, (DecoderCounters) this.c);
                break;
        }
    }
}
