/*
 * Passes an answer string to its listener at once, on the calling thread.
 */
package com.netease.nimlib.net.a.a;

/**
 * A network request whose answer is handed to its listener.
 */
public final class NetRequest {
    public static void deliverAnswer(NetRequest request, AnswerListener listener, String answer) {
        listener.onAnswer(answer);
    }
}
