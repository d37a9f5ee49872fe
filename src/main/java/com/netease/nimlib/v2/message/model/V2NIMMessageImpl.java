/*
 * Mutable message model behind the V2 message interface, filled field by field through setters and
 * read through getters. Each setter stores its value directly, with no validation, copying or
 * synchronization, so callers must finish writing before the object is shared across threads. Two
 * getters derive values instead of returning a field. getConversationTypeV1 maps the stored V2
 * conversation type back to the v1 session type. getAttachmentText returns the raw text of the
 * current attachment. Unset fields keep Java defaults: null for references, 0 for numbers and
 * false for flags.
 */
package com.netease.nimlib.v2.message.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageStreamConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.session.TimeConsumingStatistics;

public class V2NIMMessageImpl implements V2NIMMessage {
    /**
     * Read only through getConversationTypeV1, which converts it on every call, so changing it
     * through setConversationType changes that result immediately.
     */
    private V2NIMConversationType conversationType;
    private String receiverId;
    private String senderId;
    private String sessionId;
    private String conversationId;
    /**
     * Stored as a plain int and returned unchanged by getV1FromClientType; no range is checked.
     */
    private int fromClientType;
    private String fromNick;
    /**
     * Defaults to 0 until setCreateTime is called; no unit conversion is applied anywhere in this
     * class.
     */
    private long createTime;
    private V2NIMMessageType messageType;
    private String text;
    private int subType;
    /**
     * Also the source of getAttachmentText, so a message with no attachment reports null text
     * rather than "".
     */
    private V2NIMMessageAttachment attachment;
    private String messageClientId;
    /**
     * A long that stays 0 until setServerId runs, so 0 is what an unassigned id reads as.
     */
    private long serverId;
    private String serverExtension;
    private V2NIMMessagePushConfig pushConfig;
    private V2NIMMessageAntispamConfig antispamConfig;
    private V2NIMMessageConfig messageConfig;
    /**
     * Both thread fields hold immutable V2NIMThreadInfo values; replacing one needs a new object
     * passed through the setter.
     */
    private V2NIMThreadInfo threadReply;
    private V2NIMThreadInfo threadRoot;
    /**
     * These flags default to false and are only changed through their setters.
     */
    private boolean deleted;
    private String callbackExtension;
    private String protocolTopicId;
    private TimeConsumingStatistics timeConsumingStatistics;
    private V2NIMMessageRobotConfig robotConfig;
    private V2NIMMessageRouteConfig routeConfig;
    private boolean blackListed;
    private V2NIMMessageAIConfig aiConfig;
    private V2NIMMessageStreamConfig streamConfig;
    /**
     * Stays 0 until setAIErrorCode is called.
     */
    private int aiErrorCode;
    private long modifyTime;
    private String modifyAccountId;

    /**
     * The conversation type as the v1 session type; an unknown or unset type gives null.
     */
    public SessionTypeEnum getConversationTypeV1() {
        // Checked first because a switch on a null enum would throw NullPointerException.
        if (conversationType == null) {
            return null;
        }
        // For example, V2NIM_CONVERSATION_TYPE_TEAM gives SessionTypeEnum.Team, and SUPER_TEAM
        // gives SessionTypeEnum.SUPER_TEAM.
        switch (conversationType) {
            case V2NIM_CONVERSATION_TYPE_P2P:
                return SessionTypeEnum.P2P;
            case V2NIM_CONVERSATION_TYPE_TEAM:
                return SessionTypeEnum.Team;
            case V2NIM_CONVERSATION_TYPE_SUPER_TEAM:
                return SessionTypeEnum.SUPER_TEAM;
            // UNKNOWN and every other value give null, the same result as an unset type, so
            // callers cannot tell the two apart from this method.
            default:
                return null;
        }
    }

    public V2NIMMessageAttachment getAttachment() {
        return attachment;
    }

