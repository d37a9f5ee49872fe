package androidx.media3.exoplayer.analytics;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.util.ListenerSet;

import com.netease.nimlib.biz.c.j.SessionAckHelper;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;

/**
 * invoke() selects its event by a; transform() ignores a and needs b as a String and c as a
 * SessionTypeEnum.
 */
public final class m_2 implements ListenerSet.Event, Callbacks.Transformer {
    // Selects which listener event invoke() dispatches.
    public final int a;
    public final Object b;
    public final Object c;

    public m_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        switch (this.a) {
            case 0:
                ((AnalyticsListener) listener).onAudioSinkError((AnalyticsListener.EventTime) this.b, (Exception) this.c);
                break;
            // Every kind other than 0 reports c as DeviceInfo.
            default:
                ((AnalyticsListener) listener).onDeviceInfoChanged((AnalyticsListener.EventTime) this.b, (DeviceInfo) this.c);
                break;
        }
    }

    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public Object transform(Object item) {
        return SessionAckHelper.isAckOfSession((String) this.b, (SessionTypeEnum) this.c, (SessionAckInfo) item);
    }
}
