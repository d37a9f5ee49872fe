/*
 * Converts topic data between the SDK's topic objects and tagged PacketProperty packets, in both
 * directions. Outgoing builders cover four requests: listing, querying, creating and updating
 * topics. Each identifies its conversation by the numeric conversation type at tag 1 and the
 * target id at tag 2. Topic metadata travels as a JSON extension string at tag 6.
 * buildExtensionJson writes that JSON, and parseExtension reads it back into a TopicExtra when
 * parseTopic decodes a reply. Topics are also referenced by "topicId|createTime" strings, which
 * toTopicKey and toTopicReferKey produce and parseTopicId and parseTopicRefer decode.
 */
package com.netease.nimlib.v2.topic;

import android.text.TextUtils;

import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;
import com.netease.nimlib.sdk.v2.topic.option.V2NIMTopicListOption;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMCreateTopicParams;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMUpdateTopicParams;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.v2.topic.model.TopicImpl;
import com.netease.nimlib.v2.topic.model.TopicReferImpl;

import org.json.JSONObject;

public class TopicCodec {
    /**
     * Values read from a topic's extension JSON ("server" and "client" objects).
     */
    public static class TopicExtra {
        /**
         * Numeric fields default to 0 and strings to "", so a topic whose extension is missing or
         * unparsable still yields usable values.
         */
        private long serverId;
        private long messageTime;
        private String topicName = "";
        private String clientId = "";

        /**
         * Private, so only TopicCodec creates instances, always through parseExtension.
         */
        private TopicExtra() {
            this.serverId = 0;
            this.messageTime = 0;
        }

        /**
         * Accessors are static and take the instance. Each setter returns the value it assigned.
         */
        public static long setServerId(TopicExtra topicExtra, long serverId) {
            topicExtra.serverId = serverId;
            return serverId;
        }

        public static long setMessageTime(TopicExtra topicExtra, long messageTime) {
            topicExtra.messageTime = messageTime;
            return messageTime;
        }

        public static long getServerId(TopicExtra topicExtra) {
            return topicExtra.serverId;
        }

        public static long getMessageTime(TopicExtra topicExtra) {
            return topicExtra.messageTime;
        }

        public static String getTopicName(TopicExtra topicExtra) {
            return topicExtra.topicName;
        }

        public static String getClientId(TopicExtra topicExtra) {
            return topicExtra.clientId;
        }

        public static String setClientId(TopicExtra topicExtra, String clientId) {
            topicExtra.clientId = clientId;
            return clientId;
        }

        public static String setTopicName(TopicExtra topicExtra, String topicName) {
            topicExtra.topicName = topicName;
            return topicName;
        }
    }

    /**
     * Maps the option onto list-request tags. The conversation id is split into type (tag 1) and
     * target id (tag 2), and tag 7 is always 0.
     */
    public static PacketProperty toTopicListPacket(V2NIMTopicListOption option) {
        PacketProperty res = new PacketProperty();
        String conversationId = option.getConversationId();
        V2NIMConversationType conversationType = V2NIMConversationIdUtil.conversationType(conversationId);
        res.put(1, conversationType.getValue());
        res.put(2, V2NIMConversationIdUtil.conversationTargetId(conversationId));
        res.put(3, option.getBeginTime());
        res.put(4, option.getEndTime());
        res.put(6, option.getLimit());
        res.put(7, 0L);
        // Ascending order is encoded as 1. Any other direction, including null, is encoded as 0.
        res.put(8, option.getDirection() != V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_ASC ? 0 : 1);
        // The paging token is added only when non-empty, so a first-page request has no tag 9.
        if (!TextUtils.isEmpty(option.getNextToken())) {
            res.put(9, option.getNextToken());
        }
        return res;
    }

    /**
     * Identifies an existing topic by conversation type, target id, topic id and create time, the
     * same id and time pair that toTopicKey uses.
     */
    private static PacketProperty toTopicPacket(V2NIMTopic topic) {
        PacketProperty packet = new PacketProperty();
        V2NIMConversationType type = V2NIMConversationIdUtil.conversationType(topic.getConversationId());
        packet.put(1, type.getValue());
        packet.put(2, V2NIMConversationIdUtil.conversationTargetId(topic.getConversationId()));
        packet.put(3, topic.getTopicId());
        packet.put(4, topic.getCreateTime());
        return packet;
    }

