/*
 * Delivers a null attribution to the listener held by the wrapped holder's AdjustTimeoutCallback,
 * then clears that listener.
 */
package com.adjust.sdk;

public final class AttributionReadNotifier implements Runnable {
    public final ActivityHandler$m attributionHolder;

    public AttributionReadNotifier(ActivityHandler$m attributionHolder) {
        this.attributionHolder = attributionHolder;
    }

    @Override
    public final void run() {
        AdjustTimeoutCallback adjust = attributionHolder.val$a;
        OnAttributionReadListener listener = adjust.getOnAttributionReadListener();

        if (listener != null) {
            listener.onAttributionRead(null);
        }

        // The listener is cleared even when none was set, so a later run of this notifier finds
        // null and calls nothing.
        adjust.setOnAttributionReadListener(null);
    }
}
