/*
 * A single shared manager whose reset empties the SdkCache map; it does not release the SDK items
 * themselves.
 */
package resource;

import sdk.SdkCache;

/** The SDK resources the engine has loaded. */
public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        SdkCache.cache.clear();
    }
}
