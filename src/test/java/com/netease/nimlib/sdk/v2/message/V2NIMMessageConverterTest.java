/*
 * Round-trips V2 messages through messageSerialization and messageDeserialization and checks what
 * comes back. This covers the plain fields, the push, antispam, message, thread, robot, route, AI
 * and stream settings, the attachment text and type, and the save path derived from an image
 * attachment. Values are compared as parallel lists, so one assertEquals covers many fields and a
 * mismatch shows the whole row. Some settings that were never set come back with defaults, such as
 * true flags and NONE stream statuses. Malformed strings deserialize to null.
 */
package com.netease.nimlib.sdk.v2.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageImageAttachment;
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
import com.netease.nimlib.sdk.v2.storage.params.V2NIMDownloadMessageAttachmentParams;
import com.netease.nimlib.session.TimeConsumingStatistics;
import com.netease.nimlib.v2.cache.download.attachment.AttachmentDownloadHelper;
import com.netease.nimlib.v2.message.AttachmentParser;
import com.netease.nimlib.v2.message.model.V2NIMMessageImpl;
import com.netease.nimlib.v2.message.model.V2NIMThreadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class V2NIMMessageConverterTest {

    @Test
    public void aMessageReadBackKeepsItsFieldsAndSettings() throws Exception {
        // The list is kept so that the RAGs read back on both the AI and the stream config can be
        // compared to it with equals.
        List<V2NIMAIRAGInfo> rags = Collections.singletonList(new V2NIMAIRAGInfo("n", "i", "t", "d", 5L, "https://h/p"));
        V2NIMMessageImpl in = new V2NIMMessageImpl();
        in.setConversationType(V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM);
        in.setReceiverId("team1");
        in.setSenderId("a");
        in.setFromClientType(1);
        in.setFromNick("nick");
        in.setCreateTime(1000L);
        in.setMessageType(V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM);
        in.setText("hello");
        in.setSubType(3);
        // Parsing raw JSON for custom subtype 3 gives an attachment whose text must come back as
        // the same string.
        in.setAttachment(AttachmentParser.getInstance().parse(V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM, 3, "{\"k\":1}"));
        in.setMessageClientId("c1");
        in.setServerId(77L);
        in.setServerExtension("ext");
        in.setPushConfig(V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder.builder().withPushEnabled(false)
                .withPayload("pl").withContent("pc").withForcePush(true).withForcePushContent("fc")
                .withForcePushAccountIds(Arrays.asList("b", "c")).build());
        in.setAntispamConfig(V2NIMMessageAntispamConfig.V2NIMMessageAntispamConfigBuilder.builder()
                .withAntispamCustomMessage("cm").withAntispamBusinessId("bid").withAntispamEnabled(false)
                .withAntispamCheating("ch").withAntispamExtension("ax").build());
        in.setMessageConfig(V2NIMMessageConfig.V2NIMMessageConfigBuilder.builder().withReadReceiptEnabled(true)
                .withHistoryEnabled(false).withUnreadEnabled(false).build());
        in.setThreadReply(new V2NIMThreadInfo("r1", "r2", "rc", 11L, null, null, 12L));
        in.setThreadRoot(new V2NIMThreadInfo("o1", "o2", "oc", 21L, null, null, 22L));
        in.setProtocolTopicId("42|1700");
        in.setDeleted(true);
        in.setCallbackExtension("cb");
        // Built from JSON so that its toJson output can be compared as a string after reading
        // back.
        in.setTimeConsumingStatistics(TimeConsumingStatistics.fromJson("{\"send\":30}"));
        in.setRobotConfig(V2NIMMessageRobotConfig.V2NIMMessageRobotConfigBuilder.builder().withFunction("f")
                .withTopic("tp").withCustomContent("cc").withAccountId("bot").build());
        in.setRouteConfig(V2NIMMessageRouteConfig.V2NIMMessageRouteConfigBuilder.builder().withRouteEnabled(false)
                .withRouteEnvironment("env").build());
        in.setBlackListed(true);
        V2NIMMessageAIConfig ai = new V2NIMMessageAIConfig();
        ai.setAccountId("bot");
        ai.setAIStatus(V2NIMMessageAIStatus.V2NIM_MESSAGE_AI_STATUS_RESPONSE);
        ai.setAIStream(true);
        ai.setAIStreamStatus(V2NIMMessageAIStreamStatus.V2NIM_MESSAGE_AI_STREAM_STATUS_COMPLETE);
        in.setAIConfig(ai);
        V2NIMMessageStreamConfig stream = new V2NIMMessageStreamConfig();
        stream.setStatus(V2NIMMessageStreamStatus.V2NIM_MESSAGE_STREAM_STATUS_COMPLETE);
        stream.setRags(rags);
        in.setStreamConfig(stream);
        in.setAIErrorCode(9);
        in.setModifyTime(2000L);
        in.setModifyAccountId("m");

        // The cast relies on deserialization building a V2NIMMessageImpl.
        V2NIMMessageImpl out = (V2NIMMessageImpl) V2NIMMessageConverter.messageDeserialization(
                V2NIMMessageConverter.messageSerialization(in));

        // The expected conversation type is taken from the input rather than written as a literal,
        // so only agreement with the input is checked.
        assertEquals(Arrays.asList(in.getConversationTypeV1(), "team1", "a", 1, "nick", 1000L,
                        V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM, "hello", 3, "{\"k\":1}", "c1", 77L, "ext",
                        "42|1700", true, "cb", "{\"send\":30}", true, 9, 2000L, "m"),
                Arrays.asList(out.getConversationTypeV1(), out.getReceiverId(), out.getSenderId(),
                        out.getV1FromClientType(), out.getFromNick(), out.getCreateTime(), out.getMessageType(),
                        out.getText(), out.getSubType(), out.getAttachmentText(), out.getMessageClientId(),
                        out.getServerId(), out.getServerExtension(), out.getProtocolTopicId(), out.isDeleted(),
                        out.getCallbackExtension(), out.getTimeConsumingStatistics().toJson().toString(),
                        out.isBlackListed(), out.getAIErrorCode(), out.getModifyTime(), out.getModifyAccountId()));
        V2NIMMessagePushConfig push = out.getPushConfig();
        // Push nick was never set, yet it reads back true, the default after a round trip.
        assertEquals(Arrays.asList(false, "pl", "pc", true, Arrays.asList("b", "c"), "fc", true),
                Arrays.asList(push.isPushEnabled(), push.getPushPayload(), push.getPushContent(),
                        push.isPushNickEnabled(), push.getForcePushAccountIds(), push.getForcePushContent(),
                        push.isForcePush()));
        V2NIMMessageAntispamConfig antispam = out.getAntispamConfig();
        assertEquals(Arrays.asList("cm", "bid", false, "ch", "ax"),
                Arrays.asList(antispam.getAntispamCustomMessage(), antispam.getAntispamBusinessId(),
                        antispam.isAntispamEnabled(), antispam.getAntispamCheating(), antispam.getAntispamExtension()));
        V2NIMMessageConfig config = out.getMessageConfig();
        // Only read receipt, history and unread were set. Last-message update, roaming, online
        // sync and offline come back true.
        assertEquals(Arrays.asList(true, true, false, true, true, true, false),
                Arrays.asList(config.isReadReceiptEnabled(), config.isLastMessageUpdateEnabled(),
                        config.isHistoryEnabled(), config.isRoamingEnabled(), config.isOnlineSyncEnabled(),
                        config.isOfflineEnabled(), config.isUnreadEnabled()));
        V2NIMThreadInfo reply = out.getThreadReply();
        V2NIMThreadInfo root = out.getThreadRoot();
        // Create time comes from the last constructor argument, 12L and 22L here; the two null
        // arguments are not compared.
        assertEquals(Arrays.asList("r1", "r2", "rc", 11L, 12L, "o1", "o2", "oc", 21L, 22L),
                Arrays.asList(reply.getSenderId(), reply.getReceiverId(), reply.getMessageClientId(),
                        reply.getServerId(), reply.getCreateTime(), root.getSenderId(), root.getReceiverId(),
                        root.getMessageClientId(), root.getServerId(), root.getCreateTime()));
        V2NIMMessageRobotConfig robot = out.getRobotConfig();
        assertEquals(Arrays.asList("f", "tp", "cc", "bot", false, "env"),
                Arrays.asList(robot.getFunction(), robot.getTopic(), robot.getCustomContent(), robot.getAccountId(),
                        out.getRouteConfig().isRouteEnabled(), out.getRouteConfig().getRouteEnvironment()));
        V2NIMMessageAIConfig aiOut = out.getAIConfig();
        // The AI config had no RAGs of its own, but it reads back the list that was set on the
        // stream config, and the stream config keeps it too.
        assertEquals(Arrays.asList("bot", V2NIMMessageAIStatus.V2NIM_MESSAGE_AI_STATUS_RESPONSE, true,
                        V2NIMMessageAIStreamStatus.V2NIM_MESSAGE_AI_STREAM_STATUS_COMPLETE, rags,
                        V2NIMMessageStreamStatus.V2NIM_MESSAGE_STREAM_STATUS_COMPLETE, rags),
                Arrays.asList(aiOut.getAccountId(), aiOut.getAIStatus(), aiOut.isAIStream(), aiOut.getAIStreamStatus(),
                        aiOut.getAIRAGs(), out.getStreamConfig().getStatus(), out.getStreamConfig().getRags()));

        // an AI stream message without a stream config keeps its stream flag (key 65)
        V2NIMMessageImpl aiOnly = new V2NIMMessageImpl();
        // No stream config is set on this message, so the AI stream flag has to survive the round
        // trip without one.
        aiOnly.setConversationType(V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P);
        aiOnly.setAIConfig(ai);
        V2NIMMessageImpl aiOnlyOut = (V2NIMMessageImpl) V2NIMMessageConverter.messageDeserialization(
                V2NIMMessageConverter.messageSerialization(aiOnly));
        assertTrue(aiOnlyOut.getAIConfig().isAIStream());
        // The flag is flipped on the ai object given to aiOnly, and aiOnly is serialized again;
        // the result must read back false.
        ai.setAIStream(false);
        aiOnlyOut = (V2NIMMessageImpl) V2NIMMessageConverter.messageDeserialization(
                V2NIMMessageConverter.messageSerialization(aiOnly));
        assertFalse(aiOnlyOut.getAIConfig().isAIStream());
        // With no stream config on input, none is created on output even though an AI config is
        // present.
        assertNull(aiOnlyOut.getStreamConfig());
    }

    private static V2NIMMessageImpl readBack(V2NIMMessageImpl in) {
        // Sets P2P on the passed message itself before serializing, so callers need not set a
        // conversation type.
        in.setConversationType(V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P);
        return (V2NIMMessageImpl) V2NIMMessageConverter.messageDeserialization(V2NIMMessageConverter.messageSerialization(in));
    }

    @Test
    public void newAIAndStreamConfigsReadBackWithStatusNone() {
        V2NIMMessageImpl in = new V2NIMMessageImpl();
        V2NIMMessageAIConfig ai = new V2NIMMessageAIConfig();
        ai.setAccountId("bot");
        in.setAIConfig(ai);
        in.setStreamConfig(new V2NIMMessageStreamConfig());
        V2NIMMessageImpl out = readBack(in);
        // Fresh AI and stream configs with no status set both read back as NONE.
        assertEquals(Arrays.asList(V2NIMMessageAIStreamStatus.V2NIM_MESSAGE_AI_STREAM_STATUS_NONE, V2NIMMessageStreamStatus.V2NIM_MESSAGE_STREAM_STATUS_NONE),
                Arrays.asList(out.getAIConfig().getAIStreamStatus(), out.getStreamConfig().getStatus()));
    }

    @Test
    public void anImageMessageReadsBackWithAnImageAttachmentToDownloadAndAllItsKeys() throws Exception {
        // Initialized with the application context before AttachmentDownloadHelper is asked for
        // the save path.
        NimCore.init(RuntimeEnvironment.getApplication(), "key");
        V2NIMMessageImpl in = new V2NIMMessageImpl();
        in.setMessageType(V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE);
        String raw = "{\"md5\":\"ab12\",\"url\":\"http://h/1\",\"ext\":\"jpg\",\"w\":640,\"h\":480,\"size\":2048,\"name\":\"a.jpg\"}";
        in.setAttachment(AttachmentParser.getInstance().parse(V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE, 0, raw));
        V2NIMMessageImpl out = readBack(in);
        V2NIMMessageAttachment attachment = out.getAttachment();
        assertTrue(attachment instanceof V2NIMMessageImageAttachment);
        // The attachment text comes back as exactly the same string, key order included.
        assertEquals(raw, out.getAttachmentText());
        // The path is the files directory, then nim/image/, then the md5 ab12 with the ext jpg,
        // giving nim/image/ab12.jpg.
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "nim/image/ab12.jpg").getPath(),
                new AttachmentDownloadHelper(new V2NIMDownloadMessageAttachmentParams(attachment, null, null, "c1", null)).getSavePath());
    }

    @Test
    public void aMalformedStringGivesNull() {
        // Empty text, text that is not JSON, and JSON objects with values of the wrong shape under
        // their keys all give null rather than an exception.
        for (String bad : new String[]{"", "not json", "{\"0\":\"x\"}", "{\"7\":\"soon\"}", "{\"18\":\"[\"}"}) {
            assertNull(bad, V2NIMMessageConverter.messageDeserialization(bad));
        }
    }
}
