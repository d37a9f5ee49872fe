package androidx.media3.exoplayer.analytics;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;

import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.superteam.SuperTeamDBHelperV2;

import java.util.Collection;
import java.util.HashMap;

/**
 * One object serves two interfaces, so first and second hold different types depending on use. Each
 * instance suits only one of callback() and invoke().
 */
public final class a0_2 implements ListenerSet.Event, Callbacks.ResultCallback {
    // Selects which listener event invoke() dispatches.
    public final int kind;
    public final Object first;
    public final Object second;

    public a0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * kind is ignored here; first must be the String and second the HashMap.
     */
    @Override // com.netease.nimlib.p.Callbacks.ResultCallback
    public void callback(Object items) {
        SuperTeamDBHelperV2.putTeamItems((String) this.first, (HashMap) this.second, (Collection) items);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) listener).onPlayerError((AnalyticsListener.EventTime) this.first, (PlaybackException) this.second);
                break;
            // Any kind other than 0 treats second as decoder counters.
            default:
                ((AnalyticsListener) listener).onVideoEnabled((AnalyticsListener.EventTime) this.first, (DecoderCounters) this.second);
                break;
        }
    }
}
