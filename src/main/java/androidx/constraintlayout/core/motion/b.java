/*
 * Appends an int's unsigned hex digits to a builder and returns the whole text, so -1 appends
 * ffffffff.
 */
package androidx.constraintlayout.core.motion;

/**
 * Message helpers.
 */
public final class b {
    private b() {
    }

    /**
     * Appends value in hex: appendHex(0x3001, new StringBuilder("0x")) gives "0x3001".
     */
    public static String appendHex(int value, StringBuilder sb) {
        return sb.append(Integer.toHexString(value)).toString();
    }
}
