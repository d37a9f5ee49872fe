package com.netease.nimlib.push.packet;

/**
 * A packet's header: service id, command id and the serial number the link gives it.
 */
public class PacketHeader {
    private final byte sid;
    private final byte cid;
    short serialId;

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
}
