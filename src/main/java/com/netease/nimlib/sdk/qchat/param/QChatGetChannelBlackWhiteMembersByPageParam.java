/*
 * Immutable paging request for a channel's white or black list members. timeTag is a primitive
 * long and so always has a value, while limit is a boxed Integer that can be null. There are no
 * setters, so each page needs a new instance.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

public class QChatGetChannelBlackWhiteMembersByPageParam {
    private final long serverId;
    private final long channelId;
    private final QChatChannelBlackWhiteType type;
    private final long timeTag;
    private final Integer limit;

    public QChatGetChannelBlackWhiteMembersByPageParam(long serverId, long channelId, QChatChannelBlackWhiteType type, long timeTag, Integer limit) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        this.timeTag = timeTag;
        this.limit = limit;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public QChatChannelBlackWhiteType getType() {
        return type;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public Integer getLimit() {
        return limit;
    }
}
