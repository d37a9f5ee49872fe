/*
 * Packs command 32, which applies a mute setting to a whole team, sending the team id followed by
 * an int mute type. Both values come from the constructor and can be read back through getters.
 * toPacket logs them after packing, and the service id is resolved from the API version.
 */
package com.netease.nimlib.biz.team.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.v2.service.ServiceIds;

public class MuteTeamRequest extends Request {

    private String teamId;
    private int muteType;

    public MuteTeamRequest(String teamId, int muteType) {
        this.teamId = teamId;
        this.muteType = muteType;
    }

    @Override
    public Packet toPacket() {
        Packet packet = new Packet();
        packet.putId(teamId);
        // muteType is passed through unchanged, and no range is checked here, so any int given to
        // the constructor reaches the packet.
        packet.putInt(muteType);

        NimApiLogger.info("************MuteTeamRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "tid = " + teamId);
        NimApiLogger.log(getServiceId(), getCommandId(), "muteType = " + muteType);
        NimApiLogger.info("************ MuteTeamRequest end ******************");

        return packet;
    }

    @Override
    public byte getCommandId() {
        return 32;
    }

    @Override
    public byte getServiceId() {
        return ServiceIds.resolve(getApiVersion());
    }

    public String getTeamId() {
        return teamId;
    }

    public int getMuteType() {
        return muteType;
    }
}
