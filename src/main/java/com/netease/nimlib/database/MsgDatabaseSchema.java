/*
 * Declares the three tables of an account's message database, each created at schema version 30,
 * and the version the database is brought to.
 */
package com.netease.nimlib.database;

import com.netease.nimlib.database.core.TableSchema;

/**
 * The tables of an account's msg.db.
 */
final class MsgDatabaseSchema {
    private MsgDatabaseSchema() {
    }

    /**
     * A new array is built on every call.
     */
    static TableSchema[] getTables() {
        return new TableSchema[]{
                table("lstmsg", "CREATE TABLE IF NOT EXISTS lstmsg (uid TEXT PRIMARY KEY, sessiontype INTEGER, time INTEGER, sort_order INTEGER DEFAULT 0)"),
                table("stick_top_session", "CREATE TABLE IF NOT EXISTS stick_top_session (session_id TEXT PRIMARY KEY, session_type INTEGER, update_time INTEGER)"),
                table("system_msg", "CREATE TABLE IF NOT EXISTS system_msg (messageid INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, fromid TEXT, toid TEXT, time INTEGER, status INTEGER, unread INTEGER)")};
    }

    static int getVersion() {
        return 30;
    }

    /**
     * Each table stands as of the current version; an upgrade creates it when it is missing.
     */
    private static TableSchema table(String name, String create) {
        // The single version is 30, so a database at any lower version runs the upgrade, which
        // repeats the create statement. IF NOT EXISTS makes it add a missing table and leave an
        // existing table and its columns unchanged.
        return new TableSchema(name).addVersion(new TableSchema.Version(getVersion()) {
            @Override
            public String[] getCreateStatements() {
                return new String[]{create};
            }

            @Override
            public String[] getUpgradeStatements(TableSchema.Version from) {
                return getCreateStatements();
            }
        });
    }
}
