/*
 * Static message helpers: one starts a StringBuilder holding two strings joined in order, and the
 * other always throws NoWhenBranchMatchedException.
 */
package android.support.v4.media;

/**
 * Message helpers.
 */
public final class a_2 {
    private a_2() {
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** A when with no matching branch. */
    public static void throwNoWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
