/*
 * Read-only search result: an overall count, matching messages grouped by conversation with a
 * count for each, and a next-page token with a more-results flag.
 */
package com.netease.nimlib.sdk.v2.message.result;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import java.util.List;

public interface V2NIMMessageSearchResult {
    int getCount();

    List<V2NIMMessageSearchItem> getItems();

    String getNextPageToken();

    boolean hasMore();

    interface V2NIMMessageSearchItem {
        String getConversationId();

        int getCount();

        List<V2NIMMessage> getMessages();
    }
}
