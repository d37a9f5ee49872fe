package com.netease.nimlib.biz.c.j;

import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;

/**
 * Handles messages deleted on this side only.
 */
public class d {
    /**
     * The option a delete-self request carries, as it goes out.
     */
    public static Object passOn(d handler, MsgDeleteSelfOption option) {
        return option;
    }
}
