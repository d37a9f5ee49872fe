/*
 * Interface through which a task's requester receives the server's Response once the task
 * finishes.
 */
package com.netease.nimlib.biz.callback;

import com.netease.nimlib.biz.response.Response;

/**
 * Told of a task's result.
 */
public interface TaskCallback {
    void onResponse(Response response);
}
