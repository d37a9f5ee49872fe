/*
 * Response that exposes the JSON text of a chat-room link answer.
 */
package com.netease.nimlib.push.protocol.response;

import com.netease.nimlib.biz.response.Response;

/**
 * The IM link's answer to a chat-room link request: an LBS-style JSON body.
 */
public class RoomLinkResponse extends Response {
    private String json;

    public String getJson() {
        return json;
    }
}
