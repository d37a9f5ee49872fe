/*
 * Its one static helper always throws IllegalArgumentException with the caller's message and never
 * returns.
 */
package androidx.collection;

/**
 * Throw helpers.
 */
public final class f {
    private f() {
    }

    /**
     * Throws IllegalArgumentException with message.
     */
    public static void i(String message) {
        throw new IllegalArgumentException(message);
    }
}
