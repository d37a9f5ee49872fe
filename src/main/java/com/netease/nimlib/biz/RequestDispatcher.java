package com.netease.nimlib.biz;

import com.netease.nimlib.ImLoginState;
import com.netease.nimlib.biz.task.RequestTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends requests over the IM link; without a logged-in link a request is refused.
 */
public class RequestDispatcher {
    private static final RequestDispatcher instance = new RequestDispatcher();

    final List<RequestTask> sent = new ArrayList<>();

    public static RequestDispatcher getInstance() {
        return instance;
    }

    public synchronized boolean send(RequestTask task) {
        if (!ImLoginState.isLoggedIn()) {
            return false;
        }
        sent.add(task);
        return true;
    }
}
