/*
 * Sorts database file names into main, message or unknown, spots SQLite corruption in exceptions,
 * and sets, clears or reads per-type corruption flags kept by SessionSyncHelper. A name counts as
 * main when it is nim_cache.db and as message when it is msg.db, each with or without a .enc
 * suffix and with or without a directory path. Callers usually pass a caught exception to
 * markCorruptIfNeeded, which checks it with isCorruptionException before flagging the database.
 */
package com.netease.nimlib.database;

import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.support.v4.media.session.a_2;
import android.text.TextUtils;

import com.netease.nimlib.biz.SessionSyncHelper;
import com.netease.nimlib.log.NimApiLogger;

import java.util.Locale;

public final class DatabaseCorruptionHelper {

    private static final String TAG = "DatabaseCorruptionHelper";

    public static void markCorruptIfNeeded(String databaseName, Throwable throwable) {
        // Everything is caught here, so a failure while classifying or flagging never reaches the
        // caller; a null throwable is neither flagged nor logged.
        try {
            if (isCorruptionException(throwable)) {
                markDatabaseCorrupt(databaseName);
            } else if (throwable != null) {
                NimApiLogger.log(TAG, "database exception is not corruption: " + databaseName + ", " + throwable);
            }
        } catch (Throwable e) {
            NimApiLogger.error(TAG, "markCorruptIfNeeded exception", e);
        }
    }

    public static void markDatabaseCorrupt(String databaseName) {
        // The mark call takes no account, unlike clear and query below; unknown names are only
        // logged.
        DatabaseType type = getDatabaseType(databaseName);
        if (type == DatabaseType.MAIN) {
            SessionSyncHelper.setMainDatabaseCorrupt(true);
            NimApiLogger.warn(TAG, "mark main database corrupt: " + databaseName);
        } else if (type == DatabaseType.MSG) {
            SessionSyncHelper.setMsgDatabaseCorrupt(true);
            NimApiLogger.warn(TAG, "mark msg database corrupt: " + databaseName);
        } else {
            a_2.logDebug("skip mark corrupt for unknown database: ", databaseName, TAG);
        }
    }

    public static void clearDatabaseCorrupt(String databaseName, String account) {
        // An unknown name falls through with no action and no log.
        DatabaseType type = getDatabaseType(databaseName);
        if (type == DatabaseType.MAIN) {
            SessionSyncHelper.clearMainDatabaseCorrupt(account);
            NimApiLogger.log(TAG, "clear main database corrupt: " + databaseName + ", uid=" + account);
        } else if (type == DatabaseType.MSG) {
            SessionSyncHelper.clearMsgDatabaseCorrupt(account);
            NimApiLogger.log(TAG, "clear msg database corrupt: " + databaseName + ", uid=" + account);
        }
    }

    public static boolean isDatabaseCorrupt(String databaseName, String account) {
        // Unknown names report false, so callers treat them as healthy.
        DatabaseType type = getDatabaseType(databaseName);
        if (type == DatabaseType.MAIN) {
            return SessionSyncHelper.isMainDatabaseCorrupt(account);
        }
        if (type == DatabaseType.MSG) {
            return SessionSyncHelper.isMsgDatabaseCorrupt(account);
        }
        return false;
    }

    public static boolean isMainDatabase(String databaseName) {
        return getDatabaseType(databaseName) == DatabaseType.MAIN;
    }

    public static boolean isMsgDatabase(String databaseName) {
        return getDatabaseType(databaseName) == DatabaseType.MSG;
    }

    private static DatabaseType getDatabaseType(String databaseName) {
        // The main name is tested first, so "/x/nim_cache.db.enc" gives MAIN and "/x/msg.db" gives
        // MSG.
        if (isDatabaseFileName(databaseName, "nim_cache.db")) {
            return DatabaseType.MAIN;
        }
        if (isDatabaseFileName(databaseName, "msg.db")) {
            return DatabaseType.MSG;
        }
        return DatabaseType.UNKNOWN;
    }

    private static boolean isDatabaseFileName(String databaseName, String targetDatabaseName) {
        // Null or empty names never match. A path suffix must start with "/", so "a/msg.db"
        // matches but "oldmsg.db" does not.
        if (TextUtils.isEmpty(databaseName)) {
            return false;
        }
        return databaseName.equals(targetDatabaseName)
                || databaseName.equals(targetDatabaseName + ".enc")
                || databaseName.endsWith("/" + targetDatabaseName)
                || databaseName.endsWith("/" + targetDatabaseName + ".enc");
    }

    // Walks at most four levels of the cause chain.
    public static boolean isCorruptionException(Throwable throwable) {
        // The depth limit checks the throwable and its first three causes, and it also ends a
        // cause chain that loops back on itself.
        Throwable current = throwable;
        int depth = 0;
        while (current != null && depth < 4) {
            if (current instanceof SQLiteDatabaseCorruptException) {
                return true;
            }
            // Matching on the message text also catches corruption that arrives wrapped in another
            // exception type.
            if (isMalformedMessage(current.getMessage())) {
                return true;
            }
            current = current.getCause();
            depth++;
        }
        return false;
    }

    private static boolean isMalformedMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        // Lowercasing with Locale.US keeps the match the same under locales such as Turkish, where
        // 'I' lowercases differently.
        String lowerCaseMessage = message.toLowerCase(Locale.US);
        return lowerCaseMessage.contains("database disk image is malformed")
                || lowerCaseMessage.contains("malformed database schema")
                || lowerCaseMessage.contains("file is not a database")
                || lowerCaseMessage.contains("file is encrypted or is not a database");
    }

    /**
     * UNKNOWN covers any name that is neither the main nor the message file, and the helper
     * ignores it.
     */
    public enum DatabaseType {
        MAIN,
        MSG,
        UNKNOWN
    }
}
