/*
 * Serves as both a video player factory and an analytics event: get builds an ExoPlayer from a
 * Context, and invoke reports a video decoder release with an event time and a decoder name.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Context;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.plugins.videoplayer.f;

// Shared callback object; the captured values are cast to whatever the called interface method needs.
public final class y_2 implements io.flutter.plugins.videoplayer.g_2.a_2, ListenerSet.Event {
    public final Object first;
    public final Object second;

    public y_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final ExoPlayer get() {
        // first is used twice, as the Context for the builder and as the argument from which
        // second produces the media source factory; each call builds a new player.
        return new ExoPlayer.Builder((Context) this.first).setMediaSourceFactory(((f) this.second).b((Context) this.first)).build();
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onVideoDecoderReleased((AnalyticsListener.EventTime) this.first, (String) this.second);
    }
}
