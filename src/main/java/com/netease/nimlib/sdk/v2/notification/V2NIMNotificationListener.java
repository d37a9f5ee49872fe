package com.netease.nimlib.sdk.v2.notification;

/** The app's listener for the SDK's notifications. */
public interface V2NIMNotificationListener {
}
