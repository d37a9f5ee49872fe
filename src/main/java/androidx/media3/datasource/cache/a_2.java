/*
 * Orders objects in one of three ways chosen by kind: cache spans by last-touch time, integers
 * with -1 placed first, or packet properties through the cache manager's descending-time
 * comparison.
 */
package androidx.media3.datasource.cache;

import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.cache.QChatMessageCacheManager;

import java.util.Comparator;

public final class a_2 implements Comparator {
    // Selects which comparison compare() applies.
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                CacheSpan s1 = (CacheSpan) first, s2 = (CacheSpan) second;
                return s1.lastTouchTimestamp == s2.lastTouchTimestamp ? s1.compareTo(s2) : s1.lastTouchTimestamp < s2.lastTouchTimestamp ? -1 : 1;
            case 1:
                int v1 = (Integer) first, v2 = (Integer) second;
                // -1 sorts before every other value: comparing -1 with 5 gives -1, two -1s give 0,
                // and any other pair compares by subtraction, so 3 against 7 gives -4.
                return v1 == -1 ? (v2 == -1 ? 0 : -1) : v2 == -1 ? 1 : v1 - v2;
            default:
                return QChatMessageCacheManager.compareByTimeDesc((PacketProperty) first, (PacketProperty) second);
        }
    }
}
