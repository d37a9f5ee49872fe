// Stand-in for the nim_core Flutter plug-in's NimResultContinuationCallbackOfNothing: an SDK RequestCallback that
// resumes the suspended call with the request's result code (200 on success) or its exception.
package com.netease.nimflutter;

import com.netease.nimlib.sdk.RequestCallback;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

public final class NimResultContinuationCallbackOfNothing implements RequestCallback<Object> {
    private final CancellableContinuation<Object> continuation;

    public NimResultContinuationCallbackOfNothing(CancellableContinuation<Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(Object result) {
        continuation.resumeWith(200);
    }

    @Override
    public void onFailed(int code) {
        continuation.resumeWith(code);
    }

    @Override
    public void onException(Throwable exception) {
        continuation.resumeWith(ResultKt.createFailure(exception));
    }
}
