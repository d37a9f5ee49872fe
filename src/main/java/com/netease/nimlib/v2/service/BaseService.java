/*
 * Base for V2 services that gates each call on SDK readiness. checkAvailable logs the call, fails
 * it through a response holder when the SDK is not initialized or no account is set, and otherwise
 * asks RequestDispatcher to receive before returning true. Callers are expected to stop when it
 * returns false.
 */
package com.netease.nimlib.v2.service;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.invocation.ResponseHolder;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;

/**
 * A V2 service: its calls run once the SDK is initialized and an account is signed in, after the
 * notifications waiting for the account are applied, and answer
 * through the callbacks of the call.
 */
public class BaseService {
    protected boolean checkAvailable(String method) {
        // getClass() is the runtime subclass, so the log reads like "FooService.bar" for a
        // subclass FooService passing "bar".
        NimApiLogger.info(getClass().getSimpleName() + "." + method);
        if (!NimCore.isInitialized() || NimCore.getAccount() == null) {
            // The error is delivered immediately with the illegal-state code and a message naming
            // the method; the caller gets false and must not continue.
            createHolder().error(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE.getCode(), method + ": SDK not ready").deliver();
            return false;
        }
        // Runs only on the ready path, before true is returned.
        RequestDispatcher.getInstance().receive();
        return true;
    }

    /**
     * Subclasses can override this to change where responses go; by default it is whatever
     * ResponseHolder.current() returns.
     */
    protected ResponseHolder createHolder() {
        return ResponseHolder.current();
    }
}
