/*
 * Checks TopicCodec building topic packets from options and params, reading a packet back into a
 * TopicImpl, and the "topicId|createTime" keys used for topics and refers. A second test shows
 * that TopicImpl equality depends only on the conversation id, topic id and create time.
 */
package com.netease.nimlib.v2.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;
import com.netease.nimlib.sdk.v2.topic.option.V2NIMTopicListOption;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMCreateTopicParams;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMUpdateTopicParams;
import com.netease.nimlib.v2.topic.model.TopicImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicCodecTest {

    @Test
    public void writesAndReadsTheTopicTags() {
        // The conversation id "2|t1" is split into tag 1 = 2 and tag 2 = t1; a token "tok" sets
        // 8=1 and is written to tag 9.
        assertEquals("{1=2, 2=t1, 3=10, 4=20, 6=5, 7=0, 8=1, 9=tok}", TopicCodec.toTopicListPacket(
                new V2NIMTopicListOption("2|t1", 10L, 20L, 5, V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_ASC, "tok")).toString());
        // A null direction writes the same 7=0 as ASC, and the empty token gives 8=0 with no tag
        // 9.
        assertEquals("{1=2, 2=t1, 3=10, 4=20, 6=5, 7=0, 8=0}", TopicCodec.toTopicListPacket(
                new V2NIMTopicListOption("2|t1", 10L, 20L, 5, null, "")).toString());
        // Tag 6 carries JSON with a server part (client id, server id and time, all as strings)
        // and a client part holding the topic name; tag 7 is the server extension.
        assertEquals("{1=1, 2=b, 6={\"server\":{\"clientId\":\"c\",\"serverId\":\"9\",\"time\":\"3\"},"
                        + "\"client\":{\"topicName\":\"n\"}}, 7=se}",
                TopicCodec.toCreateTopicPacket("1|b", new V2NIMCreateTopicParams("n", "se"), "9", "c", 3L).toString());
        // With null params the client part and extension are dropped, null ids become empty
        // strings, and tag 7 is written as null.
        assertEquals("{1=1, 2=b, 6={\"server\":{\"clientId\":\"\",\"serverId\":\"\",\"time\":\"0\"}}, 7=null}",
                TopicCodec.toCreateTopicPacket("1|b", null, null, null, 0L).toString());

        PacketProperty packet = new PacketProperty();
        packet.put(1, 2);
        packet.put(2, "t1");
        packet.put(3, 42L);
        // The same JSON layout the creation packet uses, so parseTopic reads the name and message
        // fields from it.
        packet.put(6, TopicCodec.buildExtensionJson("name", "cid", "99", 500L));
        packet.put(7, "se");
        packet.put(9, 1700L);
        packet.put(10, 1800L);
        TopicImpl topic = (TopicImpl) TopicCodec.parseTopic(packet);
        assertEquals("V2NIMTopic{conversationId='2|t1', topicId=42, topicName='name', messageClientId='cid', "
                + "messageServerId=99, messageTime=500, serverExtension='se', createTime=1700, updateTime=1800}", topic.toString());
        // The key joins topic id and create time: 42 and 1700 give "42|1700".
        assertEquals("42|1700", TopicCodec.toTopicKey(topic));
        // Ids and create time (tags 3 and 4) come from the topic; the new name and extension fill
        // tags 6 and 7.
        assertEquals("{1=2, 2=t1, 3=42, 4=1700, 6={\"server\":{\"clientId\":\"cid\",\"serverId\":\"99\",\"time\":\"500\"},"
                        + "\"client\":{\"topicName\":\"new\"}}, 7=se2}",
                TopicCodec.toUpdateTopicPacket(new V2NIMUpdateTopicParams(topic, "new", "se2")).toString());
        // With name and extension both null, tags 6 and 7 are left out entirely.
        assertEquals("{1=2, 2=t1, 3=42, 4=1700}",
                TopicCodec.toUpdateTopicPacket(new V2NIMUpdateTopicParams(topic, null, null)).toString());

        V2NIMTopicRefer refer = TopicCodec.parseTopicRefer("2|t1", "42|1700");
        assertEquals("42|1700", TopicCodec.toTopicReferKey(refer));
        assertEquals(42L, TopicCodec.parseTopicId("42|1700"));
        // A missing create time, three parts, a zero id or a non-numeric id all give null instead
        // of a refer.
        for (String bad : new String[]{"42|", "1|2|3", "0|5", "x|5"}) {
            assertNull(bad, TopicCodec.parseTopicRefer("2|t1", bad));
        }
        // An empty id part parses as 0 rather than throwing.
        assertEquals(0L, TopicCodec.parseTopicId("|42"));
    }

    @Test
    public void aTopicEqualsAnyReferWithItsConversationIdAndCreateTime() {
        // The second topic differs in name, message fields, update time and extension but shares
        // conversation id, topic id and create time, so it is equal with the same hash.
        V2NIMTopic topic = new TopicImpl("2|t1", 42L, "a", 0, "c", 0L, 1L, null, 1700L, 1L, null);
        V2NIMTopic renamed = new TopicImpl("2|t1", 42L, "b", 1, "d", 9L, 2L, "x", 1700L, 2L, "{}");
        assertEquals(topic, renamed);
        assertEquals(topic.hashCode(), renamed.hashCode());
        // Equality also holds across types, against a refer parsed from the same conversation and
        // key.
        assertEquals(topic, TopicCodec.parseTopicRefer("2|t1", "42|1700"));
        // Changing only the create time (1700 to 1701) or only the conversation id breaks
        // equality.
        assertNotEquals(topic, new TopicImpl("2|t1", 42L, "a", 0, "c", 0L, 1L, null, 1701L, 1L, null));
        assertNotEquals(topic, new TopicImpl("1|t1", 42L, "a", 0, "c", 0L, 1L, null, 1700L, 1L, null));
        // A topic never equals its own key string.
        assertNotEquals(topic, "42|1700");
        // This topic reports an empty message server id rather than null.
        assertEquals("", topic.getMessageServerId());
    }
}
