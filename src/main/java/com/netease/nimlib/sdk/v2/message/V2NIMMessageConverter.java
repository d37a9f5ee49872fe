/*
 * Converts a message to and from a flat JSON string whose keys are numeric strings, so it can be
 * stored or passed around as text. messageSerialization reads the plain fields and each nested
 * config of the message and puts them under their keys, writing booleans as 1 or 0 and leaving out
 * several keys when their value is empty, null or not positive. messageDeserialization reads the
 * same keys back, each in its own try block, and returns null as soon as any present key fails to
 * parse. The session id and conversation id are not stored; they are rebuilt from the type,
 * sender, receiver and the current account through sessionIdOfMsg. A key added to or retyped in
 * one method needs the matching change in the other, or round trips lose or break that field.
 */
package com.netease.nimlib.sdk.v2.message;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageStreamConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStreamStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageStreamStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.AccountIdListUtil;
import com.netease.nimlib.session.JsonErrorLogger;
import com.netease.nimlib.session.TimeConsumingStatistics;
import com.netease.nimlib.v2.ai.RagInfoConverter;
import com.netease.nimlib.v2.message.AttachmentParser;
import com.netease.nimlib.v2.message.convert.ConversationTypeConverter;
import com.netease.nimlib.v2.message.model.V2NIMMessageImpl;
import com.netease.nimlib.v2.message.model.V2NIMThreadInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息序列化工具类
 */
public class V2NIMMessageConverter {

    /**
     * Log tag shared by both methods' error paths, both directly and through JsonErrorLogger.
     */
    private static final String TAG = "V2NIMMessageConverter";

