// Stand-in for NetEase's high-availability native module: its LBS part. No native module runs here, so no LBS
// answer ever reaches the registered callbacks.
package com.netease.nim.highavailable;

public final class NativeHighAvailableLbs {
    private NativeHighAvailableLbs() {
    }

    public static void addGetLbsResponseCallback(NativeHighAvailableGetLbsResponseCallback callback) {
    }
}
