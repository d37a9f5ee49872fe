/*
 * Runs a chat-room task as one synchronous round trip. It packs the task's request, hands the
 * account, ids and values to IMServer, wraps the reply's code and body in a Response, and calls
 * the task's callback.
 */
package com.netease.nimlib.chatroom;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.server.IMServer;

/**
 * Sends each room task's request to the IM server and hands the server's response to the task's callback.
 */
public class ChatRoomDispatcher {
    private static final ChatRoomDispatcher INSTANCE = new ChatRoomDispatcher();

    public static ChatRoomDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized on the singleton, so the callback runs on the calling thread while no other
     * dispatch can start.
     */
    public synchronized void dispatch(ChatRoomTask task, String roomId) {
        IMServer.Reply reply = IMServer.getInstance().handle(NimCore.getAccount(), task.request.getServiceId(),
                task.request.getCommandId(), task.request.packRequest().getValues());
        Response response = new Response();
        response.init(reply.code, reply.body);
        task.callback.onResponse(response);
    }
}
