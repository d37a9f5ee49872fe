/*
 * Chooses between two fixed service id bytes by API version.
 */
package com.netease.nimlib.v2.service;

public final class ServiceIds {
    private static final byte TEAM = 8;
    private static final byte TEAM_V2 = 28;

    private ServiceIds() {
    }

    /**
     * The team service under the given API version.
     */
    public static byte resolve(int apiVersion) {
        // Any version of 2 or more, e.g. 2 or 3, gives TEAM_V2; 1, 0 or negatives give TEAM.
        return apiVersion >= 2 ? TEAM_V2 : TEAM;
    }
}
