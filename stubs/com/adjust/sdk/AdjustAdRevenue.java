// Stand-in for the Adjust SDK's AdjustAdRevenue: an ad revenue event from a source.
package com.adjust.sdk;

public class AdjustAdRevenue {
    public final String source;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }
}
