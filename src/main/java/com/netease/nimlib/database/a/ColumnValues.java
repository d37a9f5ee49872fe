/*
 * Converts a value into the text form a column stores.
 */
package com.netease.nimlib.database.a;

/**
 * Database value helpers.
 */
public final class ColumnValues {
    private ColumnValues() {
    }

    /**
     * A column value as the text the database stores; null stays null.
     */
    public static String toText(Object value) {
        // Uses toString, so the text depends on the value's type.
        return value == null ? null : value.toString();
    }
}
