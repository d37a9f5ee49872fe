/*
 * Builds the packet for command 5, which adds a list of accounts to a team. The body holds the
 * team id, the account list, the postscript and the custom info, in that order. Callers fill the
 * fields through the setters before toPacket runs, and toPacket logs each value after packing. The
 * service id comes from ServiceIds.resolve applied to the request's API version.
 */
package com.netease.nimlib.biz.team.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.PackUtil;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.v2.service.ServiceIds;

import java.util.List;

public class InviteMemberRequest extends Request {
    private String teamId;
    private String postscript;
    private String customInfo;
    private List<String> accounts;

    @Override
    public Packet toPacket() {
        Packet packet = new Packet();
        packet.putId(teamId);
        // The account list goes through PackUtil.putStringList, between the id and the two
        // strings, and the order of these puts fixes the layout of the body.
        PackUtil.putStringList(packet, accounts);
        packet.putString(postscript);
        packet.putString(customInfo);

        NimApiLogger.info("************InviteMemberRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "tid = " + teamId);
        NimApiLogger.log(getServiceId(), getCommandId(), "accounts = " + accounts);
        NimApiLogger.log(getServiceId(), getCommandId(), "postscript = " + postscript);
        NimApiLogger.log(getServiceId(), getCommandId(), "customInfo = " + customInfo);
        NimApiLogger.info("************ InviteMemberRequest end ******************");

        return packet;
    }

    public void setAccounts(List<String> accounts) {
        this.accounts = accounts;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    @Override
    public byte getCommandId() {
        return 5;
    }

    public String getTeamId() {
        return teamId;
    }

    @Override
    public byte getServiceId() {
        return ServiceIds.resolve(getApiVersion());
    }

    public void setCustomInfo(String customInfo) {
        // A null argument is stored as an empty string, so custom info set through this setter is
        // packed as text rather than null.
        this.customInfo = customInfo == null ? "" : customInfo;
    }
}
