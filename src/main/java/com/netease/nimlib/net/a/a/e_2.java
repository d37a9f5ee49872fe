package com.netease.nimlib.net.a.a;

/**
 * Hears the answer a network request gave.
 */
public interface e_2 {
    void onAnswer(String answer);
}
