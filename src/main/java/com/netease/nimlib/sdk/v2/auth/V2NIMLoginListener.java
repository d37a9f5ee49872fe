/*
 * Marker listener interface declaring no methods.
 */
package com.netease.nimlib.sdk.v2.auth;

public interface V2NIMLoginListener {
}
