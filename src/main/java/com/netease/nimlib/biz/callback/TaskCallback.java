package com.netease.nimlib.biz.callback;

/**
 * Told of a task's result.
 */
public interface TaskCallback {
}
