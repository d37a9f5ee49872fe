/*
 * Packs the answer to a team invitation, and the accept flag chooses both the command and whether
 * a reason is sent. Accepting produces command 21 carrying the team id and the account. Declining
 * produces command 22 with the reason added after them. The values are fixed by the constructor,
 * and the log prints the reason in both cases.
 */
package com.netease.nimlib.biz.team.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.v2.service.ServiceIds;

public class ProcessInviteRequest extends Request {
    private String teamId;
    private String account;
    private String reason;

    /**
     * Both toPacket and getCommandId read this flag, so changing it between the two calls would
     * pair a body with the wrong command.
     */
    protected boolean accept;

    public ProcessInviteRequest(String teamId, String account, String reason, boolean accept) {
        this.teamId = teamId;
        this.account = account;
        this.reason = reason;
        this.accept = accept;
    }

    @Override
    public Packet toPacket() {
        Packet packet = new Packet();
        packet.putId(teamId);
        packet.putString(account);

        // a rejection carries the reason
        if (!accept) {
            packet.putString(reason);
        }

        NimApiLogger.info("************ProcessInviteRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "tid = " + teamId);
        NimApiLogger.log(getServiceId(), getCommandId(), "account = " + account);
        NimApiLogger.log(getServiceId(), getCommandId(), "accept = " + accept);
        NimApiLogger.log(getServiceId(), getCommandId(), "reason = " + reason);
        NimApiLogger.info("************ ProcessInviteRequest end ******************");

        return packet;
    }

    @Override
    public byte getCommandId() {
        // accept true yields 21 and false yields 22. The casts make the conditional a byte
        // expression to match the return type.
        return accept ? (byte) 21 : (byte) 22;
    }

    @Override
    public byte getServiceId() {
        return ServiceIds.resolve(getApiVersion());
    }
}
