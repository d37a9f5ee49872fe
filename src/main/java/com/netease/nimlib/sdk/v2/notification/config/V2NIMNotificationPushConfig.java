/*
 * Empty holder for a notification's push settings; it declares no members.
 */
package com.netease.nimlib.sdk.v2.notification.config;

public class V2NIMNotificationPushConfig {
}
