/*
 * Abstract source of the SQLiteDatabase behind a BaseDatabase, given a path, a key and a
 * corruption handler.
 */
package com.netease.nimlib.database.core;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens a database file, plain or encrypted.
 */
public abstract class DatabaseDriver {
    public abstract SQLiteDatabase open(String path, String key, DatabaseErrorHandler errorHandler);
}
