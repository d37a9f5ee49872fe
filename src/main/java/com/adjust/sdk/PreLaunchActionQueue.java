/*
 * Either runs an action immediately or, while state is 3, defers it and logs a debug message
 * naming the action. Plain Runnables are kept in this object's pendingActions list.
 * IRunActivityHandler actions are added to the config's preLaunchActions list instead.
 */
package com.adjust.sdk;

import android.support.v4.media.d;

import java.util.ArrayList;

public final class PreLaunchActionQueue {
    public final ActivityHandler handler;
    public final ArrayList pendingActions;
    // 3 means the first session delay is active and actions are deferred
    public int state;

    public PreLaunchActionQueue(ActivityHandler handler) {
        this.handler = handler;
        pendingActions = new ArrayList<>();
        // State starts at 0, so actions run at once until something sets it to 3.
        state = 0;
    }

    public final void enqueue(Runnable action, String actionName) {
        if (state == 3) {
            handler.getAdjustConfig().getLogger().debug(d.concat("Enqueuing \"", actionName, "\" action to be executed after first session delay ends"));
            pendingActions.add(action);
        } else {
            action.run();
        }
    }

    public final void runOrDefer(String actionName, IRunActivityHandler action) {
        if (state == 3) {
            handler.getAdjustConfig().getLogger().debug(d.concat("Enqueuing \"", actionName, "\" action to be executed after first session delay ends"));
            handler.getAdjustConfig().preLaunchActions.preLaunchActionsArray.add(action);
        } else {
            action.run(handler);
        }
    }
}
