/*
 * Immutable query asking which of the given accounts are on a channel's white or black list. The
 * accids list is stored by reference, not copied, so later changes the caller makes to it show
 * through getAccids.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;
import java.util.List;

public class QChatGetExistingChannelBlackWhiteMembersParam {
    private final long serverId;
    private final long channelId;
    private final QChatChannelBlackWhiteType type;
    private final List<String> accids;

    public QChatGetExistingChannelBlackWhiteMembersParam(long serverId, long channelId, QChatChannelBlackWhiteType type, List<String> accids) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        this.accids = accids;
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

    public List<String> getAccids() {
        return accids;
    }
}
