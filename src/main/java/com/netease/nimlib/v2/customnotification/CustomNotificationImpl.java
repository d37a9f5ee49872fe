/*
 * Holds one custom notification as a mutable value object: the code that builds it fills each
 * field through the public setters, and readers get the values back through the
 * V2NIMCustomNotification getters. No field is checked or given a default beyond Java's own, so an
 * unset reference field reads as null and an unset timestamp reads as 0. The setters are plain
 * unsynchronized writes, so an instance should be fully filled in before it is handed to another
 * thread.
 */
package com.netease.nimlib.v2.customnotification;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.notification.V2NIMCustomNotification;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationAntispamConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationPushConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationRouteConfig;

public class CustomNotificationImpl implements V2NIMCustomNotification {

    /**
     * Sender and receiver ids are stored exactly as passed, and a null or empty id is accepted.
     */
    private String senderId;
    private String receiverId;
    private V2NIMConversationType conversationType;
    /**
     * Stays 0 until setTimestamp is called. Nothing here converts the value, so its unit is
     * whatever the caller supplies.
     */
    private long timestamp;
    private String content;
    /**
     * The four config objects are held by reference, so later changes the caller makes to those
     * same objects show through the getters.
     */
    private V2NIMNotificationConfig notificationConfig;
    private V2NIMNotificationPushConfig pushConfig;
    private V2NIMNotificationAntispamConfig antispamConfig;
    private V2NIMNotificationRouteConfig routeConfig;

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }
    
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public V2NIMNotificationAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public V2NIMConversationType getConversationType() {
        return conversationType;
    }

    @Override
    public V2NIMNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    @Override
    public V2NIMNotificationPushConfig getPushConfig() {
        return pushConfig;
    }

    @Override
    public String getReceiverId() {
        return receiverId;
    }

    @Override
    public V2NIMNotificationRouteConfig getRouteConfig() {
        return routeConfig;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Joins every field into one string. Null fields print as the text null, and content is
     * written out in full, so a long payload gives a long log line.
     */
    @Override
    public String toString() {
        if (NimApiLogger.isEnabled()) {
            return "V2NIMCustomNotification{" +
                    "senderId='" + senderId + '\'' +
                    ", receiverId='" + receiverId + '\'' +
                    ", conversationType=" + conversationType +
                    ", timestamp=" + timestamp +
                    ", content='" + content + '\'' +
                    ", notificationConfig=" + notificationConfig +
                    ", pushConfig=" + pushConfig +
                    ", antispamConfig=" + antispamConfig +
                    ", routeConfig=" + routeConfig +
                    '}';
        }
        return "V2NIMCustomNotification{" +
                "senderId='" + senderId + '\'' +
                ", receiverId='" + receiverId + '\'' +
                ", conversationType=" + conversationType +
                ", timestamp=" + timestamp +
                ", content='" + content + '\'' +
                ", notificationConfig=" + notificationConfig +
                ", pushConfig=" + pushConfig +
                ", antispamConfig=" + antispamConfig +
                ", routeConfig=" + routeConfig +
                '}';
    }

    /**
     * Accepts null, in which case getConversationType also returns null.
     */
    public void setConversationType(V2NIMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * Any long is kept as given, including a negative value; nothing clamps it.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNotificationConfig(V2NIMNotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public void setPushConfig(V2NIMNotificationPushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public void setAntispamConfig(V2NIMNotificationAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
    }

    public void setRouteConfig(V2NIMNotificationRouteConfig routeConfig) {
        this.routeConfig = routeConfig;
    }
}
