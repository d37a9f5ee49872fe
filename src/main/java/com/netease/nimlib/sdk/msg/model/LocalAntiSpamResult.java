/*
 * Outcome of a local anti-spam check: an integer operator and content.
 */
package com.netease.nimlib.sdk.msg.model;

public interface LocalAntiSpamResult {
    int getOperator();
    String getContent();
}
