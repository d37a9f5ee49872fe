/*
 * Holds a public boolean switch, which a static helper sets on a given instance.
 */
package com.netease.nimlib.v2.w.a;

/** An SDK object holding a switch; its posted step sets it. */
public final class SwitchHolder {
    public boolean enabled;

    public static void setEnabled(SwitchHolder target, boolean flag) {
        target.enabled = flag;
    }
}
