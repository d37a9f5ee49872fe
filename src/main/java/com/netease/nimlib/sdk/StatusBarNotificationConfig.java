/*
 * Empty settings holder declaring no fields or methods.
 */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
