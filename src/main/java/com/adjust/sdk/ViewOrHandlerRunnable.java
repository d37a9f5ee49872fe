/*
 * Passes a boolean flag to one of three static routines chosen by kind: an ActivityHandler
 * routine, ViewUtils.showKeyboard on a View, or SwitchHolder.setEnabled.
 */
package com.adjust.sdk;

import android.view.View;

import com.google.android.material.internal.ViewUtils;

public final class ViewOrHandlerRunnable implements Runnable {
    public final int kind;

    public final Object target;
    public final boolean flag;

    public ViewOrHandlerRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Kind 0 expects an ActivityHandler, 1 a View, and anything else a
        // com.netease.nimlib.v2.w.a.SwitchHolder. A mismatched target fails at the cast.
        switch (kind) {
            case 0:
                ActivityHandler.p((ActivityHandler) target, flag);
                return;
            case 1:
                // Any View can be the target here; the flag goes straight through as
                // showKeyboard's second argument.
                ViewUtils.showKeyboard((View) target, flag);
                return;
            default:
                com.netease.nimlib.v2.w.a.SwitchHolder.setEnabled((com.netease.nimlib.v2.w.a.SwitchHolder) target, flag);
                return;
        }
    }
}