    /**
     * 序列化
     *
     * @param v2Message 消息
     * @return 消息json字符串
     */
    public static String messageSerialization(V2NIMMessage v2Message) {
        // A null message yields a null string, not an empty JSON object, so callers must handle
        // null on both sides of the round trip.
        if (v2Message == null) {
            return null;
        }
        // The argument must be a V2NIMMessageImpl; any other V2NIMMessage implementation makes
        // this cast throw ClassCastException, which the JSONException handler below does not
        // catch.
        V2NIMMessageImpl v2MessageImpl = (V2NIMMessageImpl) v2Message;
        // With org.json, putting a null value removes the key, so every getter that returns null
        // here simply produces an absent key, and the decoder then leaves that field at its
        // default.
        JSONObject jsonObject = new JSONObject();
        // One try covers every put, so a JSONException stops writing at the failing key; it is
        // logged and the keys written so far are still returned rather than null.
        try {
            //0
            // int
            jsonObject.put("0", v2MessageImpl.getConversationTypeV1().getValue());
            //1
            // string
            jsonObject.put("1", v2MessageImpl.getReceiverId());
            //2
            // string
            jsonObject.put("2", v2MessageImpl.getSenderId());
            //4
            // int
            jsonObject.put("4", v2MessageImpl.getV1FromClientType());
            //6
            // string
            jsonObject.put("6", v2MessageImpl.getFromNick());
            //7
            // long
            jsonObject.put("7", v2MessageImpl.getCreateTime());
            //8
            // int
            if (v2MessageImpl.getMessageType() != null) {
                // The type key is written only when a type exists; on decode a missing "8" leaves
                // messageType null, and that null is what the attachment parser then receives.
                jsonObject.put("8", v2MessageImpl.getMessageType().getValue());
            }
            //9  消息文本
            // string
            jsonObject.put("9", v2MessageImpl.getText());
            //10  string  附件
            String attachment = v2MessageImpl.getAttachmentText();
            // An empty or null attachment writes no "10" key, so the decoder never calls the
            // attachment parser for it and the decoded message keeps no attachment.
            if (!TextUtils.isEmpty(attachment)) {
                jsonObject.put("10", attachment);
            }
            //11  消息客户端id String
            jsonObject.put("11", v2MessageImpl.getMessageClientId());
            //12  long
            jsonObject.put("12", v2MessageImpl.getServerId());
            //15  服务端扩展 String
            jsonObject.put("15", v2MessageImpl.getServerExtension());
            //pushConfig
            V2NIMMessagePushConfig messagePushConfig = v2MessageImpl.getPushConfig();
            if (messagePushConfig != null) {
                // Push flags go out as 1 or 0; the decoder treats only the value 1 as true, so any
                // other integer read back means false.
                jsonObject.put("107", messagePushConfig.isPushEnabled() ? 1 : 0);
                jsonObject.put("16", messagePushConfig.getPushPayload());  //push_payload
                jsonObject.put("17", messagePushConfig.getPushContent()); //push_content
                jsonObject.put("110", messagePushConfig.isPushNickEnabled() ? 1 : 0); //需要推送昵称
                List<String> forcePushList = messagePushConfig.getForcePushAccountIds();
                // The force-push account list is flattened to one string by
                // AccountIdListUtil.listToString; a null list writes nothing, and the decoder only
                // splits it back with stringToList when the stored string is non-empty.
                if (forcePushList != null) {
                    jsonObject.put("18", AccountIdListUtil.listToString(forcePushList));//强制推送列表
                }
                jsonObject.put("19", messagePushConfig.getForcePushContent());//force_push_content
                jsonObject.put("20", messagePushConfig.isForcePush() ? 1 : 0); //强制推送
            }
            //AntispamConfig
            V2NIMMessageAntispamConfig messageAntispamConfig = v2MessageImpl.getAntispamConfig();
            if (messageAntispamConfig != null) {
                String customMessage = messageAntispamConfig.getAntispamCustomMessage();
                // Key "21" records whether a custom antispam message exists (1) or not (0), and
                // "22" carries the text only in the first case; the decoder rebuilds the custom
                // message from "22" alone.
                if (customMessage != null) {
                    jsonObject.put("21", 1);
                    jsonObject.put("22", messageAntispamConfig.getAntispamCustomMessage());
                } else {
                    jsonObject.put("21", 0);
                }
                String bussinessId = messageAntispamConfig.getAntispamBusinessId();
                // A null business id removes "23", since putting null drops the key.
                jsonObject.put("23", bussinessId);  //antispam_business_id
                jsonObject.put("25", messageAntispamConfig.isAntispamEnabled() ? 1 : 0);  //antispam_enable
                jsonObject.put("42", messageAntispamConfig.getAntispamCheating());
                jsonObject.put("44", messageAntispamConfig.getAntispamExtension());
            }
            //MessageConfig
            V2NIMMessageConfig messageConfig = v2MessageImpl.getMessageConfig();
            if (messageConfig != null) {
                // Read receipt is written only when enabled; when disabled no "26" key exists, and
                // the decoder then leaves the builder's default in place instead of an explicit
                // false.
                if (messageConfig.isReadReceiptEnabled()) {
                    jsonObject.put("26", 1);
                }
                jsonObject.put("28", messageConfig.isLastMessageUpdateEnabled() ? 1 : 0);
                jsonObject.put("100", messageConfig.isHistoryEnabled() ? 1 : 0);//是否保存历史
                jsonObject.put("101", messageConfig.isRoamingEnabled() ? 1 : 0);
                jsonObject.put("102", messageConfig.isOnlineSyncEnabled() ? 1 : 0);
                jsonObject.put("108", messageConfig.isOfflineEnabled() ? 1 : 0);
                jsonObject.put("109", messageConfig.isUnreadEnabled() ? 1 : 0);//是否计算未读数
            }
            // reply
            V2NIMThreadInfo threadReply = v2MessageImpl.getThreadReply();
            // Keys 29 to 33 describe the message replied to; the decoder creates a reply thread
            // object if any one of them is present.
            if (threadReply != null) {
                jsonObject.put("29", threadReply.getSenderId());
                jsonObject.put("30", threadReply.getReceiverId());
                jsonObject.put("31", threadReply.getCreateTime());
                jsonObject.put("32", threadReply.getServerId());
                jsonObject.put("33", threadReply.getMessageClientId());
            }
            //root
            V2NIMThreadInfo threadRoot = v2MessageImpl.getThreadRoot();
            // Keys 34 to 38 mirror the reply keys for the thread root and are decoded by the same
            // any-key-present rule.
            if (threadRoot != null) {
                jsonObject.put("34", threadRoot.getSenderId());
                jsonObject.put("35", threadRoot.getReceiverId());
                jsonObject.put("36", threadRoot.getCreateTime());
                jsonObject.put("37", threadRoot.getServerId());
                jsonObject.put("38", threadRoot.getMessageClientId());
            }
            // The topic id is written only when non-empty, so an empty topic and a missing topic
            // decode the same way.
            if (!TextUtils.isEmpty(v2MessageImpl.getProtocolTopicId())) {
                jsonObject.put("68", v2MessageImpl.getProtocolTopicId());
            }

            // Deleted and blacklisted states are always written as 1 or 0, whatever the configs
            // hold.
            jsonObject.put("39", v2MessageImpl.isDeleted() ? 1 : 0);
            jsonObject.put("40", v2MessageImpl.getCallbackExtension());
            jsonObject.put("41", v2MessageImpl.getSubType());// 消息子类型
            TimeConsumingStatistics timeConsumingStatistics = v2MessageImpl.getTimeConsumingStatistics();
            // The timing statistics object is nested as a JSON string under "46", not as a JSON
            // object, and the decoder parses it back with TimeConsumingStatistics.fromJson.
            if (timeConsumingStatistics != null) {
                JSONObject clientExt = timeConsumingStatistics.toJson();
                jsonObject.put("46", clientExt.toString());
            }
            V2NIMMessageRobotConfig robotConfig = v2MessageImpl.getRobotConfig();
            // All four robot fields are written when a robot config exists; null members simply
            // drop their keys.
            if (robotConfig != null) {
                jsonObject.put("47", robotConfig.getFunction());
                jsonObject.put("48", robotConfig.getTopic());
                jsonObject.put("49", robotConfig.getCustomContent());
                jsonObject.put("50", robotConfig.getAccountId());
            }
            V2NIMMessageRouteConfig routConfig = v2MessageImpl.getRouteConfig();
            if (routConfig != null) {
                // Route enabled goes out as 1 or 0 and the environment string under "43"; both are
                // only written when a route config exists.
                jsonObject.put("105", routConfig.isRouteEnabled() ? 1 : 0);
                jsonObject.put("43", routConfig.getRouteEnvironment());
            }
            jsonObject.put("106", v2MessageImpl.isBlackListed() ? 1 : 0);
            List<V2NIMAIRAGInfo> agiRagInfos = null;
            //ai
            V2NIMMessageAIConfig aiConfig = v2MessageImpl.getAIConfig();
            // The AI account under "56" is what later tells the decoder to rebuild an AI config,
            // so a null account id removes the key and the decoder creates no AI config.
            if (aiConfig != null) {
                jsonObject.put("56", aiConfig.getAccountId());
                V2NIMMessageAIStatus status = aiConfig.getAIStatus();
                if (status != null) {
                    jsonObject.put("55", status.getValue());
                }
                //流式消息的状态
                jsonObject.put("65", aiConfig.isAIStream() ? 1 : 0);
                jsonObject.put("67", aiConfig.getAIStreamStatus().getValue());
                // RAG entries are taken from the AI config here and may be replaced below when a
                // stream config exists.
                agiRagInfos = aiConfig.getAIRAGs();
            }

            //streamConfig 存在时覆盖 AIConfig 写入的 65、67 和 RAG 信息
            V2NIMMessageStreamConfig streamConfig = v2MessageImpl.getStreamConfig();
            if (streamConfig != null) {
                jsonObject.put("65", 1);
                jsonObject.put("67", streamConfig.getStatus().getValue());
                agiRagInfos = streamConfig.getRags();
            }

            // The RAG list is serialized whether or not either config exists. Trace: with an AI
            // config holding list A and a stream config holding list B, list B is written; with
            // only the AI config, list A; with neither, null is passed to RagInfoConverter.toJson.
            String ragList = RagInfoConverter.toJson(agiRagInfos);
            jsonObject.put("66", ragList);

            int aiAgentErrorCode = v2MessageImpl.getAIErrorCode();
            // Only positive error codes are written; zero or a negative value leaves "61" absent
            // and the decoder keeps its default.
            if (aiAgentErrorCode > 0) {
                jsonObject.put("61", aiAgentErrorCode);
            }

            //消息被修改的时间戳和操作用户
            long modifyTimetag = v2MessageImpl.getModifyTime();
            // A modify time of zero or less is treated as never modified and written as no key at
            // all.
            if (modifyTimetag > 0) {
                jsonObject.put("62", modifyTimetag);
            }

            String modifyAccount = v2MessageImpl.getModifyAccountId();
            // The modifying account is written only when non-empty, matching the decoder, which
            // sets it only when "63" exists.
            if (!TextUtils.isEmpty(modifyAccount)) {
                jsonObject.put("63", modifyAccount);
            }

        } catch (JSONException e) {
            // The exception message and stack trace go to the API log; the caller cannot tell from
            // the return value that writing stopped early.
            NimApiLogger.error(TAG, "messageSerialization JSONException: " + e.getMessage(), e);
        }
        // The result is always a string once the message was non-null, even after a caught
        // exception.
        return jsonObject.toString();
    }

