/*
 * An immutable record of one content read, with a static copy that builds a new instance from a
 * bit mask. Every field is final, so any change means a new object.
 */
package com.telnetec.uri_content.model;

/**
 * The state of one content read, six fields in order; the plug-in's copies name the bytes (field 4) and the error
 * (field 5).
 */
public final class ContentData {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final byte[] bytes;
    public final String error;

    public ContentData(Object a, Object b, Object c, Object d, byte[] bytes, String error) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.bytes = bytes;
        this.error = error;
    }

    /**
     * A copy: a field whose bit is set in mask keeps its value; a cleared bit takes bytes or error for fields 4 and 5,
     * null for the others.
     */
    public static ContentData copy$default(ContentData data, byte[] bytes, String error, int mask) {
        // Example: mask 48 sets bits 16 and 32, so the copy keeps data's bytes and error and nulls
        // the first four fields. Mask 15 keeps those four fields and takes the bytes and error
        // passed in.
        return new ContentData((mask & 1) != 0 ? data.a : null, (mask & 2) != 0 ? data.b : null,
                (mask & 4) != 0 ? data.c : null, (mask & 8) != 0 ? data.d : null,
                (mask & 16) != 0 ? data.bytes : bytes, (mask & 32) != 0 ? data.error : error);
    }
}
