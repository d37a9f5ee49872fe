package androidx.media3.exoplayer.analytics;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;

import com.netease.nimlib.abtest.b.Experiment;
import com.netease.nimlib.p.Callbacks;

import java.util.ArrayList;

/**
 * invoke() ignores a and always dispatches the metadata event; only transform() reads a.
 */
public final class b1_2 implements ListenerSet.Event, Callbacks.Transformer {
    // Selects which transformation transform() applies.
    public final int a;
    public final Object b;
    public final Object c;

    public b1_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onPlaylistMetadataChanged((AnalyticsListener.EventTime) this.b, (MediaMetadata) this.c);
    }

    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public Object transform(Object item) {
        // Only kind 1 takes the boolean and long arrays; every other kind, 0 included, goes to the
        // default branch.
        switch (this.a) {
            case 1:
                return com.netease.nimlib.abtest.AbTestManager.markMet((boolean[]) this.b, (long[]) this.c, (Experiment) item);
            default:
                return ((com.netease.nimlib.qchat.cache.QChatMessageCacheManager) this.b).collectIfNeedCache(
                        (ArrayList) this.c, (com.netease.nimlib.push.packet.property.PacketProperty) item);
        }
    }
}
