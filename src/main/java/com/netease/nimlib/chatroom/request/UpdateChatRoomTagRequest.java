/*
 * Builds a chat room request with command id 34 that sends a tag update as a keyed PacketProperty.
 * The property either comes from a ChatRoomTagsInfo through buildProperty or is supplied prebuilt.
 * packRequest writes it as the packet's only field and logs it.
 */
package com.netease.nimlib.chatroom.request;

import android.text.TextUtils;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo;

/**
 * update chatRoom tags
 */
public class UpdateChatRoomTagRequest extends ChatRoomRequest {
    private PacketProperty property;

    public UpdateChatRoomTagRequest(ChatRoomTagsInfo info) {
        property = buildProperty(info);
    }

    /**
     * Each key is added only when the info holds a value: 1 for tags, 2 for notify target tags, 3
     * for the notify flag and 4 for the extension. An info with nothing set yields an empty
     * property, which is still packed and sent.
     */
    private PacketProperty buildProperty(ChatRoomTagsInfo info) {
        PacketProperty p = new PacketProperty();
        String tags = info.getTags();
        if (!TextUtils.isEmpty(tags)) {
            p.put(1, tags);
        }
        String notifyTargetTags = info.getNotifyTargetTags();
        if (!TextUtils.isEmpty(notifyTargetTags)) {
            p.put(2, notifyTargetTags);
        }
        // needNotify is a nullable Boolean, so unset differs from false. Null leaves key 3 out,
        // TRUE sends 1 and FALSE sends 0, and the null check comes before unboxing.
        Boolean needNotify = info.getNeedNotify();
        if (needNotify != null) {
            p.put(3, needNotify ? 1 : 0);
        }
        String ext = info.getExt();
        if (!TextUtils.isEmpty(ext)) {
            p.put(4, ext);
        }
        return p;
    }

    @Override
    public byte getCommandId() {
        return 34;
    }

    /**
     * A prebuilt property is used exactly as given and skips the empty-value filtering in
     * buildProperty.
     */
    public UpdateChatRoomTagRequest(PacketProperty property) {
        this.property = property;
    }

    @Override
    public Packet packRequest() {
        Packet packet = new Packet();
        packet.put(property);

        NimApiLogger.info("************ UpdateChatRoomTagRequest begin ****************");
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "property", property);
        NimApiLogger.info("************ UpdateChatRoomTagRequest end ****************");
        return packet;
    }
}
