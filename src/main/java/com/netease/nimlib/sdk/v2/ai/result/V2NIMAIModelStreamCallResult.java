package com.netease.nimlib.sdk.v2.ai.result;

/**
 * One streamed part of a proxied AI model call.
 */
public class V2NIMAIModelStreamCallResult {
}
