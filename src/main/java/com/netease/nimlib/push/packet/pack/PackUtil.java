/*
 * Writes a string list into a pack.Packet as a count followed by each item. Null and an empty list
 * encode identically.
 */
package com.netease.nimlib.push.packet.pack;

import java.util.List;

public final class PackUtil {
    private PackUtil() {
    }

    /**
     * A list goes out as its size followed by its items; a null list as size 0.
     */
    public static void putStringList(Packet packet, List<String> list) {
        packet.putInt(list == null ? 0 : list.size());
        if (list != null) {
            for (String item : list) {
                packet.putString(item);
            }
        }
    }
}
