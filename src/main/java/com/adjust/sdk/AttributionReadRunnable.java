/*
 * Calls a stored listener's onAttributionRead with a fixed AdjustAttribution, so the call can be
 * posted as a Runnable.
 */
package com.adjust.sdk;

public final class AttributionReadRunnable implements Runnable {
    public final AdjustInstance$l listenerHolder;
    public final AdjustAttribution attribution;

    public AttributionReadRunnable(AdjustInstance$l listenerHolder, AdjustAttribution attribution) {
        this.listenerHolder = listenerHolder;
        this.attribution = attribution;
    }

    @Override
    public final void run() {
        // There is no null check here, so a null val$b fails with a NullPointerException when run.
        listenerHolder.val$b.onAttributionRead(attribution);
    }
}
