package com.netease.nimlib.v2.l;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.v2.l.b.d;

/**
 * Messages as the V2 API holds them.
 */
public final class f {
    private f() {
    }

    /**
     * The V2 entry of an IM message, found by its uuid.
     */
    public static d searchEntryOf(IMMessage message) {
        return new d(message.getUuid());
    }
}
