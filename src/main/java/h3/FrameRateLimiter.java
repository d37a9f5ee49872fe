/*
 * Holds the current frame and an onChange action fixed at construction; the class itself neither
 * runs onChange nor checks current.
 */
package h3;

/** Lets frames through one at a time: the current frame, and what runs when it changes. */
public class FrameRateLimiter {
    public Frame current;
    public final Runnable onChange;

    public FrameRateLimiter(Runnable onChange) {
        this.onChange = onChange;
    }
}
