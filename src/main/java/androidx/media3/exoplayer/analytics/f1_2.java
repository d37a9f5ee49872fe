/*
 * Adapts DefaultPlaybackSessionManager's default session id generator to a Guava Supplier; nothing
 * is cached between calls.
 */
package androidx.media3.exoplayer.analytics;

import com.google.common.base.Supplier;

/**
 * Each get() call defers to DefaultPlaybackSessionManager.DEFAULT_SESSION_ID_GENERATOR.get().
 */
public final class f1_2 implements Supplier {
    @Override // com.google.common.base.Supplier
    public final Object get() {
        return DefaultPlaybackSessionManager.DEFAULT_SESSION_ID_GENERATOR.get();
    }
}
