/*
 * Passes a delete-self option through unchanged as an Object; the handler argument is not read.
 */
package com.netease.nimlib.biz.c.j;

import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;

/**
 * Handles messages deleted on this side only.
 */
public class DeleteSelfMsgHandler {
    /**
     * The option a delete-self request carries, as it goes out.
     */
    public static Object passOn(DeleteSelfMsgHandler handler, MsgDeleteSelfOption option) {
        return option;
    }
}
