package com.netease.nimlib.biz.response;

import com.netease.nimlib.push.packet.property.PacketProperty;

/**
 * The server's answer to a request: a result code and the body it carries.
 */
public class Response {
    private int code;
    private PacketProperty body;

    public void init(int code, PacketProperty body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public PacketProperty getBody() {
        return body;
    }
}
