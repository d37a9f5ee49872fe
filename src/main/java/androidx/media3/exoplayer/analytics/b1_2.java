/*
 * Holds a kind and two objects that serve either as a playlist-metadata listener event or as a
 * transformer over experiments or packet properties. invoke() reads first as the event time and
 * second as the metadata, while transform() passes first, second and the item to a helper chosen
 * by kind and returns that helper's result.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;

import com.netease.nimlib.abtest.b.Experiment;
import com.netease.nimlib.p.Callbacks;

import java.util.ArrayList;

/**
 * invoke() ignores kind and always dispatches the metadata event; only transform() reads kind.
 */
public final class b1_2 implements ListenerSet.Event, Callbacks.Transformer {
    // Selects which transformation transform() applies.
    public final int kind;
    public final Object first;
    public final Object second;

    public b1_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onPlaylistMetadataChanged((AnalyticsListener.EventTime) this.first, (MediaMetadata) this.second);
    }

    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public Object transform(Object item) {
        switch (this.kind) {
            // Kind 1 treats first as a boolean array and second as a long array, and passes them
            // with the experiment item to AbTestManager.markMet.
            case 1:
                return com.netease.nimlib.abtest.AbTestManager.markMet((boolean[]) this.first, (long[]) this.second, (Experiment) item);
            default:
                // Any other kind, 0 included, calls collectIfNeedCache on first as the cache
                // manager, with second as the list and the item as a packet property.
                return ((com.netease.nimlib.qchat.cache.QChatMessageCacheManager) this.first).collectIfNeedCache(
                        (ArrayList) this.second, (com.netease.nimlib.push.packet.property.PacketProperty) item);
        }
    }
}
