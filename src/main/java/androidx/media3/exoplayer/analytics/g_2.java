package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionStatus;
import com.netease.nimlib.team.TeamDBHelper;

import java.util.Collection;

/**
 * callback() ignores a and always casts b and c the same way. invoke() picks the event by a, so
 * the field types depend on the kind.
 */
public final class g_2 implements ListenerSet.Event, Callbacks.ResultCallback {
    // Selects which listener event invoke() dispatches.
    public final int a;
    public final Object b;
    public final Object c;

    public g_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // com.netease.nimlib.p.Callbacks.ResultCallback
    public void callback(Object items) {
        TeamDBHelper.setStatus((com.netease.nimlib.database.a.GatheredItemMap) this.b, (V2NIMTeamJoinActionStatus) this.c,
                (Collection) items);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        switch (this.a) {
            case 0:
                ((AnalyticsListener) listener).onAvailableCommandsChanged((AnalyticsListener.EventTime) this.b, (Player.Commands) this.c);
                break;
            case 1:
                ((AnalyticsListener) listener).onDownstreamFormatChanged((AnalyticsListener.EventTime) this.b, (MediaLoadData) this.c);
                break;
            // Every kind other than 0 and 1 lands here, so c must then be an Exception or the cast
            // throws.
            default:
                ((AnalyticsListener) listener).onDrmSessionManagerError((AnalyticsListener.EventTime) this.b, (Exception) this.c);
                break;
        }
    }
}
