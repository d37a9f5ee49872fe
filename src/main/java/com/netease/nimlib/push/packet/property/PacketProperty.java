/*
 * A map from integer tags to string values. Numbers are stored as their decimal text and parsed
 * back on read. The entries are kept sorted, so tags() always iterates in ascending tag order, and
 * an encoder walking it writes tags in a stable order.
 */
package com.netease.nimlib.push.packet.property;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A packet's tagged property map: values are kept as strings under their integer tags.
 */
public class PacketProperty {
    private final Map<Integer, String> values = new TreeMap<>();

    /**
     * A second put with the same tag replaces the earlier value.
     */
    public void put(int tag, String value) {
        values.put(tag, value);
    }

    public void put(int tag, int value) {
        values.put(tag, String.valueOf(value));
    }

    public void put(int tag, long value) {
        values.put(tag, String.valueOf(value));
    }

    /**
     * Stored as Double text, for example "1.5", which getInteger and getLong can't parse.
     */
    public void put(int tag, double value) {
        values.put(tag, String.valueOf(value));
    }

    public boolean has(int tag) {
        return values.containsKey(tag);
    }

    public String getString(int tag) {
        return values.get(tag);
    }

    public int getInteger(int tag) {
        String value = values.get(tag);
        // A missing or empty value reads as 0. Text that isn't an integer, such as "1.5", throws
        // NumberFormatException.
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public long getLong(int tag) {
        String value = values.get(tag);
        return value == null || value.isEmpty() ? 0L : Long.parseLong(value);
    }

    public int size() {
        return values.size();
    }

    public Set<Integer> tags() {
        // A live view backed by the map, so putting a new tag while iterating it fails.
        return values.keySet();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
