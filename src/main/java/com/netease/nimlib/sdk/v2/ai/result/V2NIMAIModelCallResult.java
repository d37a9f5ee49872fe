package com.netease.nimlib.sdk.v2.ai.result;

/**
 * The answer of one proxied AI model call.
 */
public class V2NIMAIModelCallResult {
}
