/*
 * Packs command 18, which hands a team over to another account, with a flag for whether the sender
 * also quits. The constructor fixes the team id, the target account and the quit flag. toPacket
 * writes them in that order, with the flag written through putBoolean, and logs them after
 * packing. Getters expose the three values, and the service id comes from ServiceIds.resolve on
 * the API version.
 */
package com.netease.nimlib.biz.team.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.v2.service.ServiceIds;

public class TransferTeamRequest extends Request {
    private String teamId;
    private String account;
    private boolean quit;

    public TransferTeamRequest(String teamId, String account, boolean quit) {
        this.teamId = teamId;
        this.account = account;
        this.quit = quit;
    }

    @Override
    public Packet toPacket() {
        Packet packet = new Packet();
        packet.putId(teamId);
        packet.putString(account);
        // The quit flag closes the body, after the id and the target account.
        packet.putBoolean(quit);

        NimApiLogger.info("************TransferTeamRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "tid = " + teamId);
        NimApiLogger.log(getServiceId(), getCommandId(), "account = " + account);
        NimApiLogger.log(getServiceId(), getCommandId(), "quit = " + quit);
        NimApiLogger.info("************ TransferTeamRequest end ******************");
        return packet;
    }

    @Override
    public byte getCommandId() {
        return 18;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getAccount() {
        return account;
    }

    public boolean isQuit() {
        return quit;
    }

    @Override
    public byte getServiceId() {
        return ServiceIds.resolve(getApiVersion());
    }
}
