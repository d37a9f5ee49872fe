/*
 * Single-method callback receiving a V2NIMError when an operation fails.
 */
package com.netease.nimlib.sdk.v2;

public interface V2NIMFailureCallback {
    void onFailure(V2NIMError error);
}
