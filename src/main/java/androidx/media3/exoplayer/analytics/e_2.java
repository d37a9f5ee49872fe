package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.window.embedding.EmbeddingInterfaceCompat;
import androidx.window.extensions.core.util.function.Consumer;

import java.util.List;

/**
 * first and second are an embedding callback and EmbeddingCompat for accept(), or an event time and String
 * for invoke(). Each instance fits only one method.
 */
public final class e_2 implements ListenerSet.Event, Consumer {
    public final Object first;
    public final Object second;

    public e_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // androidx.window.extensions.core.util.function.Consumer
    public void accept(Object value) {
        ((EmbeddingInterfaceCompat.EmbeddingCallbackInterface) this.first).onSplitInfoChanged((List) value);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onAudioDecoderReleased((AnalyticsListener.EventTime) this.first, (String) this.second);
    }
}
