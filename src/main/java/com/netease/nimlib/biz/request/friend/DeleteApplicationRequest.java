/*
 * Builds the request that deletes one friend application by its server id, service 12, command 12;
 * DeleteApplicationResponse reads the answer.
 */
package com.netease.nimlib.biz.request.friend;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.push.packet.pack.Packet;

public class DeleteApplicationRequest extends Request {
    private final String serverId;

    public DeleteApplicationRequest(String serverId) {
        this.serverId = serverId;
    }

    @Override
    public byte getServiceId() {
        return 12;
    }

    @Override
    public byte getCommandId() {
        return 12;
    }

    @Override
    public Packet toPacket() {
        return new Packet().put(serverId);
    }
}
