/*
 * Opens an account's SQLite database through a DatabaseDriver and creates or upgrades its tables
 * to a target version via TableSchema. It then notifies a DatabaseCallback and registers itself
 * with DatabaseManager until closed. Call setCallback before open, because open reads the
 * callback.
 */
package com.netease.nimlib.database.core;

import android.content.Context;
import android.database.DefaultDatabaseErrorHandler;

import com.netease.nimlib.database.DatabaseCorruptionHelper;
import com.netease.nimlib.database.DatabaseManager;

import java.io.File;

/**
 * A database of one account: opened through its driver with its tables at a version, created or
 * upgraded on the way.
 */
public class BaseDatabase {
    private final DatabaseDriver driver;
    private final String account;
    private DatabaseCallback callback;
    private Database database;

    public BaseDatabase(DatabaseDriver driver, String account) {
        this.driver = driver;
        this.account = account;
    }

    public void setCallback(DatabaseCallback callback) {
        this.callback = callback;
    }

    public Database getDatabase() {
        return database;
    }

    public String getAccount() {
        return account;
    }

    public void open(Context context, String path, String key, TableSchema[] tables, int version) {
        File file = resolvePath(context, path);
        // Makes the account directory on first use, since SQLite cannot create a file in a missing
        // folder.
        file.getParentFile().mkdirs();
        try {
            // A corrupt file is marked before the default handler replaces it.
            database = new Database(driver.open(file.getPath(), key, db -> {
                DatabaseCorruptionHelper.markDatabaseCorrupt(file.getPath());
                new DefaultDatabaseErrorHandler().onCorruption(db);
            }));
        } catch (RuntimeException e) {
            DatabaseCorruptionHelper.markCorruptIfNeeded(file.getPath(), e);
            throw e;
        }
        int oldVersion = database.getVersion();
        // SQLite reports user version 0 for a file it has just created. Every table is then
        // created directly at the target version, and no upgrade steps run.
        if (oldVersion == 0) {
            for (TableSchema table : tables) {
                table.create(database, version);
            }
            database.setVersion(version);
            if (callback != null) {
                callback.onCreate(database, version);
            }
        } else if (oldVersion < version) {
            for (TableSchema table : tables) {
                table.upgrade(database, oldVersion, version);
            }
            database.setVersion(version);
            if (callback != null) {
                callback.onUpgrade(database, oldVersion, version);
            }
        }
        // Runs after any create or upgrade, on every open that succeeds.
        if (callback != null) {
            callback.onOpen(database, version);
        }
        DatabaseManager.add(this);
    }

    public void close() {
        // Unregisters first. The close itself happens only on an open handle, so a repeated call
        // only repeats the removal.
        DatabaseManager.remove(this);
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    /**
     * A relative path is taken under the app's files directory.
     */
    public static File resolvePath(Context context, String path) {
        // For example, "nim/a.db" becomes <filesDir>/nim/a.db, while an absolute path is kept as
        // given.
        File file = new File(path);
        return file.isAbsolute() ? file : new File(context.getFilesDir(), path);
    }

    /**
     * For example, account "u1", name "msg.db" and encrypt true give <filesDir>/u1/msg.db.enc.
     */
    public static String buildDatabasePath(Context context, String account, String name, boolean encrypt) {
        return new File(new File(context.getFilesDir(), account), encrypt ? name + ".enc" : name).getPath();
    }
}
