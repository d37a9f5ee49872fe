/*
 * Answers whether a time zone id is one of a fixed set of ids, by exact, case-sensitive match.
 */
package com.netease.nimlib.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells whether a time zone lies in mainland China.
 */
public final class RegionMatcher {
    private static final Set<String> CHINA_TIME_ZONES = new HashSet<>(Arrays.asList(
            "Asia/Shanghai", "Asia/Chongqing", "Asia/Chungking", "Asia/Harbin", "Asia/Urumqi",
            "Asia/Kashgar", "PRC", "CTT"));

    private RegionMatcher() {
    }

    public static boolean matchesTimeZone(String timeZoneId) {
        // Null answers false, and so does an offset form such as "GMT+08:00", since only listed
        // ids match.
        return timeZoneId != null && CHINA_TIME_ZONES.contains(timeZoneId);
    }
}
