/*
 * Logs, through NimApiLogger, the result code of an account's QChat token request.
 */
package com.netease.nimlib.qchat.c;

import com.netease.nimlib.log.NimApiLogger;

/**
 * Fetches the QChat login token of an account.
 */
public final class QChatTokenFetcher {
    /**
     * Logs the answer code of the account's token request.
     */
    public static void logTokenAnswer(QChatTokenFetcher fetcher, String account, int code) {
        // The fetcher appears through its toString.
        NimApiLogger.log("QChatToken", "token of " + account + " answered " + code + " in " + fetcher);
    }
}
