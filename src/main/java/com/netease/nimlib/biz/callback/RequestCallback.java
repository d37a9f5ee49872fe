package com.netease.nimlib.biz.callback;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.response.Response;

/**
 * A request and what to do with the server's response to it.
 */
public class RequestCallback {
    private final Request request;

    public RequestCallback(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void onResponse(Response response) {
    }
}
