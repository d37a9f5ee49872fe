/*
 * ParsedResponse pairs a received packet's header with a reader positioned at its body.
 */
package com.netease.nimlib.biz.response;

import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReader;

public class ResponseContainer {
    /**
     * A received packet: its header read, the reader standing at its body.
     */
    public static class ParsedResponse {
        public PacketHeader header;
        public PacketReader reader;
    }
}