    public String getAttachmentText() {
        // Avoids a NullPointerException when no attachment is set; otherwise it returns whatever
        // the attachment's getRaw gives, e.g. the JSON text a NimFileAttachment was built from.
        return attachment == null ? null : attachment.getRaw();
    }

    public void setConversationType(V2NIMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Returns the value stored by setFromClientType with no conversion.
     */
    public int getV1FromClientType() {
        return fromClientType;
    }

    public void setFromClientType(int fromClientType) {
        this.fromClientType = fromClientType;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public V2NIMMessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(V2NIMMessageType messageType) {
        this.messageType = messageType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * Because getAttachmentText reads this field, setting an attachment also changes the
     * attachment text, and passing null clears both.
     */
    public void setAttachment(V2NIMMessageAttachment attachment) {
        this.attachment = attachment;
    }

    public String getMessageClientId() {
        return messageClientId;
    }

    public void setMessageClientId(String messageClientId) {
        this.messageClientId = messageClientId;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public V2NIMMessagePushConfig getPushConfig() {
        return pushConfig;
    }

    public void setPushConfig(V2NIMMessagePushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public V2NIMMessageAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    public void setAntispamConfig(V2NIMMessageAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
    }

    public V2NIMMessageConfig getMessageConfig() {
        return messageConfig;
    }

    public void setMessageConfig(V2NIMMessageConfig messageConfig) {
        this.messageConfig = messageConfig;
    }

    public V2NIMThreadInfo getThreadReply() {
        return threadReply;
    }

    public void setThreadReply(V2NIMThreadInfo threadReply) {
        this.threadReply = threadReply;
    }

    public V2NIMThreadInfo getThreadRoot() {
        return threadRoot;
    }

    public void setThreadRoot(V2NIMThreadInfo threadRoot) {
        this.threadRoot = threadRoot;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getCallbackExtension() {
        return callbackExtension;
    }

    public void setCallbackExtension(String callbackExtension) {
        this.callbackExtension = callbackExtension;
    }

    public String getProtocolTopicId() {
        return protocolTopicId;
    }

    public void setProtocolTopicId(String protocolTopicId) {
        this.protocolTopicId = protocolTopicId;
    }

    /**
     * Held by reference, so changes made to the statistics object after it is set are visible
     * through this getter.
     */
    public TimeConsumingStatistics getTimeConsumingStatistics() {
        return timeConsumingStatistics;
    }

    public void setTimeConsumingStatistics(TimeConsumingStatistics timeConsumingStatistics) {
        this.timeConsumingStatistics = timeConsumingStatistics;
    }

    public V2NIMMessageRobotConfig getRobotConfig() {
        return robotConfig;
    }

    public void setRobotConfig(V2NIMMessageRobotConfig robotConfig) {
        this.robotConfig = robotConfig;
    }

    public V2NIMMessageRouteConfig getRouteConfig() {
        return routeConfig;
    }

    public void setRouteConfig(V2NIMMessageRouteConfig routeConfig) {
        this.routeConfig = routeConfig;
    }

    public boolean isBlackListed() {
        return blackListed;
    }

    public void setBlackListed(boolean blackListed) {
        this.blackListed = blackListed;
    }

    public V2NIMMessageAIConfig getAIConfig() {
        return aiConfig;
    }

    public void setAIConfig(V2NIMMessageAIConfig aiConfig) {
        this.aiConfig = aiConfig;
    }

    public V2NIMMessageStreamConfig getStreamConfig() {
        return streamConfig;
    }

    public void setStreamConfig(V2NIMMessageStreamConfig streamConfig) {
        this.streamConfig = streamConfig;
    }

    public int getAIErrorCode() {
        return aiErrorCode;
    }

    public void setAIErrorCode(int aiErrorCode) {
        this.aiErrorCode = aiErrorCode;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyAccountId() {
        return modifyAccountId;
    }

    public void setModifyAccountId(String modifyAccountId) {
        this.modifyAccountId = modifyAccountId;
    }
}
