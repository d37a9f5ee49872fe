// Stand-in for sqflite's open query cursor: the Android cursor and the rows it hands out per page.
package database;

import android.database.Cursor;

public final class CursorEntry {
    public final Cursor cursor;
    public final int pageSize;

    public CursorEntry(Cursor cursor, int pageSize) {
        this.cursor = cursor;
        this.pageSize = pageSize;
    }
}
