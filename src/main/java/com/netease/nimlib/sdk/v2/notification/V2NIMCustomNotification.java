/*
 * Exposes a custom notification read-only: the sender and receiver ids, the conversation type that
 * goes with the receiver id, a timestamp, and the content string. Four separate config objects
 * hold its notification, push, antispam and route settings. Implementations supply every value,
 * and the interface adds no logic of its own.
 */
package com.netease.nimlib.sdk.v2.notification;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationAntispamConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationPushConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationRouteConfig;

public interface V2NIMCustomNotification {
    String getSenderId();
    String getReceiverId();
    V2NIMConversationType getConversationType();
    long getTimestamp();
    String getContent();
    V2NIMNotificationConfig getNotificationConfig();
    V2NIMNotificationPushConfig getPushConfig();
    V2NIMNotificationAntispamConfig getAntispamConfig();
    V2NIMNotificationRouteConfig getRouteConfig();
}