    /**
     * Reads the "server" object's clientId, serverId and time and the "client" object's topicName.
     * Absent objects or keys leave the defaults, because optString returns "" for a missing key.
     */
    private static TopicExtra parseExtension(String extension) {
        TopicExtra topicExtra = new TopicExtra();
        if (!TextUtils.isEmpty(extension)) {
            // Any parse failure is swallowed. Fields set before the failure keep their values and
            // the rest stay at their defaults.
            try {
                JSONObject extJson = new JSONObject(extension);
                JSONObject serverJson = extJson.optJSONObject("server");
                if (serverJson != null) {
                    TopicExtra.setClientId(topicExtra, serverJson.optString("clientId"));
                    // serverId and time are stored as strings by buildExtensionJson and parsed
                    // back here, with 0 as the default.
                    TopicExtra.setServerId(topicExtra, StringUtils.parseLong(serverJson.optString("serverId"), 0L));
                    TopicExtra.setMessageTime(topicExtra, StringUtils.parseLong(serverJson.optString("time"), 0L));
                }
                JSONObject clientJson = extJson.optJSONObject("client");
                if (clientJson != null) {
                    TopicExtra.setTopicName(topicExtra, clientJson.optString("topicName"));
                }
            } catch (Throwable ignored) {
            }
        }
        return topicExtra;
    }

    /**
     * Builds an extension holding only the "client" object, which is empty when topicName is null.
     */
    private static String buildClientExtension(String topicName) {
        try {
            JSONObject clientJson = new JSONObject();
            if (topicName != null) {
                clientJson.put("topicName", topicName);
            }
            JSONObject extJson = new JSONObject();
            extJson.put("client", clientJson);
            return extJson.toString();
        } catch (Throwable ignored) {
            // The fallback keeps the same shape with an empty client object.
            return "{\"client\":{}}";
        }
    }

    /**
     * Starts from the topic's identifying packet and adds only what the params change.
     */
    public static PacketProperty toUpdateTopicPacket(V2NIMUpdateTopicParams params) {
        V2NIMTopic topic = params.getTopic();
        PacketProperty packet = toTopicPacket(topic);
        // Renaming rebuilds the whole extension from the topic's current root-message client id,
        // server id and time, so the "server" object is written again rather than dropped.
        if (params.getTopicName() != null) {
            String serverExtension = buildExtensionJson(
                    params.getTopicName(),
                    topic.getMessageClientId(),
                    topic.getMessageServerId(),
                    topic.getMessageTime()
            );
            // buildExtensionJson returns "" only on a JSON failure, and in that case tag 6 is
            // omitted.
            if (!TextUtils.isEmpty(serverExtension)) {
                packet.put(6, serverExtension);
            }
        }
        // Tag 7 is sent only when the params carry a non-null server extension.
        if (params.getServerExtension() != null) {
            packet.put(7, params.getServerExtension());
        }
        return packet;
    }

    /**
     * Queries one conversation within a begin and end time window.
     */
    public static PacketProperty toTopicQueryPacket(String conversationId, long beginTime, long endTime) {
        PacketProperty packet = new PacketProperty();
        V2NIMConversationType conversationType = V2NIMConversationIdUtil.conversationType(conversationId);
        packet.put(1, conversationType.getValue());
        packet.put(2, V2NIMConversationIdUtil.conversationTargetId(conversationId));
        packet.put(3, beginTime);
        packet.put(4, endTime);
        return packet;
    }

    /**
     * Tag 6 carries the root message's client id, server id and time as the server object, and the
     * topic name as the client object. params may be null. In that case tag 6 has no client object
     * and tag 7 holds null.
     */
    public static PacketProperty toCreateTopicPacket(
            String conversationId,
            V2NIMCreateTopicParams params,
            String serverId,
            String clientId,
            long msgTime
    ) {
        PacketProperty packet = new PacketProperty();
        V2NIMConversationType conversationType = V2NIMConversationIdUtil.conversationType(conversationId);
        packet.put(1, conversationType.getValue());
        packet.put(2, V2NIMConversationIdUtil.conversationTargetId(conversationId));
        String topicName = params == null ? null : params.getTopicName();
        String clientExtension = buildExtensionJson(topicName, clientId, serverId, msgTime);
        // An empty result means the JSON could not be built, so tag 6 is left out.
        if (!TextUtils.isEmpty(clientExtension)) {
            packet.put(6, clientExtension);
        }
        String serverExtension = params == null ? null : params.getServerExtension();
        packet.put(7, serverExtension);
        return packet;
    }

