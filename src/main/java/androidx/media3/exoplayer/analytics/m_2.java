package androidx.media3.exoplayer.analytics;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.util.ListenerSet;

import com.netease.nimlib.biz.c.j.SessionAckHelper;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;

/**
 * invoke() selects its event by kind; transform() ignores kind and needs first as a String and
 * second as a SessionTypeEnum.
 */
public final class m_2 implements ListenerSet.Event, Callbacks.Transformer {
    // Selects which listener event invoke() dispatches.
    public final int kind;
    public final Object first;
    public final Object second;

    public m_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) listener).onAudioSinkError((AnalyticsListener.EventTime) this.first, (Exception) this.second);
                break;
            // Every kind other than 0 reports second as DeviceInfo.
            default:
                ((AnalyticsListener) listener).onDeviceInfoChanged((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second);
                break;
        }
    }

    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public Object transform(Object item) {
        return SessionAckHelper.isAckOfSession((String) this.first, (SessionTypeEnum) this.second, (SessionAckInfo) item);
    }
}
