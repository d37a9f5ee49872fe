/*
 * Packs the answer to a team join application, and the pass flag chooses both the command and the
 * body. An accepted application goes out as command 14 with the team id and the account. A
 * rejected one goes out as command 15 with the reason added after them. The constructor fixes all
 * four values, and the log lists the reason even when it is not sent.
 */
package com.netease.nimlib.biz.team.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.v2.service.ServiceIds;

public class ProcessApplyRequest extends Request {
    private String teamId;
    private String account;
    private String reason;

    /**
     * Both getCommandId and toPacket branch on this flag, so it must not change between the two
     * calls, or a body would be paired with the wrong command.
     */
    protected boolean pass;

    public ProcessApplyRequest(String teamId, String account, String reason, boolean pass) {
        this.teamId = teamId;
        this.account = account;
        this.reason = reason;
        this.pass = pass;
    }

    @Override
    public Packet toPacket() {
        Packet packet = new Packet();
        packet.putId(teamId);
        packet.putString(account);

        // a rejection carries the reason
        if (!pass) {
            packet.putString(reason);
        }

        NimApiLogger.info("************ProcessApplyRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "tid = " + teamId);
        NimApiLogger.log(getServiceId(), getCommandId(), "account = " + account);
        NimApiLogger.log(getServiceId(), getCommandId(), "pass = " + pass);
        NimApiLogger.log(getServiceId(), getCommandId(), "reason = " + reason);
        NimApiLogger.info("************ ProcessApplyRequest end ******************");

        return packet;
    }

    @Override
    public byte getCommandId() {
        // For example, pass true gives 14 and pass false gives 15. The byte casts keep the
        // conditional typed as byte to match the return type.
        return pass ? (byte) 14 : (byte) 15;
    }

    @Override
    public byte getServiceId() {
        return ServiceIds.resolve(getApiVersion());
    }
}
