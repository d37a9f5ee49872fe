/*
 * Opens an account's ".enc" database file at the given path through Android's SQLiteDatabase.
 */
package com.netease.nimlib.database.encrypt;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.netease.nimlib.database.core.DatabaseDriver;

/**
 * The driver for an account's ".enc" database files. No SQLite cipher is on the class path, so the
 * file is opened with Android's SQLite and the key is not applied (see README, Stand-ins).
 */
public class EncryptedDatabaseDriver extends DatabaseDriver {
    private final String account;

    public EncryptedDatabaseDriver(String account) {
        this.account = account;
    }

    @Override
    public SQLiteDatabase open(String path, String key, DatabaseErrorHandler errorHandler) {
        // The file is created when missing, and corruption is passed to the handler that
        // BaseDatabase supplies.
        return SQLiteDatabase.openOrCreateDatabase(path, null, errorHandler);
    }
}
