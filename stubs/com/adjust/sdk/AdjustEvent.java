// Stand-in for the Adjust SDK's AdjustEvent: an event under its token.
package com.adjust.sdk;

public class AdjustEvent {
    public String eventToken;
}
