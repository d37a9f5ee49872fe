/*
 * Packs command 6, which names a team and a list of accounts to remove from it, and logs both
 * values. The team id and the accounts are set through setters before toPacket is called. The id
 * is written first and the list after it via PackUtil.putStringList. The service id is resolved
 * from the API version.
 */
package com.netease.nimlib.biz.team.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.PackUtil;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.v2.service.ServiceIds;

import java.util.List;

public class KickMemberRequest extends Request {
    private String teamId;
    private List<String> accounts;

    @Override
    public Packet toPacket() {
        Packet packet = new Packet();
        packet.putId(teamId);
        // The list follows the id, and the pair forms the whole body of the packet.
        PackUtil.putStringList(packet, accounts);

        NimApiLogger.info("************KickMemberRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "tid = " + teamId);
        NimApiLogger.log(getServiceId(), getCommandId(), "accounts = " + accounts);
        NimApiLogger.info("************ KickMemberRequest end ******************");

        return packet;
    }

    @Override
    public byte getCommandId() {
        return 6;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public byte getServiceId() {
        return ServiceIds.resolve(getApiVersion());
    }

    public void setAccounts(List<String> accounts) {
        this.accounts = accounts;
    }
}
