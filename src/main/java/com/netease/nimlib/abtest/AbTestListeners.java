/*
 * Groups the listener interface through which posted A/B-test steps receive their AbTestManager.
 */
package com.netease.nimlib.abtest;

/** The A/B-test manager's listener types. */
public final class AbTestListeners {
    private AbTestListeners() {
    }

    /** Handed the manager when a posted step of it runs. */
    public interface ManagerListener {
        void onManager(AbTestManager manager);
    }
}
