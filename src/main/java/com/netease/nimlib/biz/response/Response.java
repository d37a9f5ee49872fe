/*
 * Holds the server's answer to a request: a header whose result code decides success, and a
 * property body from which subclasses read typed values.
 */
package com.netease.nimlib.biz.response;

import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.property.PacketProperty;

/**
 * The IM server's answer to a request; its header carries the result code (200 on success), its body the values.
 */
public class Response {
    private PacketHeader header;
    private PacketProperty body;

    /**
     * Used when a reply arrives as a code and body rather than a received header, as in
     * ChatRoomDispatcher. A fresh header replaces any earlier one.
     */
    public void init(int code, PacketProperty body) {
        header = new PacketHeader();
        header.setResCode(code);
        this.body = body;
    }

    public PacketHeader getHeader() {
        return header;
    }

    public void setHeader(PacketHeader header) {
        this.header = header;
    }

    public int getResCode() {
        // With no header the code reads 0, so such a response never counts as a success.
        return header == null ? 0 : header.getResCode();
    }

    public boolean isSuccess() {
        return getResCode() == 200;
    }

    public PacketProperty getBody() {
        return body;
    }
}
