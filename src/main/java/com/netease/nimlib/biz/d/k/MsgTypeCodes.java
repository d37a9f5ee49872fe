/*
 * Turns a message type into the integer code a request packs, passing null through.
 */
package com.netease.nimlib.biz.d.k;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * Message type codes for requests.
 */
public final class MsgTypeCodes {
    private MsgTypeCodes() {
    }

    /**
     * The type's code as a request carries it (its position in MsgTypeEnum); null stays null.
     */
    public static Integer typeCode(MsgTypeEnum type) {
        // The code is the enum ordinal, so reordering or inserting constants in MsgTypeEnum
        // changes every later code that is sent.
        return type == null ? null : type.ordinal();
    }
}
