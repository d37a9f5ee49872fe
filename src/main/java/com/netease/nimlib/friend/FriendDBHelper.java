/*
 * Stores friend rows in the current account's database and reads them back as FriendInfo objects.
 * Every public method goes through db(), which opens the database on first use and opens it again
 * whenever the logged-in account changes, so each account works on its own file. Reads share one
 * SELECT, whose columns query() maps by position.
 */
package com.netease.nimlib.friend;

import android.database.Cursor;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.database.core.BaseDatabase;
import com.netease.nimlib.database.core.Database;
import com.netease.nimlib.database.core.TableSchema;
import com.netease.nimlib.database.plain.PlainDatabaseDriver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The friend table of the account's main database (nim_cache.db).
 */
public final class FriendDBHelper {
    /**
     * query() reads these columns by index: account 0, alias 1, ext 2, relation 3, valid 4.
     * Changing the order here means changing it there too.
     */
    private static final String COLUMNS = "SELECT account, alias, ext, relation, valid FROM friend";
    private static BaseDatabase database;

    private FriendDBHelper() {
    }

    private static synchronized Database db() {
        String account = NimCore.getAccount();
        // Opens a database when nothing is cached or the cached one belongs to another account.
        // The method is synchronized on the class, so two threads cannot both build one.
        if (database == null || !account.equals(database.getAccount())) {
            database = new BaseDatabase(new PlainDatabaseDriver(), account);
            // The schema has version 1 only. The create statement runs on a fresh file, and the
            // upgrade list is empty.
            TableSchema friend = new TableSchema("friend").addVersion(new TableSchema.Version(1) {
                @Override
                public String[] getCreateStatements() {
                    return new String[]{"CREATE TABLE IF NOT EXISTS friend (account TEXT PRIMARY KEY, alias TEXT, ext TEXT, relation INTEGER, valid INTEGER)"};
                }

                @Override
                public String[] getUpgradeStatements(TableSchema.Version from) {
                    return new String[0];
                }
            });
            database.open(NimCore.getContext(), BaseDatabase.buildDatabasePath(NimCore.getContext(), account, "nim_cache.db", false), null,
                    new TableSchema[]{friend}, 1);
        }
        return database.getDatabase();
    }

    public static void save(FriendInfo friend) {
        // account is the primary key, so saving an account that is already stored replaces its
        // whole row, including columns the new FriendInfo leaves null.
        db().exec("INSERT OR REPLACE INTO friend (account, alias, ext, relation, valid) VALUES (?, ?, ?, ?, ?)",
                friend.getAccount(), friend.getAlias(), friend.getServerExtension(), friend.getRelation(), friend.getValidFlag());
    }

    public static void delete(String account) {
        db().exec("DELETE FROM friend WHERE account = ?", account);
    }

    public static List<FriendInfo> queryFriendsBatch(List<String> accounts) {
        // One placeholder per account, joined by commas: three accounts give "?,?,?", bound to the
        // accounts in list order.
        String marks = String.join(",", Collections.nCopies(accounts.size(), "?"));
        return query(COLUMNS + " WHERE account IN (" + marks + ")", accounts.toArray(new String[0]));
    }

    public static List<FriendInfo> getFriends() {
        // Only rows whose relation and valid columns both equal 1 are returned; any other value,
        // or NULL, is left out.
        return query(COLUMNS + " WHERE relation = 1 AND valid = 1");
    }

    public static List<FriendInfo> searchFriends(String keyword, boolean alias, boolean account) {
        String like = "%" + keyword + "%";
        if (alias && account) {
            return query(COLUMNS + " WHERE alias LIKE ? OR account LIKE ?", like, like);
        }
        // Unless both flags are set, one column is searched: alias when alias is true, otherwise
        // account, whatever the account flag says. For example, "li" is matched as "%li%".
        return query(COLUMNS + (alias ? " WHERE alias LIKE ?" : " WHERE account LIKE ?"), like);
    }

    private static List<FriendInfo> query(String sql, String... args) {
        List<FriendInfo> list = new ArrayList<>();
        // try-with-resources closes the cursor even if mapping a row throws. The list keeps cursor
        // order and is empty when nothing matches.
        try (Cursor cursor = db().query(sql, args)) {
            while (cursor.moveToNext()) {
                list.add(new FriendInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4)));
            }
        }
        return list;
    }

    /**
     * Gathers the friends of a batch of accounts from the database, by account.
     */
    public static void gatherFriends(com.netease.nimlib.database.a.GatheredItemMap found, java.util.Collection accounts) {
        // Accounts with no stored row are simply absent from the map.
        for (FriendInfo friend : queryFriendsBatch(new ArrayList<String>(accounts))) {
            found.put(friend.getAccount(), friend);
        }
    }

    /**
     * Gives each add-application of the batch the status.
     */
    public static void setStatus(com.netease.nimlib.database.a.GatheredItemMap statuses, com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus status,
            java.util.Collection items) {
        for (Object item : items) {
            statuses.put(item, status);
        }
    }
}
