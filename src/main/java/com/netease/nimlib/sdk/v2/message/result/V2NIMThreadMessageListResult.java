/*
 * Read-only thread result: the root message, its reply count and reply list, and a timestamp.
 */
package com.netease.nimlib.sdk.v2.message.result;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import java.util.List;

public interface V2NIMThreadMessageListResult {
    V2NIMMessage getMessage();
    int getReplyCount();
    List<V2NIMMessage> getReplyList();
    long getTimestamp();
}
