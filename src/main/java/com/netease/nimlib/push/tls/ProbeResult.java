/*
 * Immutable result of a TLS probe. A code of 0 means success and a negative code means failure.
 * The parsed reply is present only when create was given one.
 */
package com.netease.nimlib.push.tls;

import com.netease.nimlib.biz.response.ResponseContainer.ParsedResponse;

/**
 * A TLS probe's outcome: 0 or a negative failure code, a message and, on success, the reply.
 */
public class ProbeResult {
    public final int code;
    public final String message;
    public final ParsedResponse response;

    private ProbeResult(int code, String message, ParsedResponse response) {
        this.code = code;
        this.message = message;
        this.response = response;
    }

    public static ProbeResult create(int code, String message, ParsedResponse response) {
        return new ProbeResult(code, message, response);
    }

    public static ProbeResult create(int code, String message) {
        // Failure results use this overload, so the response is null here.
        return new ProbeResult(code, message, null);
    }
}
