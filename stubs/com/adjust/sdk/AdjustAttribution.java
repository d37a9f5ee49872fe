// Stand-in for the Adjust SDK's AdjustAttribution: an install's attribution.
package com.adjust.sdk;

public class AdjustAttribution {
}
