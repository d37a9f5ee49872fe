/*
 * Base for chat-room work: a task binds a room id, the request to send and the callback that
 * receives the Response. ChatRoomDispatcher reads the request and callback fields directly, and
 * subclasses define run.
 */
package com.netease.nimlib.chatroom;

import com.netease.nimlib.biz.callback.TaskCallback;
import com.netease.nimlib.chatroom.request.ChatRoomRequest;

/**
 * A request bound for one chat room, with the callback that hears its result.
 */
public abstract class ChatRoomTask {
    protected final String roomId;
    protected final ChatRoomRequest request;
    protected final TaskCallback callback;

    public ChatRoomTask(String roomId, ChatRoomRequest request, TaskCallback callback) {
        this.roomId = roomId;
        this.request = request;
        this.callback = callback;
    }

    public abstract boolean run();
}