    /**
     * Decodes a topic reply. Tags 1 and 2 rebuild the conversation id, tag 3 is the topic id, tag
     * 5 the flags, tag 6 the extension JSON, tag 7 the server extension and tag 10 the update
     * time.
     */
    public static V2NIMTopic parseTopic(PacketProperty result) {
        long topicId = result.getLong(3);
        int flags = result.getInteger(5);
        String extension = result.getString(6);
        String serverExtension = result.getString(7);
        long createTime = result.getLong(4);
        // fall back to tag 9 when tag 4 carries no create time
        if (createTime == 0) {
            createTime = result.getLong(9);
        }
        long updateTime = result.getLong(10);
        int cType = result.getInteger(1);
        String targetId = result.getString(2);
        // Topic name, root message ids and time come from the extension, and the raw extension
        // string is also kept on the result.
        TopicExtra topicExtra = parseExtension(extension);
        String conversationId = V2NIMConversationIdUtil
                .conversationId(targetId, V2NIMConversationType.typeOfValue(cType));
        return new TopicImpl(
                conversationId,
                topicId,
                TopicExtra.getTopicName(topicExtra),
                flags,
                TopicExtra.getClientId(topicExtra),
                TopicExtra.getServerId(topicExtra),
                TopicExtra.getMessageTime(topicExtra),
                serverExtension,
                createTime,
                updateTime,
                extension
        );
    }

    /**
     * Joins topic id and create time, so id 42 created at 1700 gives "42|1700".
     */
    public static String toTopicKey(V2NIMTopic topic) {
        return topic.getTopicId() + "|" + topic.getCreateTime();
    }

    /**
     * Returns null instead of a key for a null refer or a non-positive id or time. Otherwise the
     * format matches toTopicKey, so a topic and its refer give equal keys.
     */
    public static String toTopicReferKey(V2NIMTopicRefer topic) {
        if (topic == null || topic.getTopicId() <= 0 || topic.getCreateTime() <= 0) {
            return null;
        }
        return topic.getTopicId() + "|" + topic.getCreateTime();
    }

    /**
     * Returns the part before the first '|': "42|1700" gives 42.
     */
    public static long parseTopicId(String threadRoot) {
        if (TextUtils.isEmpty(threadRoot)) {
            return 0;
        }
        int index = threadRoot.indexOf('|');
        // A missing '|' (index -1) or a leading one, as in "|1700", both give 0.
        if (index <= 0) {
            return 0;
        }
        return StringUtils.parseLong(threadRoot.substring(0, index), 0L);
    }

    /**
     * Accepts exactly "id|time" with both values positive, and returns null for anything else.
     */
    public static V2NIMTopicRefer parseTopicRefer(String conversationId, String threadRefer) {
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(threadRefer)) {
            return null;
        }
        // Trailing empty parts are dropped by split, so "42|" yields one part and "42|1700|9"
        // yields three, and both are rejected.
        String[] refers = threadRefer.split("\\|");
        if (refers.length != 2) {
            return null;
        }
        long topicId = StringUtils.parseLong(refers[0], 0L);
        long createTime = StringUtils.parseLong(refers[1], 0L);
        if (topicId <= 0 || createTime <= 0) {
            return null;
        }
        return new TopicReferImpl(conversationId, topicId, createTime);
    }

    /**
     * Writes {"server":{clientId,serverId,time}} and adds {"client":{topicName}} only when
     * topicName is non-null. Null ids are written as "".
     */
    public static String buildExtensionJson(
            String topicName,
            String clientId,
            String serverId,
            long messageTime
    ) {
        try {
            JSONObject serverJson = new JSONObject();
            serverJson.put("clientId", clientId == null ? "" : clientId);
            serverJson.put("serverId", serverId == null ? "" : serverId);
            // The time is written as a string, matching how parseExtension reads it back.
            serverJson.put("time", String.valueOf(messageTime));
            JSONObject extJson = new JSONObject();
            extJson.put("server", serverJson);
            if (topicName != null) {
                JSONObject clientJson = new JSONObject();
                clientJson.put("topicName", topicName);
                extJson.put("client", clientJson);
            }
            return extJson.toString();
        } catch (Throwable ignored) {
            // An empty string tells the packet builders to skip tag 6.
            return "";
        }
    }
}
