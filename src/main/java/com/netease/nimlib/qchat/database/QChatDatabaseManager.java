/*
 * Singleton owner of one account's qchat.db, which holds the single qchat_message_cache table.
 * open() builds the schema and opens the file for an account. close() releases it, and
 * getDatabase() exposes it to QChatMessageDBHelper. All methods are synchronized, so opening,
 * closing and reading the handle never interleave.
 */
package com.netease.nimlib.qchat.database;

import android.content.Context;

import com.netease.nimlib.database.core.BaseDatabase;
import com.netease.nimlib.database.core.Database;
import com.netease.nimlib.database.core.TableSchema;
import com.netease.nimlib.database.plain.PlainDatabaseDriver;

/**
 * The account's QChat database (qchat.db), holding the cached channel messages.
 */
public class QChatDatabaseManager {
    private static final QChatDatabaseManager instance = new QChatDatabaseManager();

    private BaseDatabase database;

    public static QChatDatabaseManager getInstance() {
        return instance;
    }

    public synchronized void open(Context context, String account) {
        // Closing first means opening for a new account releases the previous account's database.
        close();
        // The table's version 1 schema. Its columns must match the names QChatMessageDBHelper
        // uses, with uuid as the primary key for its INSERT OR REPLACE.
        TableSchema messages = new TableSchema("qchat_message_cache").addVersion(new TableSchema.Version(1) {
            @Override
            public String[] getCreateStatements() {
                return new String[]{"CREATE TABLE IF NOT EXISTS qchat_message_cache (uuid TEXT PRIMARY KEY, server_id INTEGER, channel_id INTEGER, time INTEGER, "
                        + "message TEXT, reference TEXT, reply_reference TEXT, quick_comment TEXT, reference_uuid TEXT, reply_reference_uuid TEXT)"};
            }

            @Override
            public String[] getUpgradeStatements(TableSchema.Version from) {
                // There is only version 1, so no upgrade statements are needed.
                return new String[0];
            }
        });
        database = new BaseDatabase(new PlainDatabaseDriver(), account);
        // The file path is built from the account, so each account has its own qchat.db.
        database.open(context, BaseDatabase.buildDatabasePath(context, account, "qchat.db", false), null, new TableSchema[]{messages}, 1);
    }

    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    public synchronized boolean isOpened() {
        // True only when the wrapper exists and its underlying database is open.
        return database != null && database.getDatabase() != null && database.getDatabase().isOpen();
    }

    public synchronized Database getDatabase() {
        return database == null ? null : database.getDatabase();
    }
}
