/*
 * Base type that every IM-server request extends. Subclasses supply the service and command ids
 * and pack their body. The sender stores here the holder to answer and whether a response is
 * awaited.
 */
package com.netease.nimlib.biz.request;

import com.netease.nimlib.invocation.ResponseHolder;
import com.netease.nimlib.push.packet.pack.Packet;

/**
 * A request to the IM server: a service id, a command id and the body it packs.
 */
public abstract class Request {
    /**
     * Set by attach, and null until a caller waits on this request.
     */
    private ResponseHolder holder;
    /**
     * Stays false unless setRequireResponse is called.
     */
    private boolean requireResponse;

    public abstract byte getServiceId();

    public abstract byte getCommandId();

    public abstract Packet toPacket();

    /**
     * The protocol version the request is sent under; version 1 unless a request says otherwise.
     */
    public int getApiVersion() {
        return 1;
    }

    /**
     * The caller's answer, delivered when the server's response arrives.
     */
    public void attach(ResponseHolder holder) {
        this.holder = holder;
    }

    public ResponseHolder getHolder() {
        return holder;
    }

    public void setRequireResponse(boolean requireResponse) {
        this.requireResponse = requireResponse;
    }

    public boolean isRequireResponse() {
        return requireResponse;
    }
}
