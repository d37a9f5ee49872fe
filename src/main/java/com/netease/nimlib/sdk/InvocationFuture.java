/*
 * Pending async result; its outcome reaches the callback the caller registers.
 */
package com.netease.nimlib.sdk;

/**
 * The pending result of an asynchronous SDK call.
 */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
