/*
 * Has a static entry point that only logs each completed task's result under the YXArtemis tag.
 */
package com.netease.yunxin.artemis.Artemis;

import com.netease.nimlib.log.NimApiLogger;

/**
 * The probe scheduler: receives the result of each finished task.
 */
public final class YXArtemis {
    private YXArtemis() {
    }

    public static void onTaskCompleted(String result) {
        NimApiLogger.log("YXArtemis", "task completed: " + result);
    }
}
