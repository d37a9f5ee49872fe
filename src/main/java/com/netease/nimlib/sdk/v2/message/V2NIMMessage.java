/*
 * Marker type for a message, used as the element type in message callbacks.
 */
package com.netease.nimlib.sdk.v2.message;

public interface V2NIMMessage {
}
