/*
 * Packs command 8 for leaving a team, and its body is only the team id set through setTeamId.
 * Unlike the other requests here, toPacket logs the id before it builds the packet, then creates
 * and fills the packet in one chained expression. The service id comes from ServiceIds.resolve on
 * the API version.
 */
package com.netease.nimlib.biz.team.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.v2.service.ServiceIds;

public class LeaveTeamRequest extends Request {
    private String teamId;

    @Override
    public Packet toPacket() {
        NimApiLogger.info("************LeaveTeamRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "tid = " + teamId);
        NimApiLogger.info("************ LeaveTeamRequest end ******************");

        // putId returns a Packet, so the chain yields the filled packet directly.
        return new Packet().putId(teamId);
    }

    @Override
    public byte getCommandId() {
        return 8;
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
}
