/*
 * Lets SDK code answer an API call without being handed its callbacks. invoke() puts the call's
 * arguments in a thread-local while the call runs, and current() builds a holder from them. The
 * holder stores a result or an error until deliver() passes it to the matching callback. current()
 * therefore sees arguments only when it runs on the thread that is inside invoke().
 */
package com.netease.nimlib.invocation;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;

/**
 * The answer to one API call: its result or error, delivered to the callbacks the caller passed.
 */
public class ResponseHolder {
    private static final ThreadLocal<Object[]> CALL_ARGS = new ThreadLocal<>();

    private final V2NIMSuccessCallback<Object> success;
    private final V2NIMFailureCallback failure;
    private Object result;
    private V2NIMError error;

    @SuppressWarnings("unchecked")
    private ResponseHolder(Object[] args) {
        V2NIMSuccessCallback<Object> successCallback = null;
        V2NIMFailureCallback failureCallback = null;
        // Null arguments count as none. When several callbacks of one kind are passed, the last
        // one wins. An argument that implements both interfaces is taken as the success callback
        // only.
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof V2NIMSuccessCallback) {
                successCallback = (V2NIMSuccessCallback<Object>) arg;
            } else if (arg instanceof V2NIMFailureCallback) {
                failureCallback = (V2NIMFailureCallback) arg;
            }
        }
        this.success = successCallback;
        this.failure = failureCallback;
    }

    /**
     * Runs an API call with its arguments known to the holders it creates.
     */
    public static Object invoke(Object[] args, java.util.concurrent.Callable<Object> call) throws Exception {
        // The outer call's arguments are saved and then restored in finally. This way a nested
        // invoke() leaves the outer call's holders intact, even if the inner call throws.
        Object[] outer = CALL_ARGS.get();
        CALL_ARGS.set(args);
        try {
            return call.call();
        } finally {
            CALL_ARGS.set(outer);
        }
    }

    /**
     * A holder for the API call running on this thread.
     */
    public static ResponseHolder current() {
        return new ResponseHolder(CALL_ARGS.get());
    }

    public ResponseHolder success(Object data) {
        this.result = data;
        return this;
    }

    public ResponseHolder error(int code, String desc) {
        this.error = new V2NIMError(code, desc);
        return this;
    }

    public ResponseHolder fail(V2NIMErrorCode code) {
        return error(code.getCode(), code.name());
    }

    public void deliver() {
        // An error always wins over a result. With no matching callback, nothing is delivered.
        if (error != null) {
            if (failure != null) {
                failure.onFailure(error);
            }
        } else if (success != null) {
            success.onSuccess(result);
        }
    }
}
