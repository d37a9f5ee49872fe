/*
 * Static helper, with no instances, that builds a message's search index entry from an IM message.
 */
package com.netease.nimlib.v2.l;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.v2.l.b.SearchIndexEntry;

/**
 * Messages as the V2 API holds them.
 */
public final class V2Messages {
    private V2Messages() {
    }

    /**
     * The V2 entry of an IM message, found by its uuid.
     */
    public static SearchIndexEntry searchEntryOf(IMMessage message) {
        // The entry's text is the message's uuid; a null message throws NullPointerException here.
        return new SearchIndexEntry(message.getUuid());
    }
}
