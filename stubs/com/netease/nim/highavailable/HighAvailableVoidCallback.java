// Stand-in for NetEase's high-availability native module (Java face of libhighavailable): the
// callback the module calls once it is ready.
package com.netease.nim.highavailable;

public interface HighAvailableVoidCallback {
    void onCallBack();
}
