/*
 * Builds a chat room request with command id 0x0b that sends an account, an integer option, a
 * set-or-clear flag, a level and a notify extension string. The constructor stores all five
 * values. packRequest writes them as positional packet fields and then logs each one.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;

public class SetRoomMemberRequest extends ChatRoomRequest {
    private String account;

    private int option;

    private boolean isSet;

    private int level;

    private String notifyExtension;

    public SetRoomMemberRequest(String account, int option, boolean isSet, int level, String notifyExtension) {
        this.account = account;
        this.option = option;
        this.isSet = isSet;
        this.level = level;
        this.notifyExtension = notifyExtension;
    }

    @Override
    public byte getCommandId() {
        return 0x0b;
    }

    @Override
    public Packet packRequest() {
        Packet packet = new Packet();

        // The field order is the wire layout: account, option, isSet, level, notifyExtension.
        // Reordering these lines changes which value lands at each position, and no value is
        // checked for null.
        packet.put(account);
        packet.put(option);
        packet.put(isSet);
        packet.put(level);
        packet.put(notifyExtension);

        // Logging runs after packing and does not change the packet.
        NimApiLogger.info("************ SetRoomMemberRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "account = " + account);
        NimApiLogger.log(getServiceId(), getCommandId(), "option = " + option);
        NimApiLogger.log(getServiceId(), getCommandId(), "isSet = " + isSet);
        NimApiLogger.log(getServiceId(), getCommandId(), "level = " + level);
        NimApiLogger.log(getServiceId(), getCommandId(), "notifyExtension = " + notifyExtension);
        NimApiLogger.info("************ SetRoomMemberRequest end ****************");
        return packet;
    }
}
