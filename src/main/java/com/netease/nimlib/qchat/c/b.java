package com.netease.nimlib.qchat.c;

/**
 * QChat token callbacks.
 */
public final class b {
    private b() {
    }

    public interface a_2 {
        void onGetQChatToken(int code);
    }
}
