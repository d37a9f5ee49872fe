/*
 * Captures an int kind and two values and serves three callbacks: invoke replays a tracks or media
 * metadata analytics event, onGetQChatToken hands the result code to the token fetcher's logger
 * together with the captured string, and transform collects changed message cache keys. invoke is
 * the only method that reads kind.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;

import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.qchat.c.QChatTokenFetcher;

import java.util.ArrayList;

// Shared callback object; kind selects which analytics event invoke dispatches.
public final class v_2 implements ListenerSet.Event, com.netease.nimlib.qchat.c.QChatTokenCallbacks.TokenCallback, Callbacks.Transformer {
    public final int kind;
    public final Object first;
    public final Object second;

    public v_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener) {
        // 0 selects onTracksChanged; every other value, negative ones included, selects
        // onMediaMetadataChanged, so second must be Tracks for 0 and MediaMetadata otherwise.
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) listener).onTracksChanged((AnalyticsListener.EventTime) this.first, (Tracks) this.second);
                return;
            default:
                ((AnalyticsListener) listener).onMediaMetadataChanged((AnalyticsListener.EventTime) this.first, (MediaMetadata) this.second);
                return;
        }
    }

    @Override
    public final void onGetQChatToken(int code) {
        QChatTokenFetcher.logTokenAnswer((QChatTokenFetcher) this.first, (String) this.second, code);
    }

    @Override
    public final Object transform(Object item) {
        // item is the cache being transformed; first and second are the fixed cache and list
        // captured at construction and passed ahead of it.
        return com.netease.nimlib.session.b.MessageCacheKeys.collectChanged((com.netease.nimlib.session.b.SessionMessageCache) this.first, (ArrayList) this.second,
                (com.netease.nimlib.session.b.SessionMessageCache) item);
    }
}
