/*
 * Builds a chat room request with command id 0x1E that mutes members by tag for a duration. Unlike
 * the positional requests, it packs a keyed PacketProperty. Tag, duration and the notify flag are
 * always written, while the notify extension and notify tag are added only when they are
 * non-empty.
 */
package com.netease.nimlib.chatroom.request;

import android.text.TextUtils;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.push.packet.pack.Packet;

public class TagTemporaryMuteRequest extends ChatRoomRequest {

    private String tag;
    private boolean needNotify;
    private long muteDuration;
    private String notifyExt;
    private String notifyTag;

    public TagTemporaryMuteRequest(String tag, long muteDuration, boolean needNotify, String notifyExt, String notifyTag) {
        this.tag = tag;
        this.muteDuration = muteDuration;
        this.needNotify = needNotify;
        this.notifyExt = notifyExt;
        this.notifyTag = notifyTag;
    }

    @Override
    public byte getCommandId() {
        return 0x1E;
    }

    @Override
    public Packet packRequest() {
        PacketProperty property = new PacketProperty();
        property.put(1, tag);
        property.put(2, muteDuration);
        // The flag is sent as an integer: true becomes 1 and false becomes 0.
        property.put(3, needNotify ? 1 : 0);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves key 4 out entirely
        // rather than sending an empty value. Key 5 below follows the same rule.
        if (!TextUtils.isEmpty(notifyExt)) {
            property.put(4, notifyExt);
        }

        if (!TextUtils.isEmpty(notifyTag)) {
            property.put(5, notifyTag);
        }

        Packet packet = new Packet();
        packet.put(property);

        NimApiLogger.info("************ TagTemporaryMuteRequest begin ****************");
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "property", property);
        NimApiLogger.info("************ TagTemporaryMuteRequest end ****************");

        return packet;
    }
}
