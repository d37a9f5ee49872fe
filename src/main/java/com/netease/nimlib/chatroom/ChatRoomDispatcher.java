package com.netease.nimlib.chatroom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Queues each room's tasks until that room's link sends them.
 */
public class ChatRoomDispatcher {
    private static final ChatRoomDispatcher INSTANCE = new ChatRoomDispatcher();

    final Map<String, List<ChatRoomTask>> pending = new HashMap<>();

    public static ChatRoomDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void dispatch(ChatRoomTask task, String roomId) {
        List<ChatRoomTask> tasks = pending.get(roomId);
        if (tasks == null) {
            tasks = new ArrayList<>();
            pending.put(roomId, tasks);
        }
        tasks.add(task);
    }
}
