/*
 * Generic callback with only a success hook, receiving the result value.
 */
package com.netease.nimlib.sdk.mixpush;

public interface IMixPushCallback<T> {
    void onSuccess(T result);
}
