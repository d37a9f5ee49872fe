/*
 * Mutable header of a packet. It is filled field by field when a request is built, or all at once
 * by set() when PacketReader decodes one. codec.Packet reads it back through the getters in wire
 * order.
 */
package com.netease.nimlib.push.packet;

/**
 * A packet's header: service id, command id, the serial number the link gives it, flags and, in
 * a response, the result code.
 */
public class PacketHeader {
    private byte sid;
    private byte cid;
    /**
     * Package-private, so code in this package can assign the serial number directly; outside code
     * can only read it or clear it through reset().
     */
    short serialId;
    private short flag;
    /**
     * Starts as 200, so a header built for sending carries that code unless setResCode changes it.
     */
    private int resCode = 200;
    private int packetLength;

    public PacketHeader() {
    }

    public PacketHeader(byte sid, byte cid) {
        this.sid = sid;
        this.cid = cid;
    }

    /**
     * Clears the serial number, so the packet is numbered afresh when it is sent again.
     */
    public void reset() {
        serialId = 0;
    }

    public byte getSid() {
        return sid;
    }

    public byte getCid() {
        return cid;
    }

    public short getSerialId() {
        return serialId;
    }

    public short getFlag() {
        return flag;
    }

    public void setFlag(short flag) {
        this.flag = flag;
    }

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public int getPacketLength() {
        return packetLength;
    }

    /**
     * The bytes after the length prefix: this header's fixed part and the body.
     */
    public void setPacketLength(int packetLength) {
        this.packetLength = packetLength;
    }

    /**
     * The fixed part after the length prefix: sid, cid, serial id, flag and result code.
     */
    public int getHeaderLength() {
        // Sums the fixed fields that follow the length varint: 1 byte sid, 1 byte cid, 2 bytes
        // serial id, 2 bytes flag and 2 bytes result code.
        return 8;
    }

    /**
     * Fills this header from the fields PacketReader read.
     */
    public void set(int packetLength, byte sid, byte cid, short serialId, short flag, int resCode) {
        // Takes every field at once, so a decoded header never mixes old and new values.
        this.packetLength = packetLength;
        this.sid = sid;
        this.cid = cid;
        this.serialId = serialId;
        this.flag = flag;
        this.resCode = resCode;
    }

    @Override
    public String toString() {
        return "PacketHeader{sid=" + sid + ", cid=" + cid + ", serialId=" + serialId + ", flag=" + flag
                + ", resCode=" + resCode + ", length=" + packetLength + "}";
    }
}
