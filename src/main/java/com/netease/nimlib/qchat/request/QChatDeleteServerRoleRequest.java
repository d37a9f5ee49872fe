/*
 * Sends a request whose body is two bare longs, server id then role id, under service id 24 and
 * command id 62. Both values are copied out of the QChatDeleteServerRoleParam at construction, so
 * later changes to the param do not reach the packet.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteServerRoleParam;


public class QChatDeleteServerRoleRequest extends Request {
    private final long serverId;
    private final long roleId;

    public QChatDeleteServerRoleRequest(QChatDeleteServerRoleParam param) {
        this.serverId = param.getServerId();
        this.roleId = param.getRoleId();
    }

    @Override
    public Packet toPacket() {
        Packet p = new Packet();
        // The body is positional, so swapping these two puts would reverse the two values sent.
        p.put(serverId);
        p.put(roleId);

        NimApiLogger.info("************ QChatDeleteServerRoleRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimApiLogger.log(getServiceId(), getCommandId(), "roleId = " + roleId);
        NimApiLogger.info("************ QChatDeleteServerRoleRequest end ****************");

        return p;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 62;
    }
}
