/*
 * Holds the A/B switches and link-config strings as volatile statics, so a read on any thread sees
 * the latest value; this class only exposes getters. The booleans start false except
 * lbsCallbackOnHandler, which starts true.
 */
package com.netease.nimlib.abtest;

/**
 * The A/B switches the SDK reads; each holds its default until the server's config sets it.
 */
public final class AbTestConfig {
    private static volatile boolean roomLinkFromImLink;
    private static volatile boolean lbsDt;
    private static volatile boolean lbsCallbackOnHandler = true;
    /**
     * Null until set, like the other two config strings, so callers must handle a missing config.
     */
    private static volatile String imLbsLinkConfig;
    private static volatile String lbsLinkConfig;
    private static volatile String linkConfig;

    private AbTestConfig() {
    }

    public static boolean isRoomLinkFromImLinkEnabled() {
        return roomLinkFromImLink;
    }

    public static boolean isLbsDtEnabled() {
        return lbsDt;
    }

    public static boolean isLbsCallbackOnHandler() {
        return lbsCallbackOnHandler;
    }

    /**
     * Counts per link type for the IM-link answer, e.g. [{"type":"tcp","count":2}].
     */
    public static String getImLbsLinkConfig() {
        return imLbsLinkConfig;
    }

    public static String getLbsLinkConfig() {
        return lbsLinkConfig;
    }

    public static String getLinkConfig() {
        return linkConfig;
    }
}
