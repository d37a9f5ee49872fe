/*
 * Wraps an SQLiteDatabase with the few calls that the schema and open code need.
 */
package com.netease.nimlib.database.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * An open SQLite database; statements take their values as bound arguments.
 */
public class Database {
    private final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public void exec(String sql, Object... args) {
        // The values in args fill the ? placeholders of sql.
        db.execSQL(sql, args);
    }

    public Cursor query(String sql, String... args) {
        // The caller owns the returned Cursor and must close it.
        return db.rawQuery(sql, args);
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void setVersion(int version) {
        db.setVersion(version);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }
}
