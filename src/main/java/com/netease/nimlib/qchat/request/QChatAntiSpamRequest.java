/*
 * Base for QChat requests under service 24 that carry anti-spam settings. toPacket hands a new
 * Packet to the subclass's writeBody, and the command id is left to each subclass.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * A QChat request that carries the caller's anti-spam settings with its body.
 */
public abstract class QChatAntiSpamRequest extends Request {
    protected final QChatAntiSpamConfig antiSpamConfig;

    public QChatAntiSpamRequest(QChatAntiSpamConfig antiSpamConfig) {
        this.antiSpamConfig = antiSpamConfig;
    }

    /**
     * Appends this request's values in the server's positional order and returns the packet.
     */
    public abstract Packet writeBody(Packet packet);

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public Packet toPacket() {
        // Each call builds a fresh Packet, so repeated calls don't stack values.
        return writeBody(new Packet());
    }
}
