package androidx.media3.datasource.cache;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.netease.nimlib.push.packet.b.c_2;

import java.util.Comparator;

public final class a_2 implements Comparator {
    // Selects which comparison compare() applies.
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Each kind fixes the argument types, and passing another type throws ClassCastException.
        // Every value other than 0 and 1 reaches the default comparison.
        switch (this.a) {
            case 0:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) first, (CacheSpan) second);
            case 1:
                return DefaultTrackSelector.e((Integer) first, (Integer) second);
            default:
                return com.netease.nimlib.qchat.cache.c_2.y((c_2) first, (c_2) second);
        }
    }
}
