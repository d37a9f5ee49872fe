package com.netease.nimlib.biz.response;

import com.netease.nimlib.push.packet.PacketHeader;

/**
 * The IM server's answer to a request; its header carries the result code (200 on success).
 */
public class Response {
    private PacketHeader header;

    public PacketHeader getHeader() {
        return header;
    }

    public void setHeader(PacketHeader header) {
        this.header = header;
    }

    public int getResCode() {
        return header == null ? 0 : header.getResCode();
    }

    public boolean isSuccess() {
        return getResCode() == 200;
    }
}
