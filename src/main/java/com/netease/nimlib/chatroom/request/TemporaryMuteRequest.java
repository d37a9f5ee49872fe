/*
 * Builds a chat room request with command id 0x13 that mutes one account for a duration. Its four
 * values are written positionally into the packet in a fixed order, with no optional fields, and
 * each is then logged.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;

public class TemporaryMuteRequest extends ChatRoomRequest {

    private String account;
    private boolean needNotify;
    private long muteDuration;
    private String notifyExt;

    public TemporaryMuteRequest(String account, long muteDuration, boolean needNotify, String notifyExt) {
        this.account = account;
        this.muteDuration = muteDuration;
        this.needNotify = needNotify;
        this.notifyExt = notifyExt;
    }

    @Override
    public byte getCommandId() {
        return 0x13;
    }

    @Override
    public Packet packRequest() {
        Packet packet = new Packet();
        // The order is account, muteDuration, needNotify, notifyExt. notifyExt is written with no
        // empty check, unlike the tag-based mute, which drops empty extensions.
        packet.put(account);
        packet.put(muteDuration);
        // The flag goes in here as a boolean field, whereas the tag-based mute encodes it as 1 or
        // 0 inside a property.
        packet.put(needNotify);
        packet.put(notifyExt);

        NimApiLogger.info("************ TemporaryMuteRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "account = " + account);
        NimApiLogger.log(getServiceId(), getCommandId(), "muteDuration = " + muteDuration);
        NimApiLogger.log(getServiceId(), getCommandId(), "needNotify = " + needNotify);
        NimApiLogger.log(getServiceId(), getCommandId(), "notifyExt = " + notifyExt);
        NimApiLogger.info("************ TemporaryMuteRequest end ****************");
        return packet;
    }
}
