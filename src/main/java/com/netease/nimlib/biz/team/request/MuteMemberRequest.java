/*
 * Packs command 25, which sets or clears mute on one account within a team. The constructor fixes
 * the team id, the account and the flag, and the getters expose them read-only. toPacket writes
 * the id, the account string, then the flag as an int. The service id follows the API version
 * through ServiceIds.resolve.
 */
package com.netease.nimlib.biz.team.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.v2.service.ServiceIds;

public class MuteMemberRequest extends Request {

    private String teamId;
    private String account;
    private boolean mute;

    public MuteMemberRequest(String teamId, String account, boolean mute) {
        this.teamId = teamId;
        this.account = account;
        this.mute = mute;
    }

    @Override
    public Packet toPacket() {
        Packet packet = new Packet();
        packet.putId(teamId);
        packet.putString(account);
        // The boolean travels as an int, with true sent as 1 and false as 0, unlike
        // TransferTeamRequest, which writes its flag with putBoolean.
        packet.putInt(mute ? 1 : 0);

        NimApiLogger.info("************MuteMemberRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "teamId = " + teamId);
        NimApiLogger.log(getServiceId(), getCommandId(), "account = " + account);
        NimApiLogger.log(getServiceId(), getCommandId(), "mute = " + mute);
        NimApiLogger.info("************ MuteMemberRequest end ******************");

        return packet;
    }

    @Override
    public byte getCommandId() {
        return 25;
    }

    @Override
    public byte getServiceId() {
        return ServiceIds.resolve(getApiVersion());
    }

    public String getTeamId() {
        return teamId;
    }

    public String getAccount() {
        return account;
    }

    public boolean isMute() {
        return mute;
    }
}
