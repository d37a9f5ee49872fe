/*
 * Callback interface through which a TLS probe reports its stages, errors, the raw request and
 * response bytes, and the decoded response header.
 */
package com.netease.nimlib.push.tls;

import com.netease.nimlib.push.packet.PacketHeader;

/**
 * Hears a TLS probe's stages and the bytes it exchanged.
 */
public interface ProbeCallback {
    void onStage(String stage);

    void onError(String message);

    void onRequestData(byte[] data);

    void onResponseData(byte[] data);

    void onResponseHeader(PacketHeader header);
}
