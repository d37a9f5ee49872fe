/*
 * Holds the outcome of one enter-room request in final fields: response, code, exception, failure
 * text, URL, enter data, RoomRequest, and start and end times. Running it replays them into the
 * static HttpCallbackAdapter.dispatchEnterRoom.
 */
package com.netease.nimlib.chatroom;

import com.netease.nimlib.chatroom.ChatRoomLinkResolver.RoomRequest;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

/**
 * 携带进房回调参数的任务，执行时调用 {@code HttpCallbackAdapter.dispatchEnterRoom}。
 */
public final class EnterRoomCallbackTask implements Runnable {

    public final HttpCallbackAdapter target;
    public final String response;
    public final int code;
    public final Throwable exception;
    public final String failureString;
    public final String url;
    public final EnterChatRoomData enterRoomData;
    public final RoomRequest roomRequest;
    public final long startTime;
    public final long endTime;

    /**
     * No argument is checked, so nulls pass straight through to dispatchEnterRoom.
     */
    public EnterRoomCallbackTask(HttpCallbackAdapter target, String response, int code, Throwable exception,
                                 String failureString, String url, EnterChatRoomData enterRoomData, RoomRequest roomRequest,
                                 long startTime, long endTime) {
        this.target = target;
        this.response = response;
        this.code = code;
        this.exception = exception;
        this.failureString = failureString;
        this.url = url;
        this.enterRoomData = enterRoomData;
        this.roomRequest = roomRequest;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        // run does no work of its own, so whichever thread executes the task is where
        // dispatchEnterRoom runs.
        HttpCallbackAdapter.dispatchEnterRoom(target, response, code, exception, failureString, url,
                enterRoomData, roomRequest, startTime, endTime);
    }
}
