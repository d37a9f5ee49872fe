/*
 * Bridges the HTTP client's callback to the resolver. It stamps the end time as soon as the client
 * responds, then either posts handling onto the resolver's lazily created ChatRoomLbs handler or
 * runs it inline, depending on the flag captured when the request was sent.
 */
package com.netease.nimlib.chatroom;

import com.netease.nimlib.net.http.client.NimHttpClient;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.util.CallbackUtils;

class HttpCallbackAdapter implements NimHttpClient.Callback {

    final ChatRoomLinkResolver resolver;
    final String lbsUrl;
    final EnterChatRoomData data;
    final ChatRoomLinkResolver.RoomRequest roomRequest;
    final long startTime;
    final boolean postToHandler;

    public HttpCallbackAdapter(ChatRoomLinkResolver resolver, String lbsUrl, EnterChatRoomData data, ChatRoomLinkResolver.RoomRequest roomRequest, long startTime, boolean postToHandler) {
        this.resolver = resolver;
        this.lbsUrl = lbsUrl;
        this.data = data;
        this.roomRequest = roomRequest;
        this.startTime = startTime;
        this.postToHandler = postToHandler;
    }

    @Override
    public void onResponse(final String response, final int code, final Throwable exception, final String failureString) {
        // The end time is taken before posting, so time spent waiting in the handler queue is not
        // counted in the recorded duration.
        final long endTime = CallbackUtils.now();

        Runnable handleTask = new Runnable() {
            @Override
            public void run() {
                HttpCallbackAdapter.this.handleResponse(response, code, exception, failureString, lbsUrl, data, roomRequest, startTime, endTime);
            }
        };

        if (postToHandler) {
            ChatRoomLinkResolver.getHandler(resolver).post(handleTask);
        } else {
            handleTask.run();
        }
    }

    @Override
    public void onFailure(String response, int code, Throwable throwable) {
        // Failures take the same path with an empty failure string, so the resolver sees a single
        // entry point for both outcomes.
        onResponse(response, code, throwable, "");
    }

    /**
     * Static entry that handles a response synchronously on the caller's thread, regardless of
     * postToHandler.
     */
    static void dispatchEnterRoom(HttpCallbackAdapter target, String response, int code, Throwable exception, String failureString, String url,
                                  EnterChatRoomData enterRoomData, ChatRoomLinkResolver.RoomRequest roomRequest, long startTime, long endTime) {
        target.handleResponse(response, code, exception, failureString, url, enterRoomData, roomRequest, startTime, endTime);
    }

    private void handleResponse(String response, int code, Throwable exception, String failureString, String url,
                                EnterChatRoomData enterRoomData, ChatRoomLinkResolver.RoomRequest roomRequest, long startTime, long endTime) {
        // Goes through the resolver's static bridge because the handling method itself is private.
        ChatRoomLinkResolver.handleLbsHttpResponse(resolver, response, code, exception, failureString, url, enterRoomData, roomRequest, startTime, endTime);
    }
}
