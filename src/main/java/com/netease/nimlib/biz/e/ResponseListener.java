/*
 * Callback interface that a response handler calls with the HandledResponse it produced.
 */
package com.netease.nimlib.biz.e;

import com.netease.nimlib.biz.e.e.HandledResponse;

/** Told of a response once its handler's deferred step runs. */
public interface ResponseListener {
    void onResponse(HandledResponse response);
}
