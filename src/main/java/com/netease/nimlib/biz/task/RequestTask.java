/*
 * Pairs a Request with its TaskOptions and lets the subclass handle the server's Response when it
 * arrives.
 */
package com.netease.nimlib.biz.task;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.response.Response;

/**
 * A request sent over the IM link, told of the server's response.
 */
public abstract class RequestTask {
    public final Request request;
    public final TaskOptions options;

    public RequestTask(Request request, TaskOptions options) {
        this.request = request;
        this.options = options;
    }

    public abstract void onResponse(Response response);
}
