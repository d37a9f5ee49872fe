/*
 * Builds the request that asks the IM server for the user info of a list of accounts, sent as
 * service 3, command 7.
 */
package com.netease.nimlib.biz.request;

import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.push.packet.pack.PackUtil;

import java.util.List;

public class GetUserInfoRequest extends Request {
    private final List<String> accounts;

    public GetUserInfoRequest(List<String> accounts) {
        this.accounts = accounts;
    }

    @Override
    public byte getServiceId() {
        return 3;
    }

    @Override
    public byte getCommandId() {
        return 7;
    }

    @Override
    public Packet toPacket() {
        Packet packet = new Packet();
        // The body is only the account list, which PackUtil writes in the order given.
        PackUtil.putStringList(packet, accounts);
        return packet;
    }
}
