/*
 * Wraps a request as a task whose timeout comes from the SDK options, converted from milliseconds
 * to whole seconds.
 */
package com.netease.nimlib.biz.callback;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.task.RequestTask;
import com.netease.nimlib.biz.task.TaskOptions;

/**
 * A request and what to do with the server's response to it, sent with the SDK's timeout.
 */
public class RequestCallback extends RequestTask {
    public RequestCallback(Request request) {
        // Integer division truncates: 9500 ms gives 9, and anything under 1000 ms gives 0.
        super(request, new TaskOptions(0, NimCore.getSdkOptions().getTimeoutMillis() / 1000));
    }

    @Override
    public void onResponse(Response response) {
    }
}
