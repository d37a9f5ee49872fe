/*
 * Carries one page of message search results: a top-level count, a list of per-conversation items,
 * a next-page token and a more-results flag. The nested item type groups matching messages under
 * one conversation id with its own count. getItems exposes the items under the interface type, and
 * toString prints them one per line.
 */
package com.netease.nimlib.v2.message.impl;

import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.result.V2NIMMessageSearchResult;

import java.util.List;

public class MessageSearchResultImpl implements V2NIMMessageSearchResult {

    /**
     * The count is stored as given and is not derived from items.size(), so the two can differ.
     */
    private final int count;
    private final List<MessageSearchItemImpl> items;
    private final String nextPageToken;
    private final boolean hasMore;

    public MessageSearchResultImpl(int count, List<MessageSearchItemImpl> items, String nextPageToken, boolean hasMore) {
        this.count = count;
        this.items = items;
        this.nextPageToken = nextPageToken;
        this.hasMore = hasMore;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public List<V2NIMMessageSearchResult.V2NIMMessageSearchItem> getItems() {
        // The transformer returns each element unchanged. It only widens the element type from
        // MessageSearchItemImpl to the interface type, because Java generics are invariant and the
        // typed list cannot be returned directly. The elements handed out are the same objects
        // held here.
        return CollectionUtils.transform(items, new CollectionUtils.Transformer<MessageSearchItemImpl, V2NIMMessageSearchResult.V2NIMMessageSearchItem>() {
            @Override
            public V2NIMMessageSearchResult.V2NIMMessageSearchItem transform(MessageSearchItemImpl item) {
                return item;
            }
        });
    }

    @Override
    public String getNextPageToken() {
        return nextPageToken;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public String toString() {
        // Items are joined with newlines so each conversation's entry starts on its own line.
        // hasMore does not appear in the text.
        return "V2NIMMessageSearchResultImpl{" +
                "count=" + count +
                ", items=" + CollectionUtils.join(items, "\n") +
                ", nextPageToken='" + nextPageToken + '\'' +
                '}';
    }

    /**
     * One conversation's hits: its id, the matching messages, and a count supplied by the caller
     * rather than computed from the list.
     */
    public static class MessageSearchItemImpl implements V2NIMMessageSearchResult.V2NIMMessageSearchItem {

        public MessageSearchItemImpl(String conversationId, List<V2NIMMessage> messages, int count) {
            this.conversationId = conversationId;
            this.messages = messages;
            this.count = count;
        }

        private final String conversationId;
        private final List<V2NIMMessage> messages;
        private final int count;

        @Override
        public String getConversationId() {
            return conversationId;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public List<V2NIMMessage> getMessages() {
            return messages;
        }

        @Override
        public String toString() {
            return "V2NIMMessageSearchItemImpl{" +
                    "conversationId='" + conversationId + '\'' +
                    ", messages=" + messages +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * Gives an empty result: count 0, null items and token, and hasMore false.
     */
    private MessageSearchResultImpl() {
        this(0, null, null, false);
    }

}
