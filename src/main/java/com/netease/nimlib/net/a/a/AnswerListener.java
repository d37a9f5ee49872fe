/*
 * Callback that NetRequest.deliverAnswer calls with the answer text.
 */
package com.netease.nimlib.net.a.a;

/**
 * Hears the answer a network request gave.
 */
public interface AnswerListener {
    void onAnswer(String answer);
}
