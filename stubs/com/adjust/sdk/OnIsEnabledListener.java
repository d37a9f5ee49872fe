// Stand-in for the Adjust SDK's isEnabled callback.
package com.adjust.sdk;

public interface OnIsEnabledListener {
    void onIsEnabledRead(boolean isEnabled);
}
