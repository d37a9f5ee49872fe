/*
 * Hooks that BaseDatabase.open calls: onCreate for a new file or onUpgrade for an older one, then
 * onOpen; all three do nothing by default.
 */
package com.netease.nimlib.database.core;

/**
 * Told when a database is created, upgraded from an older version, or opened.
 */
public interface DatabaseCallback {
    default void onCreate(Database db, int newVersion) {
    }

    default void onUpgrade(Database db, int oldVersion, int newVersion) {
    }

    default void onOpen(Database db, int version) {
    }
}
