/*
 * Generic over the result type; onFailed carries only an integer code, no message.
 */
package com.netease.nimlib.sdk;

/**
 * What an asynchronous SDK call reports: its result, a failure code, or an exception.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
