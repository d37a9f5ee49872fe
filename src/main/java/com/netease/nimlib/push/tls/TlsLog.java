/*
 * Adds the tls tag and the current thread's name in front of a log message.
 */
package com.netease.nimlib.push.tls;

final class TlsLog {
    private TlsLog() {
    }

    static String format(String message) {
        return "[tls][" + Thread.currentThread().getName() + "] " + message;
    }
}