    /**
     * Derives a session id from a message's parties relative to an account. For type values 0 and
     * 2 it returns the other party when the account is sender or receiver: account "a", from "a",
     * to "b" gives "b"; from "c", to "a" gives "c"; from "c", to "d" gives null. Any other type
     * value returns the receiver unchanged. An empty or null account always gives null.
     */
    private static String sessionIdOfMsg(int sessionType, String from, String to, String account) {
        String sessionId = null;
        if (TextUtils.isEmpty(account)) {
            return sessionId;
        }
        // The -1 used by the decoder when "0" is missing falls into the else branch, so such a
        // message gets its receiver as session id.
        if (sessionType == 0 || sessionType == 2) {
            if (account.equals(from) || account.equals(to)) {
                // When the account is both sender and receiver, TextUtils.equals matches the
                // sender and the receiver, that is the account itself, is returned.
                sessionId = TextUtils.equals(account, from) ? to : from;
            }
        } else {
            sessionId = to;
        }
        return sessionId;
    }

    /**
     * 反序列化
     *
     * @param messageStr json消息字符串
     * @return 消息
     */
    public static V2NIMMessage messageDeserialization(String messageStr) {
        // Null or empty input returns null before any object is built.
        if (TextUtils.isEmpty(messageStr)) {
            return null;
        }
        V2NIMMessageImpl v2Message = new V2NIMMessageImpl();
        JSONObject jsonObject;
        try {
            // A string that is not a JSON object logs the whole input and returns null; no partial
            // message is produced.
            jsonObject = new JSONObject(messageStr);
        } catch (Throwable throwable) {
            NimApiLogger.error(TAG, "messageDeserialization exception, msg format error, msg = " + messageStr, throwable);
            return null;
        }
        // These values are read first because the session id, the conversation id and both thread
        // objects depend on them.
        int conversationTypeValue = -1;
        V2NIMConversationType v2ConversationType = null;
        String toAccid = null;
        String fromAccid = null;
        //0
        try {
            if (jsonObject.has("0")) {
                conversationTypeValue = jsonObject.getInt("0");
                // The stored integer is mapped through SessionTypeEnum and then converted to the
                // V2 conversation type; the raw integer is kept separately for sessionIdOfMsg.
                v2ConversationType = ConversationTypeConverter.toConversationType(SessionTypeEnum.typeOfValue(conversationTypeValue));
                v2Message.setConversationType(v2ConversationType);
            }
        } catch (Throwable throwable) {
            // Every field failure follows this pattern: JsonErrorLogger gets the object, the key
            // and a message prefix, and the whole deserialization returns null, so one bad field
            // loses the entire message.
            JsonErrorLogger.logFieldError(jsonObject, "0", new StringBuilder("messageDeserialization exception, conversationType error, conversationType = "), TAG, throwable);
            return null;
        }

        //1
        try {
            if (jsonObject.has("1")) {
                toAccid = jsonObject.getString("1");
                v2Message.setReceiverId(toAccid);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "1", new StringBuilder("messageDeserialization exception, receiverId error, receiverId = "), TAG, throwable);
            return null;
        }
        //2
        try {
            if (jsonObject.has("2")) {
                fromAccid = jsonObject.getString("2");
                v2Message.setSenderId(fromAccid);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "2", new StringBuilder("messageDeserialization exception, senderId error,senderId = "), TAG, throwable);
            return null;
        }
        //会话id由当前登录账号推算
        String sessionId = sessionIdOfMsg(conversationTypeValue, fromAccid, toAccid, NimCore.getAccount());
        // The session id can be null when no account is known or the account is neither party;
        // that null is passed on to the conversation id builder and to the thread objects below.
        v2Message.setSessionId(sessionId);
        v2Message.setConversationId(V2NIMConversationIdUtil.conversationId(sessionId, v2ConversationType));

        //4
        try {
            if (jsonObject.has("4")) {
                // A missing "4" leaves the client type at its default rather than failing.
                v2Message.setFromClientType(jsonObject.getInt("4"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "4", new StringBuilder("messageDeserialization exception, fromClientType error, fromClientType = "), TAG, throwable);
            return null;
        }
        //6
        try {
            if (jsonObject.has("6")) {
                v2Message.setFromNick(jsonObject.getString("6"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "6", new StringBuilder("messageDeserialization exception, fromNick error, fromNick = "), TAG, throwable);
            return null;
        }
        //7
        try {
            if (jsonObject.has("7")) {
                // Time keys are read with getLong, so a stored timestamp keeps full precision; a
                // non-numeric value aborts the whole decode.
                v2Message.setCreateTime(jsonObject.getLong("7"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "7", new StringBuilder("messageDeserialization exception, createTime error, createTime = "), TAG, throwable);
            return null;
        }

        // The message type is held in a local because the attachment parser below needs it
        // together with the sub type.
        V2NIMMessageType messageType = null;
        //8
        try {
            if (jsonObject.has("8")) {
                messageType = V2NIMMessageType.typeOfValue(jsonObject.getInt("8"));
                v2Message.setMessageType(messageType);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "8", new StringBuilder("messageDeserialization exception, messageType error, messageType = "), TAG, throwable);
            return null;
        }
        //9
        try {
            if (jsonObject.has("9")) {
                v2Message.setText(jsonObject.getString("9"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "9", new StringBuilder("messageDeserialization exception, text error, text = "), TAG, throwable);
            return null;
        }

        // Sub type defaults to 0 and is read before key "10" even though it comes later in the
        // numbering, because the attachment is parsed according to both type and sub type.
        int msgSubType = 0;
        //41
        try {
            if (jsonObject.has("41")) {
                msgSubType = jsonObject.getInt("41");
                v2Message.setSubType(msgSubType);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "41", new StringBuilder("messageDeserialization exception, subtype error, subtype = "), TAG, throwable);
            return null;
        }
        //10
        try {
            if (jsonObject.has("10")) {
                String attachmentStr = jsonObject.getString("10");
                // The attachment is stored as text and turned into an attachment object by
                // AttachmentParser, chosen by message type and sub type; a parse failure aborts
                // the decode like any other field.
                v2Message.setAttachment(AttachmentParser.getInstance().parse(messageType, msgSubType, attachmentStr));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "10", new StringBuilder("messageDeserialization exception, attachment error, attachment = "), TAG, throwable);
            return null;
        }
        //11
        try {
            if (jsonObject.has("11")) {
                v2Message.setMessageClientId(jsonObject.getString("11"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "11", new StringBuilder("messageDeserialization exception, messageClientId error, messageClientId = "), TAG, throwable);
            return null;
        }
        //12
        try {
            if (jsonObject.has("12")) {
                // The server id is a long; a value that cannot be read as a number returns null
                // for the whole message.
                v2Message.setServerId(jsonObject.getLong("12"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "12", new StringBuilder("messageDeserialization exception, messageServerId error, messageServerId = "), TAG, throwable);
            return null;
        }

        //15
        try {
            if (jsonObject.has("15")) {
                v2Message.setServerExtension(jsonObject.getString("15"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "15", new StringBuilder("messageDeserialization exception, serverExtension error, serverExtension = "), TAG, throwable);
            return null;
        }

        //pushConfig
        V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder pushConfigBuilder = V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder.builder();
        // The push builder is created and applied unconditionally, so a decoded message always has
        // a push config, with builder defaults for any key that is absent, even if the original
        // message had none.
        try {
            if (jsonObject.has("107")) {
                // Integer flags are compared with 1, so 0, 2 or any other number decodes as false.
                pushConfigBuilder.withPushEnabled(jsonObject.getInt("107") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "107", new StringBuilder("messageDeserialization exception, pushConfig error, pushEnable = "), TAG, throwable);
            return null;
        }
        try {
            if (jsonObject.has("16")) {
                pushConfigBuilder.withPayload(jsonObject.getString("16"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "16", new StringBuilder("messageDeserialization exception, pushConfig error, pushPayload = "), TAG, throwable);
            return null;
        }

        try {
            if (jsonObject.has("17")) {
                pushConfigBuilder.withContent(jsonObject.getString("17"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "17", new StringBuilder("messageDeserialization exception, pushConfig error, pushContent = "), TAG, throwable);
            return null;
        }
        try {
            if (jsonObject.has("110")) {
                pushConfigBuilder.withPushNickEnabled(jsonObject.getInt("110") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "110", new StringBuilder("messageDeserialization exception, pushConfig error, needPushNick = "), TAG, throwable);
            return null;
        }
        try {
            if (jsonObject.has("19")) {
                pushConfigBuilder.withForcePushContent(jsonObject.getString("19"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "19", new StringBuilder("messageDeserialization exception, pushConfig error, forcePushContent = "), TAG, throwable);
            return null;
        }
        try {
            if (jsonObject.has("20")) {
                pushConfigBuilder.withForcePush(jsonObject.getInt("20") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "20", new StringBuilder("messageDeserialization exception, pushConfig error, isForcePush = "), TAG, throwable);
            return null;
        }
        try {
            if (jsonObject.has("18")) {
                // optString is used here and an empty string is skipped, so an empty stored list
                // leaves the builder's default account list untouched.
                String forcePushList = jsonObject.optString("18");
                if (!TextUtils.isEmpty(forcePushList)) {
                    pushConfigBuilder.withForcePushAccountIds(AccountIdListUtil.stringToList(forcePushList));
                }
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "18", new StringBuilder("messageDeserialization exception, pushConfig error, forcePushList = "), TAG, throwable);
            return null;
        }
        // The built push config replaces whatever the fresh message held.
        v2Message.setPushConfig(pushConfigBuilder.build());

        // Like the push config, an antispam config is always set, filled only from the keys
        // present.
        V2NIMMessageAntispamConfig.V2NIMMessageAntispamConfigBuilder antispamConfigBuilder = V2NIMMessageAntispamConfig.V2NIMMessageAntispamConfigBuilder.builder();
        try {
            if (jsonObject.has("22")) {
                antispamConfigBuilder.withAntispamCustomMessage(jsonObject.getString("22"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "22", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamCustomMessage = "), TAG, throwable);
            return null;
        }
        try {
            if (jsonObject.has("25")) {
                // Antispam enabled is written as 1 or 0, so only 1 restores true.
                antispamConfigBuilder.withAntispamEnabled(jsonObject.getInt("25") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "25", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamEnabled = "), TAG, throwable);
            return null;
        }
        try {
            if (jsonObject.has("23")) {
                antispamConfigBuilder.withAntispamBusinessId(jsonObject.getString("23"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "23", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamBusinessId = "), TAG, throwable);
            return null;
        }
        try {
            if (jsonObject.has("42")) {
                antispamConfigBuilder.withAntispamCheating(jsonObject.getString("42"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "42", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamCheating = "), TAG, throwable);
            return null;
        }
        try {
            if (jsonObject.has("44")) {
                antispamConfigBuilder.withAntispamExtension(jsonObject.getString("44"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "44", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamExtension = "), TAG, throwable);
            return null;
        }
        // Setting the antispam config after all its keys are read means a failure in any of them
        // leaves no partly built config behind, because the method returns null first.
        v2Message.setAntispamConfig(antispamConfigBuilder.build());


        //messageConfig
        V2NIMMessageConfig.V2NIMMessageConfigBuilder messageConfigBuilder = V2NIMMessageConfig.V2NIMMessageConfigBuilder.builder();
        // The message config builder is also always applied; read receipt, written only when true,
        // decodes to the builder default when absent.
        try {
            //26
            if (jsonObject.has("26")) {
                messageConfigBuilder.withReadReceiptEnabled(jsonObject.getInt("26") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "26", new StringBuilder("messageDeserialization exception, messageConfig error, readReceiptEnabled = "), TAG, throwable);
            return null;
        }
        try {
            // 28
            if (jsonObject.has("28")) {
                messageConfigBuilder.withLastMessageUpdateEnabled(jsonObject.getInt("28") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "28", new StringBuilder("messageDeserialization exception, messageConfig error, lastMessageUpdateEnabled = "), TAG, throwable);
            return null;
        }
        try {
            //100
            if (jsonObject.has("100")) {
                messageConfigBuilder.withHistoryEnabled(jsonObject.getInt("100") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "100", new StringBuilder("messageDeserialization exception, messageConfig error, historyEnable = "), TAG, throwable);
            return null;
        }
        try {
            //101
            if (jsonObject.has("101")) {
                messageConfigBuilder.withRoamingEnabled(jsonObject.getInt("101") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "101", new StringBuilder("messageDeserialization exception, messageConfig error, roamingEnable = "), TAG, throwable);
            return null;
        }
        try {
            //102
            if (jsonObject.has("102")) {
                messageConfigBuilder.withOnlineSyncEnabled(jsonObject.getInt("102") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "102", new StringBuilder("messageDeserialization exception, messageConfig error, onlineSyncEnabled = "), TAG, throwable);
            return null;
        }
        try {
            //108
            if (jsonObject.has("108")) {
                messageConfigBuilder.withOfflineEnabled(jsonObject.getInt("108") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "108", new StringBuilder("messageDeserialization exception, messageConfig error, offlineEnabled = "), TAG, throwable);
            return null;
        }
        try {
            //109
            if (jsonObject.has("109")) {
                messageConfigBuilder.withUnreadEnabled(jsonObject.getInt("109") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "109", new StringBuilder("messageDeserialization exception, messageConfig error, unreadEnabled = "), TAG, throwable);
            return null;
        }
        // From here on the decoded message always carries a message config, independent of whether
        // any of keys 26 to 109 were present.
        v2Message.setMessageConfig(messageConfigBuilder.build());


        // Reply fields start as null or 0 and replySet turns true when any of keys 29 to 33
        // exists. Trace: a JSON with only "32" set to 123 yields a reply thread with server id
        // 123, null sender, receiver and client id, and create time 0.
        String replySenderId = null;
        String replyReceiverId = null;
        long replyCreateTime = 0;
        long replyMessageServerId = 0;
        String replyMessageClientId = null;
        boolean replySet = false;
        //29-33
        try {
            //29
            if (jsonObject.has("29")) {
                replySenderId = jsonObject.getString("29");
                replySet = true;
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "29", new StringBuilder("messageDeserialization exception, threadReplySenderId error, threadReply senderId = "), TAG, throwable);
            return null;
        }
        try {
            //30
            if (jsonObject.has("30")) {
                replyReceiverId = jsonObject.getString("30");
                replySet = true;
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "30", new StringBuilder("messageDeserialization exception, threadReplyReceiverId error, threadReply receiverId = "), TAG, throwable);
            return null;
        }
        try {
            // 31
            if (jsonObject.has("31")) {
                replyCreateTime = jsonObject.getLong("31");
                replySet = true;
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "31", new StringBuilder("messageDeserialization exception, threadReplyCreateTime error, threadReply createTime = "), TAG, throwable);
            return null;
        }
        try {
            // 32
            if (jsonObject.has("32")) {
                replyMessageServerId = jsonObject.getLong("32");
                replySet = true;
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "32", new StringBuilder("messageDeserialization exception, threadReplyMessageServerId error, threadReply messageServerId = "), TAG, throwable);
            return null;
        }
        try {
            //33
            if (jsonObject.has("33")) {
                replyMessageClientId = jsonObject.getString("33");
                replySet = true;
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "33", new StringBuilder("messageDeserialization exception, threadReplyMessageClientId error, threadReply messageClientId = "), TAG, throwable);
            return null;
        }
        if (replySet) {
            // The thread object takes the conversation type and session id of the decoded message
            // itself, since neither is stored per thread.
            V2NIMThreadInfo reply = new V2NIMThreadInfo(replySenderId, replyReceiverId, replyMessageClientId, replyMessageServerId, v2ConversationType, sessionId, replyCreateTime);
            v2Message.setThreadReply(reply);
        }


        //34-38
        String rootSenderId = null;
        // Root fields follow the same rule as the reply fields: any one of keys 34 to 38 present
        // creates a root thread with the others left null or 0.
        String rootReceiverId = null;
        long rootCreateTime = 0;
        long rootMessageServerId = 0;
        String rootMessageClientId = null;
        boolean rootSet = false;
        //34
        try {
            if (jsonObject.has("34")) {
                rootSenderId = jsonObject.getString("34");
                rootSet = true;
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "34", new StringBuilder("messageDeserialization exception, threadRootSenderId error, threadRoot senderId = "), TAG, throwable);
            return null;
        }
        try {
            //35
            if (jsonObject.has("35")) {
                rootReceiverId = jsonObject.getString("35");
                rootSet = true;
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "35", new StringBuilder("messageDeserialization exception, threadRootReceiverId error, threadRoot receiverId = "), TAG, throwable);
            return null;
        }
        try {
            //36
            if (jsonObject.has("36")) {
                rootCreateTime = jsonObject.getLong("36");
                rootSet = true;
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "36", new StringBuilder("messageDeserialization exception, threadRootCreateTime error, threadRoot createTime = "), TAG, throwable);
            return null;
        }
        try {
            //37
            if (jsonObject.has("37")) {
                rootMessageServerId = jsonObject.getLong("37");
                rootSet = true;
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "37", new StringBuilder("messageDeserialization exception, threadRootMessageServerId error, threadRoot messageServerId = "), TAG, throwable);
            return null;
        }
        try {
            //38
            if (jsonObject.has("38")) {
                rootMessageClientId = jsonObject.getString("38");
                rootSet = true;
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "38", new StringBuilder("messageDeserialization exception, threadRootMessageClientId error, threadRoot messageClientId = "), TAG, throwable);
            return null;
        }
        if (rootSet) {
            // As with the reply, the root is tied to this message's conversation type and session
            // id.
            V2NIMThreadInfo root = new V2NIMThreadInfo(rootSenderId, rootReceiverId, rootMessageClientId, rootMessageServerId, v2ConversationType, sessionId, rootCreateTime);
            v2Message.setThreadRoot(root);
        }


        try {
            //39
            if (jsonObject.has("39")) {
                // Deleted is true only for the value 1.
                v2Message.setDeleted(jsonObject.getInt("39") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "39", new StringBuilder("messageDeserialization exception, delete error, delete = "), TAG, throwable);
            return null;
        }
        try {
            //40
            if (jsonObject.has("40")) {
                // Callback extension, like other plain string keys, is set only when its key
                // exists.
                v2Message.setCallbackExtension(jsonObject.getString("40"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "40", new StringBuilder("messageDeserialization exception, callbackExt error, callbackExt = "), TAG, throwable);
            return null;
        }
        try {
            //68
            if (jsonObject.has("68")) {
                v2Message.setProtocolTopicId(jsonObject.getString("68"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "68", new StringBuilder("messageDeserialization exception, topicTag error, protocolTopicId = "), TAG, throwable);
            return null;
        }
        try {
            //46
            if (jsonObject.has("46")) {
                // The nested statistics string is parsed by TimeConsumingStatistics.fromJson; an
                // exception there aborts the decode.
                String stat = jsonObject.getString("46");
                TimeConsumingStatistics timeStat = TimeConsumingStatistics.fromJson(stat);
                v2Message.setTimeConsumingStatistics(timeStat);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "46", new StringBuilder("messageDeserialization exception, clientExt error, clientExt = "), TAG, throwable);
            return null;
        }

        // The robot config is built only when "47", "48" or "49" exists; the flag tracks that and
        // the account id from "50" is merely carried along.
        boolean hasSettingRobotConfig = false;
        String robotFunction = null;
        String robotTopic = null;
        String robotCustomContent = null;
        String robotAccountId = null;
        try {
            //47
            if (jsonObject.has("47")) {
                robotFunction = jsonObject.getString("47");
                hasSettingRobotConfig = true;
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "47", new StringBuilder("messageDeserialization exception, robotConfig error, function = "), TAG, throwable);
            return null;
        }
        try {
            //48
            if (jsonObject.has("48")) {
                robotTopic = jsonObject.getString("48");
                hasSettingRobotConfig = true;
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "48", new StringBuilder("messageDeserialization exception, robotConfig error, topic = "), TAG, throwable);
            return null;
        }
        try {
            // 49
            if (jsonObject.has("49")) {
                robotCustomContent = jsonObject.getString("49");
                hasSettingRobotConfig = true;
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "49", new StringBuilder("messageDeserialization exception, robotConfig error, customContent = "), TAG, throwable);
            return null;
        }
        try {
            // 50 单独存在时不生成 robotConfig
            if (jsonObject.has("50")) {
                robotAccountId = jsonObject.getString("50");
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "50", new StringBuilder("messageDeserialization exception, robotConfig error, accountId = "), TAG, throwable);
            return null;
        }
        // Missing robot fields are passed to the builder as null.
        if (hasSettingRobotConfig) {
            V2NIMMessageRobotConfig.V2NIMMessageRobotConfigBuilder robotConfigBuilder = V2NIMMessageRobotConfig.V2NIMMessageRobotConfigBuilder.builder();
            robotConfigBuilder.withFunction(robotFunction);
            robotConfigBuilder.withTopic(robotTopic);
            robotConfigBuilder.withCustomContent(robotCustomContent);
            robotConfigBuilder.withAccountId(robotAccountId);
            v2Message.setRobotConfig(robotConfigBuilder.build());
        }

        //105 routeConfig
        V2NIMMessageRouteConfig.V2NIMMessageRouteConfigBuilder routeConfigBuilder = V2NIMMessageRouteConfig.V2NIMMessageRouteConfigBuilder.builder();
        // The route config is always set, like push and message configs, so a decoded message
        // never has a null route config.
        try {
            //105
            if (jsonObject.has("105")) {
                // Route enabled is true only for the value 1.
                routeConfigBuilder.withRouteEnabled(jsonObject.getInt("105") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "105", new StringBuilder("messageDeserialization exception, routeConfig error, routeEnable = "), TAG, throwable);
            return null;
        }
        try {
            //43
            if (jsonObject.has("43")) {
                routeConfigBuilder.withRouteEnvironment(jsonObject.getString("43"));
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "43", new StringBuilder("messageDeserialization exception, routeConfig error, routeEnvironment = "), TAG, throwable);
            return null;
        }
        v2Message.setRouteConfig(routeConfigBuilder.build());

        //106
        try {
            if (jsonObject.has("106")) {
                // Blacklisted is true only for the value 1; an absent key leaves the default.
                v2Message.setBlackListed(jsonObject.getInt("106") == 1);
            }
        } catch (Throwable throwable) {
            JsonErrorLogger.logFieldError(jsonObject, "106", new StringBuilder("messageDeserialization exception, isBlackListed error, isBlackListed = "), TAG, throwable);
            return null;
        }
        try {
            // optInt returns 0 for a missing key, so without "65" the message is not a stream and
            // the stream status defaults to 0; the status integer is passed to typeOfValue
            // unchanged.
            boolean isStream = (jsonObject.optInt("65") == 1);
            int aiStreamStatus = jsonObject.optInt("67");
            //ai
            String agiInfos = jsonObject.optString("66");
            List<V2NIMAIRAGInfo> ragList = RagInfoConverter.fromJson(agiInfos);

            // The stream config is rebuilt only for stream messages, with the status and RAG list
            // read above.
            if (isStream) {
                //重新赋值streamConfig
                V2NIMMessageStreamConfig streamConfig = new V2NIMMessageStreamConfig();
                streamConfig.setStatus(V2NIMMessageStreamStatus.typeOfValue(aiStreamStatus));
                streamConfig.setRags(ragList);
                v2Message.setStreamConfig(streamConfig);
            }

            String aiAccount = jsonObject.optString("56");
            // An AI config is created only when "56" exists; it shares the same stream flag,
            // stream status and RAG list instance as the stream config, so both views of the
            // message agree after decoding.
            if (jsonObject.has("56")) {
                V2NIMMessageAIConfig aiConfig = new V2NIMMessageAIConfig();
                aiConfig.setAccountId(aiAccount);
                // A missing "55" gives 0 through optInt, and that 0 is mapped by typeOfValue.
                aiConfig.setAIStatus(V2NIMMessageAIStatus.typeOfValue(jsonObject.optInt("55")));
                aiConfig.setAIStream(isStream);
                aiConfig.setAIStreamStatus(V2NIMMessageAIStreamStatus.typeOfValue(aiStreamStatus));
                aiConfig.setAIRAGs(ragList);
                v2Message.setAIConfig(aiConfig);
            }
        } catch (Throwable throwable) {
            // This block logs through NimApiLogger with the AI account value and, like every other
            // field, returns null for the whole message.
            NimApiLogger.error(TAG, "messageDeserialization exception, ai_agent_account error, ai_agent_account = " + jsonObject.optString("56"), throwable);
            return null;
        }

        try {
            if (jsonObject.has("61")) {
                // optInt turns a non-numeric value into 0 instead of throwing, so this key rarely
                // aborts the decode; a stored 0 cannot occur from the serializer, which writes
                // only positive codes.
                int aiErrorCode = jsonObject.optInt("61");
                v2Message.setAIErrorCode(aiErrorCode);
            }
        } catch (Throwable throwable) {
            NimApiLogger.error(TAG, "messageDeserialization exception, ai_agent_error_code error, ai_agent_error_code = " + jsonObject.optInt("61"), throwable);
            return null;
        }

        try {
            if (jsonObject.has("62")) {
                // optLong likewise gives 0 for a value that is not a number; the serializer only
                // writes modify times above zero.
                long modifyTime = jsonObject.optLong("62");
                v2Message.setModifyTime(modifyTime);
            }
        } catch (Throwable throwable) {
            NimApiLogger.error(TAG, "messageDeserialization exception, modifyTimetag error, modifyTimetag = " + jsonObject.optLong("62"), throwable);
            return null;
        }

        try {
            if (jsonObject.has("63")) {
                // The modifying account is taken as stored; an empty string here only arises if
                // the JSON did not come from the serializer, which skips empty values.
                String modifyAccount = jsonObject.optString("63");
                v2Message.setModifyAccountId(modifyAccount);
            }
        } catch (Throwable throwable) {
            NimApiLogger.error(TAG, "messageDeserialization exception, modifyAccid error, modifyAccid = " + jsonObject.optString("63"), throwable);
            return null;
        }
        // Reaching this point means every present key parsed; absent keys leave fields at the
        // defaults of V2NIMMessageImpl or the config builders.
        return v2Message;
    }
}
