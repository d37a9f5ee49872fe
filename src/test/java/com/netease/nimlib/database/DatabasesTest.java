/*
 * Tests the SDK's SQLite databases under Robolectric: the message database upgrade, creation and
 * upgrade of the v2 main database, migration of a plain main database to its encrypted file, and
 * detection and per-account flagging of corrupt files. The upgrade tests build an older file by
 * hand with a raw SQLiteDatabase, set its user version and close it. They then open it through the
 * SDK class so its upgrade path runs. Every test starts with NimCore initialised and account "u1"
 * set, and several paths and flags are keyed by that account.
 */
package com.netease.nimlib.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.database.core.BaseDatabase;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.session.StickTopSessionCache;
import com.netease.nimlib.v2.database.DatabaseMigrator;
import com.netease.nimlib.v2.database.V2MainDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {
    @Before
    public void init() {
        NimCore.init(RuntimeEnvironment.getApplication(), "key");
        NimCore.setAccount("u1");
    }

    /**
     * Reads column 0 of the first row. It is meant for COUNT queries, which always return exactly
     * one row. try-with-resources closes the cursor.
     */
    private static int count(com.netease.nimlib.database.core.Database db, String sql, String... args) {
        try (Cursor cursor = db.query(sql, args)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void msgDatabaseUpgradeFromBelow30ReloadsStickTopSessionsAndSortOrder() throws Exception {
        // The same false flag is passed to the MsgDatabase constructor below, so the hand-built
        // file is the one the SDK opens.
        String path = MsgDatabase.getDatabasePath(RuntimeEnvironment.getApplication(), "u1", false);
        // openOrCreateDatabase does not create missing directories, so the parent is made first.
        new File(path).getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE lstmsg (uid TEXT PRIMARY KEY, sessiontype INTEGER, time INTEGER, sort_order INTEGER DEFAULT 0)");
        old.execSQL("CREATE TABLE stick_top_session (session_id TEXT PRIMARY KEY, session_type INTEGER, update_time INTEGER)");
        // Both sessions start with sort_order 5. Only s1 is also stick-top, with update_time 77.
        old.execSQL("INSERT INTO lstmsg (uid, sort_order) VALUES ('s1', 5), ('s2', 5)");
        old.execSQL("INSERT INTO stick_top_session VALUES ('s1', 0, 77)");
        // Version 29 is below 30, so opening through MsgDatabase runs the upgrade to 30.
        old.setVersion(29);
        old.close();

        MsgDatabase db = new MsgDatabase(RuntimeEnvironment.getApplication(), "u1", null, false);
        assertEquals(30, db.getDatabase().getVersion());
        // After the upgrade, the stick-top cache is reloaded from stick_top_session. s1's
        // sort_order takes its update time, 5 becoming 77, and s2, which is not stick-top, drops
        // from 5 to 0.
        assertEquals(77, StickTopSessionCache.get("s1").getUpdateTime());
        assertEquals(1, count(db.getDatabase(), "SELECT COUNT(*) FROM lstmsg WHERE uid = ? AND sort_order = 77", "s1"));
        assertEquals(1, count(db.getDatabase(), "SELECT COUNT(*) FROM lstmsg WHERE uid = ? AND sort_order = 0", "s2"));
        // The query would throw if system_msg were missing. The count of 0 shows the table exists
        // and is empty.
        assertEquals(0, count(db.getDatabase(), "SELECT COUNT(*) FROM system_msg"));
        // Releases the handles so later tests can reopen or overwrite u1's message file.
        DatabaseManager.closeAll();
        new DatabaseCloseTask().run();
    }

    @Test
    public void v2MainDatabaseCreatesTheSchemasAndFlagsAnUpgradeFromBelow2() throws Exception {
        // Account u2 has no file yet, so the create path runs and produces version 3 with all
        // three tables.
        V2MainDatabase created = new V2MainDatabase(RuntimeEnvironment.getApplication(), "u2", null, false);
        assertEquals(3, created.getDatabase().getVersion());
        assertEquals(3, count(created.getDatabase(), "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name IN ('conversation', 'topic', 'topic_trusted_interval')"));
        // isUpgraded is static and stays false when the database was newly created.
        assertFalse(V2MainDatabase.isUpgraded());
        created.close();

        File file = BaseDatabase.resolvePath(RuntimeEnvironment.getApplication(), V2MainDatabase.getDbPath("u3", false));
        file.getParentFile().mkdirs();
        // Version 1 with only a bare conversation table: no last_read_time column and no topic
        // table.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE conversation (conversation_id TEXT PRIMARY KEY, type INTEGER)");
        old.setVersion(1);
        old.close();
        V2MainDatabase upgraded = new V2MainDatabase(RuntimeEnvironment.getApplication(), "u3", null, false);
        assertTrue(V2MainDatabase.isUpgraded());
        // The table has no rows, so the count is 0. The query itself would fail if the upgrade had
        // not added the column.
        assertEquals(0, count(upgraded.getDatabase(), "SELECT COUNT(last_read_time) FROM conversation"));
        assertEquals(1, count(upgraded.getDatabase(), "SELECT COUNT(*) FROM sqlite_master WHERE name = ?", "topic"));
        upgraded.close();
    }

    @Test
    public void migratorMovesThePlainMainDatabaseToItsEncryptedFileOnlyWithAKey() throws Exception {
        new V2MainDatabase(RuntimeEnvironment.getApplication(), "u4", null, false).close();
        File plain = BaseDatabase.resolvePath(RuntimeEnvironment.getApplication(), V2MainDatabase.getDbPath("u4", false));
        File enc = BaseDatabase.resolvePath(RuntimeEnvironment.getApplication(), V2MainDatabase.getDbPath("u4", true));

        // With no key set, migrate leaves the plain file in place and creates no encrypted one.
        NimCore.getSdkOptions().databaseEncryptKey = null;
        DatabaseMigrator.migrate(new LoginInfo("u4"));
        assertTrue(plain.exists());
        assertFalse(enc.exists());

        NimCore.getSdkOptions().databaseEncryptKey = "secret";
        // With a key set, checkEncryptionNeeded is true while the plain file remains and false
        // after migrate has moved it.
        assertTrue(DatabaseMigrator.checkEncryptionNeeded(RuntimeEnvironment.getApplication(), "u4", "secret"));
        DatabaseMigrator.migrate(new LoginInfo("u4"));
        assertFalse(plain.exists());
        assertTrue(enc.exists());
        assertFalse(DatabaseMigrator.checkEncryptionNeeded(RuntimeEnvironment.getApplication(), "u4", "secret"));
        // SDK options are shared across tests, so the key is reset.
        NimCore.getSdkOptions().databaseEncryptKey = null;
    }

    @Test
    public void openingACorruptFileMarksItCorrupt() throws Exception {
        File file = new File(MsgDatabase.getDatabasePath(RuntimeEnvironment.getApplication(), "u1", false));
        file.getParentFile().mkdirs();
        // Fills the path with repeated text that is not a SQLite file. The constructor then
        // records corruption instead of throwing, which lets the test go on to close().
        Files.write(file.toPath(), "not a database".repeat(100).getBytes());
        new MsgDatabase(RuntimeEnvironment.getApplication(), "u1", null, false).close();
        assertTrue(DatabaseCorruptionHelper.isDatabaseCorrupt("msg.db", "u1"));
    }

    @Test
    public void corruptionIsClassifiedAndFlaggedPerDatabaseAndAccount() {
        // Corruption counts as detected for the corrupt-exception type, for a cause chain whose
        // innermost message reports a non-database file, and for a malformed-image message. It
        // does not for an unrelated failure or for null.
        Object[][] rows = {
                {new SQLiteDatabaseCorruptException("x"), true},
                {new RuntimeException(new RuntimeException(new IllegalStateException("File is not a database"))), true},
                {new RuntimeException("database disk image is malformed"), true},
                {new RuntimeException("disk full"), false},
                {null, false},
        };
        for (Object[] row : rows) {
            assertEquals(String.valueOf(row[0]), row[1], DatabaseCorruptionHelper.isCorruptionException((Throwable) row[0]));
        }
        // A full path ending in ".enc" is still flagged under "msg.db" for u1, and only for u1, as
        // the u9 check shows.
        DatabaseCorruptionHelper.markCorruptIfNeeded("/data/u1/msg.db.enc", new SQLiteDatabaseCorruptException("x"));
        DatabaseCorruptionHelper.markCorruptIfNeeded("nim_cache.db", new RuntimeException("disk full"));
        // Even with a corruption exception, "oldmsg.db" ends up not flagged, and a non-corruption
        // error leaves "nim_cache.db" unflagged.
        DatabaseCorruptionHelper.markCorruptIfNeeded("oldmsg.db", new SQLiteDatabaseCorruptException("x"));
        assertTrue(DatabaseCorruptionHelper.isDatabaseCorrupt("msg.db", "u1"));
        assertFalse(DatabaseCorruptionHelper.isDatabaseCorrupt("msg.db", "u9"));
        assertFalse(DatabaseCorruptionHelper.isDatabaseCorrupt("nim_cache.db", "u1"));
        assertFalse(DatabaseCorruptionHelper.isDatabaseCorrupt("oldmsg.db", "u1"));
        // Clearing with a path prefix removes the flag that was stored under the bare "msg.db".
        DatabaseCorruptionHelper.clearDatabaseCorrupt("a/msg.db", "u1");
        assertFalse(DatabaseCorruptionHelper.isDatabaseCorrupt("msg.db", "u1"));
    }
}
