/*
 * A frame is just the action it carries, fixed when the frame is built.
 */
package h3;

/** A frame the limiter lets through: the action it runs. */
public class Frame {
    public final Runnable action;

    public Frame(Runnable action) {
        this.action = action;
    }
}
