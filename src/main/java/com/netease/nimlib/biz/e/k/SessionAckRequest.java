package com.netease.nimlib.biz.e.k;

/**
 * A session read-ack request; its answer comes back as packet properties.
 */
public class SessionAckRequest {
}
