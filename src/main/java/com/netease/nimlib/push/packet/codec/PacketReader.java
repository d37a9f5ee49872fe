/*
 * Decodes a header from a byte array in the order codec.Packet writes it. Reading is sequential
 * from one ByteBuffer, and truncated input throws BufferUnderflowException.
 */
package com.netease.nimlib.push.packet.codec;

import com.netease.nimlib.push.packet.PacketHeader;

import java.nio.ByteBuffer;

/**
 * Reads what Packet wrote, in the same order.
 */
public class PacketReader {
    private final ByteBuffer buffer;

    public PacketReader(byte[] data) {
        buffer = ByteBuffer.wrap(data);
    }

    public void read(PacketHeader header) {
        int length = readVarint();
        byte sid = buffer.get();
        byte cid = buffer.get();
        short serialId = buffer.getShort();
        short flag = buffer.getShort();
        // Masking turns the signed short into 0 to 65535, so a code above 32767 doesn't come out
        // negative.
        int resCode = buffer.getShort() & 0xffff;
        header.set(length, sid, cid, serialId, flag, resCode);
    }

    private int readVarint() {
        int value = 0;
        int shift = 0;
        int b;
        do {
            b = buffer.get() & 0xff;
            // Each byte adds its low 7 bits at the next shift. Bytes 0xAC 0x02 give 44 + (2<<7) =
            // 300.
            value |= (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }
}
