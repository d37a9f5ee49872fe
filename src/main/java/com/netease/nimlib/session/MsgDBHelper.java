/*
 * Static helpers over the current account's message database. Helpers without a Database argument
 * go through db(), which caches one MsgDatabase and reopens it whenever the account changes. The
 * stick-top helpers use the Database the caller passes in. Stick-top rows set the sort order of
 * recent contacts. The other helpers insert, count, mark read and delete system_msg rows by type
 * and account.
 */
package com.netease.nimlib.session;

import android.database.Cursor;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.database.MsgDatabase;
import com.netease.nimlib.database.core.Database;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the account's msg.db: stick-top sessions, recent contacts and system messages.
 */
public final class MsgDBHelper {
    /**
     * Shared by every helper call. It holds the database of the account it was opened for.
     */
    private static MsgDatabase database;

    private MsgDBHelper() {
    }

    /**
     * Synchronized so that concurrent calls after an account change don't each open a database.
     * NimCore.getAccount() must not be null, or the equals call throws.
     */
    private static synchronized Database db() {
        String account = NimCore.getAccount();
        if (database == null || !account.equals(database.getAccount())) {
            try {
                database = new MsgDatabase(NimCore.getContext(), account, NimCore.getSdkOptions().databaseEncryptKey, false);
            } catch (InstantiationException | IllegalAccessException e) {
                // Rethrows the constructor's checked exceptions as unchecked, so the helpers need
                // no throws clause.
                throw new IllegalStateException(e);
            }
        }
        return database.getDatabase();
    }

    public static List<StickTopSessionInfo> queryStickTopSession(Database db) {
        List<StickTopSessionInfo> list = new ArrayList<>();
        // Try-with-resources closes the cursor even if a row read throws. Columns 0 and 1 follow
        // the SELECT order.
        try (Cursor cursor = db.query("SELECT session_id, update_time FROM stick_top_session")) {
            while (cursor.moveToNext()) {
                list.add(new StickTopSessionInfo(cursor.getString(0), cursor.getLong(1)));
            }
        }
        return list;
    }

    /**
     * A stick-top session sorts by the time it was stuck on top; every other recent contact by 0.
     */
    public static void updateRecentContactsOnlySortOrder(Database db, List<StickTopSessionInfo> list) {
        // The reset comes first so that sessions no longer in the list drop back to 0. For
        // example, the list [(s1, 500)] leaves s1 at 500 and every other row at 0.
        db.exec("UPDATE lstmsg SET sort_order = 0");
        for (StickTopSessionInfo info : list) {
            db.exec("UPDATE lstmsg SET sort_order = ? WHERE uid = ?", info.getUpdateTime(), info.getSessionId());
        }
    }

    public static void saveSystemMessage(SystemMessageType type, String fromAccount, String toAccount, long time) {
        // New rows start unread (1) with the init status value.
        db().exec("INSERT INTO system_msg (type, fromid, toid, time, status, unread) VALUES (?, ?, ?, ?, ?, 1)",
                type.getValue(), fromAccount, toAccount, time, SystemMessageStatus.init.getValue());
    }

    public static void clearSystemMessages(List<SystemMessageType> types) {
        for (SystemMessageType type : types) {
            db().exec("DELETE FROM system_msg WHERE type = ?", type.getValue());
        }
    }

    /**
     * Received applications were sent to the account, sent ones came from it.
     */
    public static void clearAddFriendSystemMessages(long before, V2NIMFriendAddApplicationType type, String account) {
        // RECEIVED filters on toid and SENT on fromid. Any other type, null included, matches
        // either side. For example, SENT appends " AND fromid = ?".
        String side = type == V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_RECEIVED ? " AND toid = ?"
                : type == V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_SENT ? " AND fromid = ?" : " AND (toid = ? OR fromid = ?)";
        List<Object> args = new ArrayList<>();
        args.add(SystemMessageType.AddFriend.getValue());
        args.add(before);
        args.add(account);
        // The either-side clause has two placeholders, so the account is bound twice. The
        // arguments must stay in the order type, time, then the side placeholders.
        if (side.contains("OR")) {
            args.add(account);
        }
        db().exec("DELETE FROM system_msg WHERE type = ? AND time <= ?" + side, args.toArray());
    }

    public static void deleteSystemMessage(SystemMessageType type, String fromAccount, long time) {
        // Matches the account as sender or receiver, so rows in both directions at exactly that
        // time are removed.
        db().exec("DELETE FROM system_msg WHERE type = ? AND (fromid = ? OR toid = ?) AND time = ?", type.getValue(), fromAccount, fromAccount, time);
    }

    /**
     * The number of other accounts with a message of the type in the status; unread ones only when asked.
     */
    public static int querySystemMessagesDistinctCount(SystemMessageType type, SystemMessageStatus status, boolean unreadOnly) {
        // The arguments are bound as strings here, unlike the exec calls, which pass raw values.
        try (Cursor cursor = db().query("SELECT COUNT(DISTINCT fromid) FROM system_msg WHERE type = ? AND status = ?" + (unreadOnly ? " AND unread = 1" : ""),
                String.valueOf(type.getValue()), String.valueOf(status.getValue()))) {
            // Returns -1 when no row comes back; otherwise the count, which may be 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    public static void setAllSystemMessageRead(List<SystemMessageType> types) {
        for (SystemMessageType type : types) {
            db().exec("UPDATE system_msg SET unread = 0 WHERE type = ?", type.getValue());
        }
    }

    public static void markSystemMessageRead(String account, SystemMessageType type, String otherAccount) {
        // Matches the pair in both directions, so rows from account to otherAccount and the
        // reverse are both marked read.
        db().exec("UPDATE system_msg SET unread = 0 WHERE type = ? AND ((fromid = ? AND toid = ?) OR (fromid = ? AND toid = ?))",
                type.getValue(), account, otherAccount, otherAccount, account);
    }
}
