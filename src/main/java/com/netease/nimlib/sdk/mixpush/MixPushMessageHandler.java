/*
 * Marker interface declaring no methods.
 */
package com.netease.nimlib.sdk.mixpush;

public interface MixPushMessageHandler {
}
