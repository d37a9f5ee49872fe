/*
 * Declares a single callback that takes a finished task's result as a string.
 */
package com.netease.yunxin.artemis.Artemis;

/**
 * Told when an Artemis task has run.
 */
public interface YXArtemisRunTaskCallback {
    void onCompleted(String result);
}
