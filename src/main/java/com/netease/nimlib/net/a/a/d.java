package com.netease.nimlib.net.a.a;

/**
 * A network request whose answer is handed to its listener.
 */
public final class d {
    public static void deliverAnswer(d request, e_2 listener, String answer) {
        listener.onAnswer(answer);
    }
}
