/*
 * Creates the high-availability module lazily, once per manager, and runs callbacks after making
 * sure the module exists.
 */
package com.netease.nimlib.highavailable;

import com.netease.nim.highavailable.HighAvailable;
import com.netease.nim.highavailable.HighAvailableVoidCallback;

/**
 * Holds the high-availability module and runs work once it is loaded.
 */
public class HighAvailableManager {
    private HighAvailable highAvailable;

    public synchronized HighAvailable getHighAvailable() {
        if (highAvailable == null) {
            highAvailable = new HighAvailable();
        }
        return highAvailable;
    }

    public void runWhenReady(HighAvailableVoidCallback callback) {
        getHighAvailable();
        // The callback runs on the caller's thread, before this method returns.
        callback.onCallBack();
    }
}
