/*
 * Tracks every open BaseDatabase in a process-wide set so that all of them can be closed at once.
 */
package com.netease.nimlib.database;

import com.netease.nimlib.database.core.BaseDatabase;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The databases open in the process.
 */
public final class DatabaseManager {
    /**
     * The set is copy-on-write, so closeAll iterates a snapshot while each close removes its
     * database from the set. Adding the same database twice keeps one entry.
     */
    private static final Set<BaseDatabase> OPEN = new CopyOnWriteArraySet<>();

    private DatabaseManager() {
    }

    public static void add(BaseDatabase database) {
        OPEN.add(database);
    }

    public static void remove(BaseDatabase database) {
        OPEN.remove(database);
    }

    public static void closeAll() {
        for (BaseDatabase database : OPEN) {
            database.close();
        }
    }
}
