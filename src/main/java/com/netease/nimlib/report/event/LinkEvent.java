/*
 * Holder class whose only member is the nested Source enum of link origins.
 */
package com.netease.nimlib.report.event;

public class LinkEvent {
    /**
     * Where a chat room's links came from.
     */
    public enum Source {
        LBS,
        CHATROOM_IM_LBS,
        USER,
        IM_LINK_V1
    }
}
