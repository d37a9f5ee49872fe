/*
 * Marker result type for a user status subscription; it declares no methods.
 */
package com.netease.nimlib.sdk.v2.subscription.result;

public interface V2NIMUserStatusSubscribeResult {
}
