// Stand-in for sqflite's database checks.
package database;

import android.database.sqlite.SQLiteDatabase;

public final class CursorUtils {
    private CursorUtils() {
    }

    public static boolean isValid(SQLiteDatabase database) {
        return database != null && database.isOpen();
    }
}
