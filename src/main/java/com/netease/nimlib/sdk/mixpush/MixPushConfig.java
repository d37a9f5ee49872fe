/*
 * Push settings holder; autoSelectPushType defaults to false.
 */
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public boolean autoSelectPushType;
}
