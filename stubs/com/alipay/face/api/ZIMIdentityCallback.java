// Stand-in for the face-verify SDK's ZIMIdentityCallback: hears a verification's answer.
package com.alipay.face.api;

public interface ZIMIdentityCallback {
    boolean response(ZIMResponse response);
}
