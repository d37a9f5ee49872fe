/*
 * Opens the per-account message database with an encrypted or plain driver, chosen by a flag. A
 * callback is registered before opening, and it runs a one-time migration of pinned-session
 * ordering when upgrading from an old schema version.
 */
package com.netease.nimlib.database;

import android.content.Context;

import com.netease.nimlib.database.core.BaseDatabase;
import com.netease.nimlib.database.core.Database;
import com.netease.nimlib.database.core.DatabaseCallback;
import com.netease.nimlib.database.encrypt.EncryptedDatabaseDriver;
import com.netease.nimlib.database.plain.PlainDatabaseDriver;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.StickTopSessionCache;

import java.util.List;

public class MsgDatabase extends BaseDatabase {

    public MsgDatabase(Context context, String account, String key, boolean encryptEnable) throws InstantiationException, IllegalAccessException {
        // With encryption on, the driver is built with the account; the plain driver needs no
        // argument.
        super(encryptEnable ? new EncryptedDatabaseDriver(account) : new PlainDatabaseDriver(), account);
        // No delegate is passed here, so only this class's own upgrade logic runs.
        setCallback(new MsgDatabaseCallback(null));
        // The callback is already registered when open runs.
        open(context, getDatabasePath(context, account, encryptEnable), key, MsgDatabaseSchema.getTables(), MsgDatabaseSchema.getVersion());
    }

    public static String getDatabasePath(Context context, String account, boolean encrypt) {
        // The path is built from the account and the msg.db name, which DatabaseCorruptionHelper
        // recognises as a message database.
        return BaseDatabase.buildDatabasePath(context, account, "msg.db", encrypt);
    }

    public static class MsgDatabaseCallback implements DatabaseCallback {

        private DatabaseCallback delegate;

        public MsgDatabaseCallback(DatabaseCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // A null db skips both the migration and the delegate.
            if (db != null) {
                // The migration runs only from versions below 30. For example, 29 to 31 re-reads
                // the pinned sessions, refreshes StickTopSessionCache and rewrites the
                // recent-contact sort order, while 30 to 31 skips it.
                if (oldVersion < 30) {
                    NimApiLogger.log("MsgDatabaseCallback", "onUpgrade oldVersion:" + oldVersion + ", newVersion:" + newVersion);
                    List<StickTopSessionInfo> list = MsgDBHelper.queryStickTopSession(db);
                    StickTopSessionCache.update(list);
                    MsgDBHelper.updateRecentContactsOnlySortOrder(db, list);
                }
                if (this.delegate != null) {
                    this.delegate.onUpgrade(db, oldVersion, newVersion);
                }
            }
        }

        @Override
        public void onCreate(Database db, int newVersion) {
            // Creation adds nothing of its own, so with a null delegate it does nothing.
            if (this.delegate != null) {
                this.delegate.onCreate(db, newVersion);
            }
        }
    }
}
