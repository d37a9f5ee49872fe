package com.netease.nimlib.sdk.v2.ai.params;

import java.io.Serializable;

/**
 * The model settings of a proxied AI model call.
 */
public class V2NIMAIModelConfigParams implements Serializable {
}
