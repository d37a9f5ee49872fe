/*
 * Opens a plain database file through Android's SQLiteDatabase, creating it when missing and
 * passing corruption to the given handler. The key argument is not used.
 */
package com.netease.nimlib.database.plain;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.netease.nimlib.database.core.DatabaseDriver;

public class PlainDatabaseDriver extends DatabaseDriver {
    @Override
    public SQLiteDatabase open(String path, String key, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(path, null, errorHandler);
    }
}
