package com.netease.nimlib.sdk.v2.passthrough.model;

/**
 * A notification the app server sent through the IM link.
 */
public class V2NIMProxyNotify {
}
