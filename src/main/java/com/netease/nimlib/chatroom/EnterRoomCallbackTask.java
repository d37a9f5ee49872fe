package com.netease.nimlib.chatroom;

import com.netease.nimlib.chatroom.ChatRoomLinkResolver.RoomRequest;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

/**
 * 携带进房回调参数的任务，执行时调用 {@code HttpCallbackAdapter.dispatchEnterRoom}。
 */
public final class EnterRoomCallbackTask implements Runnable {

    /**
     * All arguments are fixed at construction, and run() forwards them unchanged in the same
     * order.
     */
    public final HttpCallbackAdapter target;
    public final String reason;
    public final int code;
    public final Throwable exception;
    public final String account;
    public final String appKey;
    public final EnterChatRoomData enterData;
    public final RoomRequest stage;
    public final long startTimeMillis;
    public final long elapsedMillis;

    public EnterRoomCallbackTask(HttpCallbackAdapter target, String reason, int code, Throwable exception,
                                 String account, String appKey, EnterChatRoomData enterData, RoomRequest stage,
                                 long startTimeMillis, long elapsedMillis) {
        this.target = target;
        this.reason = reason;
        this.code = code;
        this.exception = exception;
        this.account = account;
        this.appKey = appKey;
        this.enterData = enterData;
        this.stage = stage;
        this.startTimeMillis = startTimeMillis;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public final void run() {
        // Nothing stops a second run() call, so each call dispatches the same enter-room callback
        // again.
        HttpCallbackAdapter.dispatchEnterRoom(target, reason, code, exception, account, appKey,
                enterData, stage, startTimeMillis, elapsedMillis);
    }
}
