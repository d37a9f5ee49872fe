/*
 * Helpers for passing a Boolean answer from a callback thread to a thread that is waiting for it.
 * The answer travels in a one-element array shared with the waiter. The waiter blocks on a
 * Semaphore, a CountDownLatch, or both.
 */
package com.netease.nimlib.push.net.lbs;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

/**
 * Asks whether a link is supported: the answer comes to SupportCallback and is handed to the waiting caller.
 */
public final class LinkSupportCheck {
    private LinkSupportCheck() {
    }

    public interface SupportCallback {
        void onObtainedSupportive(Boolean supported);
    }

    /**
     * Keeps the answer, frees the semaphore and wakes the caller waiting on the latch.
     */
    public static void keepAnswerAndCountDown(Boolean[] answer, CountDownLatch latch, Semaphore semaphore, Boolean supported) {
        // Storing the answer before releasing ensures the waiter reads it after acquire or await,
        // since both give a happens-before edge.
        answer[0] = supported;
        semaphore.release();
        latch.countDown();
    }

    /**
     * Keeps the answer and frees the caller waiting on the semaphore.
     */
    public static void keepAnswer(Boolean[] answer, Semaphore semaphore, Boolean supported) {
        answer[0] = supported;
        semaphore.release();
    }
}
