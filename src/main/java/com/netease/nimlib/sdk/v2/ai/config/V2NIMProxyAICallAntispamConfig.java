package com.netease.nimlib.sdk.v2.ai.config;

import java.io.Serializable;

/**
 * The anti-spam settings of a proxied AI model call.
 */
public class V2NIMProxyAICallAntispamConfig implements Serializable {
}
