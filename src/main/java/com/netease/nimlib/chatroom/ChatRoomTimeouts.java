/*
 * Picks a timeout in milliseconds from a time-zone ID: 2000 when RegionMatcher.matchesTimeZone
 * accepts it, 4000 when it does not, and 3000 for a null or empty ID on the OrDefault path.
 */
package com.netease.nimlib.chatroom;

import com.netease.nimlib.util.RegionMatcher;

import java.util.TimeZone;

public final class ChatRoomTimeouts {

    private static final int MATCHED_ZONE_TIMEOUT_MS = 2000;
    private static final int OTHER_ZONE_TIMEOUT_MS = 4000;
    private static final int NO_ZONE_TIMEOUT_MS = 3000;

    public static int timeoutForZoneOrDefault(String tz) {
        if (tz == null || tz.length() == 0) {
            return NO_ZONE_TIMEOUT_MS;
        }
        return RegionMatcher.matchesTimeZone(tz)
                ? MATCHED_ZONE_TIMEOUT_MS
                : OTHER_ZONE_TIMEOUT_MS;
    }

    public static int defaultTimeout() {
        return timeoutForZone(TimeZone.getDefault().getID());
    }
    /**
     * Unlike timeoutForZoneOrDefault, this passes null or empty IDs straight to RegionMatcher, so
     * defaultTimeout and currentTimeout can differ only for an empty default zone ID.
     */
    public static int timeoutForZone(String tz) {
        return RegionMatcher.matchesTimeZone(tz)
                ? MATCHED_ZONE_TIMEOUT_MS
                : OTHER_ZONE_TIMEOUT_MS;
    }

    public static int currentTimeout() {
        return timeoutForZoneOrDefault(TimeZone.getDefault().getID());
    }
}
