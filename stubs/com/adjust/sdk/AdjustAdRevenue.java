// Stand-in for the Adjust SDK's AdjustAdRevenue: an ad revenue event.
package com.adjust.sdk;

public class AdjustAdRevenue {
}
