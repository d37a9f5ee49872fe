/*
 * Builds the request that clears friend applications up to a time, service 12, command 11;
 * ClearApplicationResponse reads the answer.
 */
package com.netease.nimlib.biz.request.friend;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.push.packet.pack.Packet;

public class ClearApplicationRequest extends Request {
    private final long time;
    private final int type;

    public ClearApplicationRequest(long time, int type) {
        this.time = time;
        this.type = type;
    }

    @Override
    public byte getServiceId() {
        return 12;
    }

    @Override
    public byte getCommandId() {
        return 11;
    }

    @Override
    public Packet toPacket() {
        // The time is packed before the type.
        return new Packet().put(time).put(type);
    }
}
