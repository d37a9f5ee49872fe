/*
 * Captures a boolean so AdjustInstance.a can be applied to whichever ActivityHandler is later
 * passed to run.
 */
package com.adjust.sdk;

public final class BooleanHandlerAction implements IRunActivityHandler {
    public final boolean value;

    public BooleanHandlerAction(boolean value) {
        this.value = value;
    }

    @Override
    public final void run(ActivityHandler handler) {
        AdjustInstance.a(handler, value);
    }
}
