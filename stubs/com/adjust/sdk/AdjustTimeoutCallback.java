// Stand-in for the Adjust SDK's attribution request with a time-out: the listener waiting for its answer.
package com.adjust.sdk;

public class AdjustTimeoutCallback {
    private OnAttributionReadListener onAttributionReadListener;

    public OnAttributionReadListener getOnAttributionReadListener() {
        return onAttributionReadListener;
    }

    public void setOnAttributionReadListener(OnAttributionReadListener listener) {
        onAttributionReadListener = listener;
    }
}
