package androidx.media3.exoplayer.drm;

import java.util.UUID;

/**
 * Provider that passes each scheme UUID straight to FrameworkMediaDrm's default provider, with no
 * caching or fallback here.
 */
public final class j_2 implements ExoMediaDrm.Provider {
    @Override // androidx.media3.exoplayer.drm.ExoMediaDrm.Provider
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        return FrameworkMediaDrm.DEFAULT_PROVIDER.acquireExoMediaDrm(uuid);
    }
}
