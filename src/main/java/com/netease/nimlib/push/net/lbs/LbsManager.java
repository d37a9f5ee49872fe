/*
 * Singleton that registers LBS response listeners with NativeHighAvailableLbs. It holds no state
 * of its own, so each callback added here is passed straight through, and it is never removed in
 * the code shown.
 */
package com.netease.nimlib.push.net.lbs;

import com.netease.nim.highavailable.NativeHighAvailableGetLbsResponseCallback;
import com.netease.nim.highavailable.NativeHighAvailableLbs;

/**
 * Passes the high-availability module's LBS answers to the link caches that listen.
 */
public class LbsManager {
    private static final LbsManager instance = new LbsManager();

    public static LbsManager getInstance() {
        return instance;
    }

    public void addLbsResponseCallback(NativeHighAvailableGetLbsResponseCallback callback) {
        NativeHighAvailableLbs.addGetLbsResponseCallback(callback);
    }
}
