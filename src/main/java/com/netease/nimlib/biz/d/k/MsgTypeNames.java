/*
 * Turns a message type into the name a request packs, passing null through.
 */
package com.netease.nimlib.biz.d.k;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * Message type helpers for requests.
 */
public final class MsgTypeNames {
    private MsgTypeNames() {
    }

    /**
     * The type's name as a request carries it; null stays null.
     */
    public static String typeName(MsgTypeEnum type) {
        // The value is the constant's declared name, so renaming a constant changes what is sent.
        return type == null ? null : type.name();
    }
}
