/*
 * Appends two strings to the given builder and returns its whole contents.
 */
package android.support.v4.media;

public final class c_2 {
    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
