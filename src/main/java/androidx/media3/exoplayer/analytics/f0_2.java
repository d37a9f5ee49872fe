package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.netease.nimlib.push.net.lbs.LinkSupportCheck;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

/**
 * The three values are an event time, load info and media load data for invoke(), or a Boolean
 * array, latch and semaphore for onObtainedSupportive().
 */
public final class f0_2 implements ListenerSet.Event, LinkSupportCheck.SupportCallback {
    public final Object a;
    public final Object b;
    public final Object c;

    public f0_2(Object first, Object second, Object third) {
        this.a = first;
        this.b = second;
        this.c = third;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onLoadStarted((AnalyticsListener.EventTime) this.a, (LoadEventInfo) this.b,
                (MediaLoadData) this.c);
    }

    @Override // com.netease.nimlib.push.net.lbs.LinkSupportCheck.SupportCallback
    public void onObtainedSupportive(Boolean supported) {
        LinkSupportCheck.keepAnswerAndCountDown((Boolean[]) this.a, (CountDownLatch) this.b, (Semaphore) this.c, supported);
    }
}
