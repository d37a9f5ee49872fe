// Stand-in for NetEase's high-availability native module: the callback that hears its LBS answers.
package com.netease.nim.highavailable;

public interface NativeHighAvailableGetLbsResponseCallback {
    void onGetLbsResponse(int status, String response);
}
