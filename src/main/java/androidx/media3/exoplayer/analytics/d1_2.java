/*
 * Packs a long and an object that serve either as an audio-position-advancing listener event or as
 * an age-based sample eviction function for the sliding bandwidth statistic. Eviction is delegated
 * by reflection to a lambda inside that statistic, which receives the long, the clock and the
 * deque.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class d1_2 implements ListenerSet.Event, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    public final long first;
    public final Object second;

    /**
     * For eviction second holds the clock; the other constructor stores an event time there
     * instead, so each instance fits only one of the two methods.
     */
    public d1_2(long value, Clock clock) {
        this.first = value;
        this.second = clock;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onAudioPositionAdvancing((AnalyticsListener.EventTime) this.second, this.first);
    }

    @Override // androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction
    public boolean shouldEvictSample(Deque deque) {
        // The age-based eviction on a given clock is package-private; its lambda is called by its name.
        try {
            java.lang.reflect.Method evict = SlidingWeightedAverageBandwidthStatistic.class.getDeclaredMethod(
                    "lambda$getAgeBasedEvictionFunction$1", long.class, Clock.class, Deque.class);
            evict.setAccessible(true);
            // invoke() gets null as its receiver, which works only for a static method; a missing
            // or inaccessible method, or an exception inside it, surfaces as
            // IllegalStateException.
            return (Boolean) evict.invoke(null, this.first, (Clock) this.second, deque);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public d1_2(AnalyticsListener.EventTime eventTime, long value) {
        this.second = eventTime;
        this.first = value;
    }
}
