package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionStatus;
import com.netease.nimlib.team.TeamDBHelper;

import java.util.Collection;

/**
 * callback() ignores kind and always casts first and second the same way. invoke() picks the
 * event by kind, so the field types depend on the kind.
 */
public final class g_2 implements ListenerSet.Event, Callbacks.ResultCallback {
    // Selects which listener event invoke() dispatches.
    public final int kind;
    public final Object first;
    public final Object second;

    public g_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // com.netease.nimlib.p.Callbacks.ResultCallback
    public void callback(Object items) {
        TeamDBHelper.setStatus((com.netease.nimlib.database.a.GatheredItemMap) this.first, (V2NIMTeamJoinActionStatus) this.second,
                (Collection) items);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) listener).onAvailableCommandsChanged((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second);
                break;
            case 1:
                ((AnalyticsListener) listener).onDownstreamFormatChanged((AnalyticsListener.EventTime) this.first, (MediaLoadData) this.second);
                break;
            // Every kind other than 0 and 1 lands here, so second must then be an Exception or the cast
            // throws.
            default:
                ((AnalyticsListener) listener).onDrmSessionManagerError((AnalyticsListener.EventTime) this.first, (Exception) this.second);
                break;
        }
    }
}
