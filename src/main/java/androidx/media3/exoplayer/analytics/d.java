package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The two constructors take the same fields in opposite order. first is an event time for invoke() or
 * a target for transform(), so each instance fits only one method.
 */
public final class d implements ListenerSet.Event, Callbacks.Transformer {
    public final Object first;
    public final boolean second;

    public d(AnalyticsListener.EventTime eventTime, boolean value) {
        this.first = eventTime;
        this.second = value;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onIsPlayingChanged((AnalyticsListener.EventTime) this.first, this.second);
    }

    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public Object transform(Object item) {
        com.netease.nimlib.session.b.SessionMessageCache target = (com.netease.nimlib.session.b.SessionMessageCache) this.first;
        IMMessage message = (IMMessage) item;
        return com.netease.nimlib.session.b.MessageCacheKeys.putOrRemove(this.second, target, message);
    }

    public d(boolean value, com.netease.nimlib.session.b.SessionMessageCache target) {
        this.second = value;
        this.first = target;
    }
}
