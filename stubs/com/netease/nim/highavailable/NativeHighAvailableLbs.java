// Stand-in for NetEase's high-availability native module: its LBS part, which tells the registered
// callbacks each LBS answer it gets (status and body).
package com.netease.nim.highavailable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NativeHighAvailableLbs {
    private static final List<NativeHighAvailableGetLbsResponseCallback> callbacks = new CopyOnWriteArrayList<>();

    private NativeHighAvailableLbs() {
    }

    public static void addGetLbsResponseCallback(NativeHighAvailableGetLbsResponseCallback callback) {
        callbacks.add(callback);
    }

    /**
     * What the module does when an LBS answer arrives.
     */
    public static void onLbsResponse(int status, String response) {
        for (NativeHighAvailableGetLbsResponseCallback callback : callbacks) {
            callback.onGetLbsResponse(status, response);
        }
    }
}
