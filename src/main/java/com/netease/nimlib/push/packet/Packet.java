/*
 * A sent or received packet, known through its header.
 */
package com.netease.nimlib.push.packet;

/**
 * A packet the SDK sends or receives, by its header.
 */
public interface Packet {
    PacketHeader getHeader();
}
