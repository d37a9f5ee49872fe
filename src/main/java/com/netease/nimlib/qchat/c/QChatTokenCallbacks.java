/*
 * Holds the callback that receives a QChat token request's result code.
 */
package com.netease.nimlib.qchat.c;

/**
 * QChat token callbacks.
 */
public final class QChatTokenCallbacks {
    private QChatTokenCallbacks() {
    }

    public interface TokenCallback {
        void onGetQChatToken(int code);
    }
}
