/*
 * Joins lines with a separator; an empty list yields an empty string.
 */
package com.netease.yunxin.artemis.Network.websocket.util;

import java.util.List;

public final class LineJoiner {
    private LineJoiner() {
    }

    public static String join(List<String> lines, String separator) {
        return String.join(separator, lines);
    }
}
