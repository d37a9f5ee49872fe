/*
 * Carries a room's link address list and an error text, both set from outside. The result code
 * comes from Response.
 */
package com.netease.nimlib.push.protocol.response;

import com.netease.nimlib.biz.response.Response;

import java.util.List;

/**
 * A chat room's link addresses, from the IM server or the app.
 */
public class RoomTokenResponse extends Response {
    private List<String> links;
    private String errorMessage;

    public List<String> getLinks() {
        return links;
    }

    public void setLinks(List<String> links) {
        this.links = links;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // Logs the inherited result code beside the links and the error, so a failed answer shows
        // why.
        return "RoomTokenResponse{code=" + getResCode() + ", links=" + links + ", error=" + errorMessage + "}";
    }
}
