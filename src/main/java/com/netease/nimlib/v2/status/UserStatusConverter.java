/*
 * Translates between numbered-tag PacketProperty packets and user-status subscription objects. The
 * to methods read each tag only if it is present and keep a default otherwise, so a packet with
 * missing fields still yields an object. The from methods build outgoing packets from option or
 * param objects. Every method returns null for null input.
 */
package com.netease.nimlib.v2.status;

import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;
import com.netease.nimlib.sdk.v2.subscription.model.V2NIMUserStatus;
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMSubscribeUserStatusOption;
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMUnsubscribeUserStatusOption;
import com.netease.nimlib.sdk.v2.subscription.params.V2NIMCustomUserStatusParams;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMCustomUserStatusPublishResult;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMUserStatusSubscribeResult;
import com.netease.nimlib.v2.status.result.CustomStatusPublishResultImpl;
import com.netease.nimlib.v2.status.result.SubscribeResultImpl;

public class UserStatusConverter {
    /**
     * Defaults when tags are absent: status type 0, modify time 0, and every other field null.
     */
    public static V2NIMUserStatus toUserStatus(PacketProperty packet) {
        if (packet == null) return null;
        String accountId = null;
        if (packet.has(103)) {
            accountId = packet.getString(103);
        }
        int statusType = 0;
        if (packet.has(2)) {
            statusType = packet.getInteger(2);
        }
        V2NIMLoginClientType clientType = null;
        if (packet.has(12)) {
            // The client type is looked up only when tag 12 is present; otherwise it stays null.
            clientType = V2NIMLoginClientType.typeOfValue(packet.getInteger(12));
        }
        long modifyTime = 0;
        if (packet.has(10)) {
            modifyTime = packet.getLong(10);
        }
        String extension = null;
        if (packet.has(3)) {
            extension = packet.getString(3);
        }
        String broadcastMsg = null;
        // The broadcast message is read from tag 14 here, while the publish result reads it from
        // tag 11.
        if (packet.has(14)) {
            broadcastMsg = packet.getString(14);
        }
        String serverExtension = null;
        if (packet.has(13)) {
            serverExtension = packet.getString(13);
        }
        return new V2NIMUserStatus(accountId, statusType, clientType, modifyTime, extension, broadcastMsg, serverExtension);
    }

    /**
     * Reads tags 10, 3 and 11, with defaults of 0, null and null.
     */
    public static V2NIMCustomUserStatusPublishResult toCustomStatusPublishResult(PacketProperty packet) {
        if (packet == null) return null;
        long modifyTime = 0;
        if (packet.has(10)) {
            modifyTime = packet.getLong(10);
        }
        String extension = null;
        if (packet.has(3)) {
            extension = packet.getString(3);
        }
        String broadcastMsg = null;
        if (packet.has(11)) {
            broadcastMsg = packet.getString(11);
        }
        return new CustomStatusPublishResultImpl(extension, broadcastMsg, modifyTime);
    }

    public static V2NIMUserStatusSubscribeResult toSubscribeResult(PacketProperty packet) {
        if (packet == null) return null;
        String subscribeSuccess = null;
        if (packet.has(102)) {
            subscribeSuccess = packet.getString(102);
        }
        // Expiry defaults to 60 rather than 0 when tag 2 is absent.
        long expiryTime = 60;
        if (packet.has(2)) {
            expiryTime = packet.getLong(2);
        }
        long uniqueId = 0;
        if (packet.has(105)) {
            uniqueId = packet.getLong(105);
        }
        return new SubscribeResultImpl(subscribeSuccess, expiryTime, uniqueId);
    }

    /**
     * Only checks the option for null; none of its fields are written, so the packet always holds
     * just tag 1 set to 1.
     */
    public static PacketProperty fromUnsubscribeOption(V2NIMUnsubscribeUserStatusOption option) {
        if (option == null) return null;
        PacketProperty packet = new PacketProperty();
        packet.put(1, 1);
        return packet;
    }

    public static PacketProperty fromCustomStatusParams(V2NIMCustomUserStatusParams params) {
        if (params == null) return null;
        PacketProperty packet = new PacketProperty();
        packet.put(1, 1);
        packet.put(2, params.getStatusType());
        // A fresh unique id is generated on each call, so two packets built from equal params
        // still differ.
        packet.put(3, StringUtils.newUniqueId());
        packet.put(4, params.getExtension());
        packet.put(5, params.getDuration());
        // The boolean encodings differ: online-only maps true to 1 and false to 2, while
        // multi-sync maps true to 1 and false to 0.
        packet.put(6, params.isOnlineOnly() ? 1 : 2);
        packet.put(7, params.isMultiSync() ? 1 : 0);
        return packet;
    }

    public static PacketProperty fromSubscribeOption(V2NIMSubscribeUserStatusOption option) {
        if (option == null) return null;
        PacketProperty packet = new PacketProperty();
        packet.put(1, 1);
        packet.put(2, option.getDuration());
        // Immediate sync uses the same 1/0 encoding as multi-sync.
        packet.put(3, option.isImmediateSync() ? 1 : 0);
        return packet;
    }
}
