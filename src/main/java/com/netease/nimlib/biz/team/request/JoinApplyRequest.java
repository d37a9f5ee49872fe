/*
 * Packs an application to join a team as command 13, carrying the team id and then the postscript.
 * Both values are fixed by the constructor, since there are no setters, and toPacket logs them
 * after packing. The service id follows the API version through ServiceIds.resolve.
 */
package com.netease.nimlib.biz.team.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.v2.service.ServiceIds;

public class JoinApplyRequest extends Request {

    private String teamId;
    private String postscript;

    public JoinApplyRequest(String teamId, String postscript) {
        this.teamId = teamId;
        this.postscript = postscript;
    }

    @Override
    public Packet toPacket() {
        Packet packet = new Packet();
        packet.putId(teamId);
        // The postscript follows the id, and the two make up the whole body.
        packet.putString(postscript);

        NimApiLogger.info("************JoinApplyRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "tid = " + teamId);
        NimApiLogger.log(getServiceId(), getCommandId(), "postscript = " + postscript);
        NimApiLogger.info("************ JoinApplyRequest end ******************");

        return packet;
    }

    @Override
    public byte getCommandId() {
        return 13;
    }

    @Override
    public byte getServiceId() {
        return ServiceIds.resolve(getApiVersion());
    }
}
