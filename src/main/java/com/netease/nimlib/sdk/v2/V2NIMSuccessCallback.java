/*
 * Single-method callback receiving an operation's result of type T.
 */
package com.netease.nimlib.sdk.v2;

public interface V2NIMSuccessCallback<T> {
    void onSuccess(T data);
}
