/*
 * Receives proxied AI model call results: a complete answer through one hook, and streamed parts
 * through a separate hook.
 */
package com.netease.nimlib.sdk.v2.ai;

import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelStreamCallResult;

public interface V2NIMAIListener {
    void onProxyAIModelCall(V2NIMAIModelCallResult result);

    void onProxyAIModelStreamCall(V2NIMAIModelStreamCallResult result);
}
