package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioSink;

import com.netease.nimlib.push.net.lbs.LinkSupportCheck;

import java.util.concurrent.Semaphore;

/**
 * kind only selects the event in invoke(). The supportive callback reads first and second alone.
 */
public final class h0_2 implements ListenerSet.Event, LinkSupportCheck.SupportCallback {
    // Selects which listener event invoke() dispatches.
    public final int kind;
    public final Object first;
    public final Object second;

    public h0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) listener).onAudioDisabled((AnalyticsListener.EventTime) this.first, (DecoderCounters) this.second);
                break;
            default:
                // Any kind other than 0 treats second as an audio track config.
                ((AnalyticsListener) listener).onAudioTrackInitialized((AnalyticsListener.EventTime) this.first, (AudioSink.AudioTrackConfig) this.second);
                break;
        }
    }

    @Override // com.netease.nimlib.push.net.lbs.LinkSupportCheck.SupportCallback
    public void onObtainedSupportive(Boolean supported) {
        LinkSupportCheck.keepAnswer((Boolean[]) this.first, (Semaphore) this.second, supported);
    }
}
