// Stand-in for the Adjust SDK's AdjustEvent: an event whose purchase is verified and tracked.
package com.adjust.sdk;

public class AdjustEvent {
}
