/*
 * Sends a chat room message built from a RoomTalkRequest. The task keeps the request's property;
 * each run adds a value to it, resets the request header and hands the task to the chat room
 * dispatcher for its room.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.biz.callback.TaskCallback;
import com.netease.nimlib.chatroom.ChatRoomDispatcher;
import com.netease.nimlib.chatroom.ChatRoomTask;
import com.netease.nimlib.push.packet.property.PacketProperty;

/**
 * Task:发送聊天室消息
 */

public class RoomTalkTask extends ChatRoomTask{

    private PacketProperty property;

    public RoomTalkTask(String id, RoomTalkRequest request, TaskCallback callback) {
        super(id, request, callback);
        property = request.getProperty();
    }

    @Override
    public boolean run() {
        // The property is shared with the request, so key 5 set to 1 here is part of whatever
        // packet the request builds after dispatch.
        property.put(5, 1);
        request.getHeader().reset();
        ChatRoomDispatcher.getInstance().dispatch(this, roomId);
        return true;
    }
}
