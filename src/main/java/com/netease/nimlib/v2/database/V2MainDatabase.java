/*
 * Opens one account's V2 main database, plain or encrypted, under v2/<appKey>/<account>/, using
 * the tables and version from DatabaseSchemas. An UpgradeCallback is installed before opening, so
 * an upgrade from a version below 2 raises a static flag, which is read by isUpgraded and set by
 * setUpgraded.
 */
package com.netease.nimlib.v2.database;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.database.core.BaseDatabase;
import com.netease.nimlib.database.core.Database;
import com.netease.nimlib.database.core.DatabaseCallback;
import com.netease.nimlib.database.encrypt.EncryptedDatabaseDriver;
import com.netease.nimlib.database.plain.PlainDatabaseDriver;
import com.netease.nimlib.log.NimApiLogger;

public class V2MainDatabase extends BaseDatabase {
    // Set when the database is upgraded from a version below 2
    private static boolean upgraded;

    public V2MainDatabase(Context context, String account, String password,
            boolean encrypted) throws InstantiationException, IllegalAccessException {
        // The encrypted flag picks both the driver here and the file name passed to open, so the
        // two always match.
        super(encrypted ? new EncryptedDatabaseDriver(account) : new PlainDatabaseDriver(), account);

        setCallback(new UpgradeCallback(null));
        open(context, getDbPath(account, encrypted), password, DatabaseSchemas.getSchemas(),
                DatabaseSchemas.getVersion());
    }

    public static boolean isUpgraded() {
        return upgraded;
    }

    public static void setUpgraded(boolean upgraded) {
        V2MainDatabase.upgraded = upgraded;
    }

    /**
     * For app key K and account a, this builds v2/K/a/v2_main.db, or v2/K/a/v2_main.db.enc when
     * encrypted.
     */
    public static String getDbPath(String account, boolean encrypted) {
        StringBuilder pathBuilder = new StringBuilder("v2/");
        pathBuilder.append(NimCore.getAppKey() + "/" + account + "/v2_main.db");
        if (encrypted) {
            pathBuilder.append(".enc");
        }

        return pathBuilder.toString();
    }

    public static class UpgradeCallback implements DatabaseCallback {
        private DatabaseCallback delegate;

        public UpgradeCallback(DatabaseCallback callback) {
            this.delegate = callback;
        }

        @Override
        public void onOpen(Database db, int version) {
            if (delegate != null) {
                delegate.onOpen(db, version);
            }
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // A null db skips both the flag and the delegate.
            if (db != null) {
                // Upgrading 1 to 3 sets the flag, while upgrading 2 to 3 does not. The flag is
                // static, so it stays set for every instance until setUpgraded(false).
                if (oldVersion < 2) {
                    NimApiLogger.log("V2MainDatabaseCallback", "onUpgrade oldVersion:" + oldVersion +
                            ", newVersion:" + newVersion);

                    V2MainDatabase.setUpgraded(true);
                }
                if (delegate != null) {
                    delegate.onUpgrade(db, oldVersion, newVersion);
                }
            }
        }
    }
}
