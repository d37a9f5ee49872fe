/*
 * Holds three objects used either as a load-started listener event or as a link-support callback.
 * invoke() reads them as event time, load info and media load data, while onObtainedSupportive()
 * reads them as an answer array, a latch and a semaphore and hands them with the answer to
 * LinkSupportCheck.keepAnswerAndCountDown.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.netease.nimlib.push.net.lbs.LinkSupportCheck;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

public final class f0_2 implements ListenerSet.Event, LinkSupportCheck.SupportCallback {
    public final Object first;
    public final Object second;
    public final Object third;

    public f0_2(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onLoadStarted((AnalyticsListener.EventTime) this.first, (LoadEventInfo) this.second,
                (MediaLoadData) this.third);
    }

    @Override // com.netease.nimlib.push.net.lbs.LinkSupportCheck.SupportCallback
    public void onObtainedSupportive(Boolean supported) {
        // The supported value is passed through as given, null included.
        LinkSupportCheck.keepAnswerAndCountDown((Boolean[]) this.first, (CountDownLatch) this.second, (Semaphore) this.third, supported);
    }
}
