/*
 * Logs an APM event together with the context's package name, so the context must not be null.
 */
package com.netease.nimlib.apm.event;

import android.content.Context;

import com.netease.nimlib.log.NimApiLogger;

/** An APM event of the SDK; its posted step records it. */
public final class ApmEvent {
    public static void log(ApmEvent event, Context context) {
        NimApiLogger.log("APM", "event " + event + " in " + context.getPackageName());
    }
}
