/*
 * Builds a byte stream by appending fields in call order to one growing buffer. The caller must
 * call put(header) before put(property) or raw buffers, because the reader expects the same order.
 * getBuffer() snapshots everything written so far.
 */
package com.netease.nimlib.push.packet.codec;

import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.property.PacketProperty;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Encodes a packet to bytes: a header is its length as a varint, then sid, cid, serial id (2
 * bytes), flag (2 bytes) and result code (2 bytes); a property is its entry count as a varint, then
 * per entry the tag as a varint and the value as a varint length and UTF-8 bytes.
 */
public class Packet {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public Packet put(PacketHeader header) {
        // The length goes first as a varint, so a small length such as 100 costs one byte.
        putVarint(header.getPacketLength());
        out.write(header.getSid());
        out.write(header.getCid());
        putShort(header.getSerialId());
        putShort(header.getFlag());
        // Only the low 16 bits of the result code are written. PacketReader reads them back as 0
        // to 65535.
        putShort((short) header.getResCode());
        return this;
    }

    public Packet put(PacketProperty property) {
        putVarint(property.size());
        for (int tag : property.tags()) {
            putVarint(tag);
            // A null value is written as zero bytes, so null and an empty string encode the same.
            byte[] value = property.getString(tag) == null ? new byte[0]
                    : property.getString(tag).getBytes(StandardCharsets.UTF_8);
            putVarint(value.length);
            out.write(value, 0, value.length);
        }
        return this;
    }

    public Packet put(ByteBuffer buffer) {
        // The duplicate has its own position, so reading it leaves the caller's buffer position
        // untouched.
        ByteBuffer copy = buffer.duplicate();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public ByteBuffer getBuffer() {
        // Wraps a fresh copy of the bytes, so later writes don't change a buffer already returned.
        return ByteBuffer.wrap(out.toByteArray());
    }

    private void putShort(short value) {
        // Big-endian, high byte first, which matches ByteBuffer's default order used by
        // PacketReader.
        out.write((value >> 8) & 0xff);
        out.write(value & 0xff);
    }

    private void putVarint(int value) {
        // Seven bits per byte, lowest first, with the top bit marking that more follow. For 300,
        // the first byte is 44|0x80 = 0xAC, then 300>>>7 = 2 is written as 0x02.
        while ((value & ~0x7f) != 0) {
            out.write((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
