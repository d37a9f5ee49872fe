package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioSink;

import com.netease.nimlib.push.net.lbs.LinkSupportCheck;

import java.util.concurrent.Semaphore;

/**
 * a only selects the event in invoke(). The supportive callback reads b and c alone.
 */
public final class h0_2 implements ListenerSet.Event, LinkSupportCheck.SupportCallback {
    // Selects which listener event invoke() dispatches.
    public final int a;
    public final Object b;
    public final Object c;

    public h0_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        switch (this.a) {
            case 0:
                ((AnalyticsListener) listener).onAudioDisabled((AnalyticsListener.EventTime) this.b, (DecoderCounters) this.c);
                break;
            default:
                // Any kind other than 0 treats c as an audio track config.
                ((AnalyticsListener) listener).onAudioTrackInitialized((AnalyticsListener.EventTime) this.b, (AudioSink.AudioTrackConfig) this.c);
                break;
        }
    }

    @Override // com.netease.nimlib.push.net.lbs.LinkSupportCheck.SupportCallback
    public void onObtainedSupportive(Boolean supported) {
        LinkSupportCheck.keepAnswer((Boolean[]) this.b, (Semaphore) this.c, supported);
    }
}
