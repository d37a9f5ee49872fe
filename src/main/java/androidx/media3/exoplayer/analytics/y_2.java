package androidx.media3.exoplayer.analytics;

import android.content.Context;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.plugins.videoplayer.f;

// Shared callback object; the captured values are cast to whatever the called interface method needs.
public final class y_2 implements io.flutter.plugins.videoplayer.g_2.a_2, ListenerSet.Event {
    public final Object context;
    public final Object sourceFactory;

    public y_2(Object context, Object sourceFactory) {
        this.context = context;
        this.sourceFactory = sourceFactory;
    }

    @Override
    public final ExoPlayer get() {
        // Every call builds a new, distinct player, with a media source factory created from the
        // same context.
        return new ExoPlayer.Builder((Context) this.context).setMediaSourceFactory(((f) this.sourceFactory).b((Context) this.context)).build();
    }

    @Override
    public final void invoke(Object listener) {
        // For this method, context holds the event time and sourceFactory holds a string.
        ((AnalyticsListener) listener).onVideoDecoderReleased((AnalyticsListener.EventTime) this.context, (String) this.sourceFactory);
    }
}
