package com.netease.nimlib.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Application service region. Defines the region the app service belongs to (e.g., mainland China, Singapore).
 *
 * Currently supports mainland China (CN) and Singapore (SG).
 */
public enum NIMAppServiceRegion
{
    /** Default/unspecified. */
    NIMAppServiceRegionUnspecified(0, null),
    /** Mainland China. */
    NIMAppServiceRegionCN(1, ServerRegion.CN),
    /** Singapore (海外). */
    NIMAppServiceRegionSG(2, ServerRegion.SG);

	/**
	 * These expose the nested constants publicly; the enclosing enum may read ServerRegion's
	 * private fields.
	 */
	public static final String SERVER_REGION_CN = ServerRegion.CN;
    public static final String SERVER_REGION_SG = ServerRegion.SG;

    /**
     * Default region used when none is specified.
     */
    @NonNull
    public static final NIMAppServiceRegion DEFAULT = NIMAppServiceRegionUnspecified;

    /**
     * Unknown codes map to DEFAULT instead of throwing, e.g. fromValue(3) returns
     * NIMAppServiceRegionUnspecified.
     */
    @NonNull
    public static NIMAppServiceRegion fromValue(int value)
    {
        // Each region needs its own numeric value, since the first match wins.
        for (NIMAppServiceRegion region : values())
        {
            if (region.value == value)
            {
                return region;
            }
        }
        return DEFAULT;
    }

    /**
     * Numeric value of the region.
     */
    private final int value;

    /**
     * Region encoding on the server side (e.g., "CN", "SG"). Nullable if not specified.
     */
    @Nullable
    private final String serverRegion;

    NIMAppServiceRegion(int value, @Nullable String serverRegion)
    {
        this.value = value;
        this.serverRegion = serverRegion;
    }

    /**
     * @return numeric value of the region
     */
    public int getValue()
    {
        return value;
    }

    /**
     * @return true when server region string is available
     */
    public boolean hasServerRegion()
    {
        return serverRegion != null;
    }

    /**
     * @return server side region string (CN/SG), or null when unspecified
     */
    @Nullable
    public String toServerRegion()
    {
        return serverRegion;
    }

    /**
     * Holding the strings in a nested class lets the enum constants, which must come first, name
     * them without forward-referencing the enum's own static fields.
     */
    public static final class ServerRegion
    {
        private static final String CN = "CN";
        private static final String SG = "SG";

        private ServerRegion()
        {
        }
    }
}
