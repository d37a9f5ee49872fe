/*
 * An ordered list of request values in a single flat sequence, whose position carries meaning. The
 * put overloads box each value, so its Java type records which overload wrote it. The putX names
 * are aliases for those overloads.
 */
package com.netease.nimlib.push.packet.pack;

import com.netease.nimlib.push.packet.property.PacketProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A request body: the values written, in the order the server reads them by position.
 */
public class Packet {
    /**
     * Package-private so helpers in this package can reach the values; getValues also returns this
     * live list, not a copy.
     */
    final List<Object> values = new ArrayList<>();

    public List<Object> getValues() {
        return values;
    }

    public Packet put(PacketProperty property) {
        values.add(property);
        return this;
    }

    public Packet put(String value) {
        values.add(value);
        return this;
    }

    public Packet put(int value) {
        values.add(value);
        return this;
    }

    public Packet put(long value) {
        values.add(value);
        return this;
    }

    public Packet put(boolean value) {
        values.add(value);
        return this;
    }

    /**
     * An id travels as its numeric value.
     */
    public Packet putId(String id) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric id, so the id must
        // be all digits.
        return put(Long.parseLong(id));
    }

    public Packet putString(String value) {
        return put(value);
    }

    public Packet putInt(int value) {
        return put(value);
    }

    public Packet putLong(long value) {
        return put(value);
    }

    public Packet putBoolean(boolean value) {
        return put(value);
    }

    public Packet putProperty(PacketProperty property) {
        return put(property);
    }
}
