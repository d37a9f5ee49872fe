/*
 * Holds how often a task is retried and how many seconds it waits, both fixed at construction.
 */
package com.netease.nimlib.biz.task;

public class TaskOptions {
    public final int retryCount;
    public final int timeoutSeconds;

    public TaskOptions(int retryCount, int timeoutSeconds) {
        this.retryCount = retryCount;
        this.timeoutSeconds = timeoutSeconds;
    }
}
