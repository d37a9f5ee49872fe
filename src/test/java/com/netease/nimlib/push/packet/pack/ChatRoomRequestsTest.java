/*
 * Table-driven checks of chat room request packing. Each row gives a request, its expected command
 * id, and the expected packed body as rendered by toString. A second test runs a RoomTalkTask and
 * checks the response its callback receives.
 */
package com.netease.nimlib.push.packet.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.chatroom.request.ChatRoomRequest;
import com.netease.nimlib.chatroom.request.ListQueueRequest;
import com.netease.nimlib.chatroom.request.PeekQueueRequest;
import com.netease.nimlib.chatroom.request.PollQueueRequest;
import com.netease.nimlib.chatroom.request.QueryTagMemberCountRequest;
import com.netease.nimlib.chatroom.request.RoomTalkRequest;
import com.netease.nimlib.chatroom.request.RoomTalkTask;
import com.netease.nimlib.chatroom.request.SetRoomMemberRequest;
import com.netease.nimlib.chatroom.request.TagTemporaryMuteRequest;
import com.netease.nimlib.chatroom.request.TemporaryMuteRequest;
import com.netease.nimlib.chatroom.request.UpdateChatRoomTagRequest;
import com.netease.nimlib.chatroom.request.UpdateLocationRequest;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomSpatialLocation;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomRequestsTest {

    @Test
    public void eachChatRoomRequestPacksItsCommandAndBody() {
        // Set before the location request is built. The options are shared and are not reset here.
        NimCore.getSdkOptions().enableChatRoomLocation = true;
        // The third argument is null, and the packed location below has keys 1, 2 and 4 only, so
        // the null field is left out.
        ChatRoomSpatialLocation location = new ChatRoomSpatialLocation(1.5, 2.0, null, 10.0);
        // In the tag-mute row, false packs as 3=0 and the empty fourth argument leaves no key 4.
        // In the tags row, the empty and null fields leave only keys 1 and 4.
        Object[][] rows = {
                {new ListQueueRequest(), 0x16, Collections.emptyList()},
                {new PeekQueueRequest(), 0x17, Collections.emptyList()},
                {new PollQueueRequest("k"), 0x15, Arrays.asList("k")},
                {new QueryTagMemberCountRequest("t"), 0x20, Arrays.asList("t")},
                {new SetRoomMemberRequest("a", 1, true, 2, "ext"), 0x0b, Arrays.asList("a", 1, true, 2, "ext")},
                {new TemporaryMuteRequest("a", 60L, true, "n"), 0x13, Arrays.asList("a", 60L, true, "n")},
                {new TagTemporaryMuteRequest("t", 60L, false, "", "nt"), 0x1E, Arrays.asList("{1=t, 2=60, 3=0, 5=nt}")},
                {new UpdateChatRoomTagRequest(new ChatRoomTagsInfo("tags", "", null, "e")), 34,
                        Arrays.asList("{1=tags, 4=e}")},
                {new UpdateLocationRequest(location), 33, Arrays.asList("{1=1.5, 2=2.0, 4=10.0}")},
        };
        for (Object[] row : rows) {
            ChatRoomRequest request = (ChatRoomRequest) row[0];
            String name = request.getClass().getSimpleName();
            // The command id is a byte, so the expected Integer is narrowed with byteValue before
            // comparing.
            assertEquals(name, ((Integer) row[1]).byteValue(), request.getCommandId());
            List<Object> body = request.packRequest().values;
            // Comparing strings lets plain lists and property maps be checked the same way.
            assertEquals(name, row[2].toString(), body.toString());
        }
        // The location request also carries service id 13.
        assertEquals(13, new UpdateLocationRequest(location).getServiceId());
    }

    @Test
    public void roomTalkTaskSendsTheMarkedMessageAndItsCallbackHearsTheServer() {
        PacketProperty property = new PacketProperty();
        property.put(1, "hello");
        Response[] answer = new Response[1];

        // The answer is read straight after run() returns true, so the callback must fire inside
        // run().
        assertTrue(new RoomTalkTask("room", new RoomTalkRequest(property), response -> answer[0] = response).run());

        assertEquals(200, answer[0].getResCode());
        // The response echoes the message's key 1 and adds 5=1, the mark the task puts on the
        // message.
        assertEquals("{1=hello, 5=1}", answer[0].getBody().toString());
    }
}
