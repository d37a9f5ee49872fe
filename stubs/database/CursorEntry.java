// Stand-in for sqflite's open query cursor: the Android cursor and the rows it hands out per page.
package database;

import android.database.Cursor;

public final class CursorEntry {
    public final Cursor cursor;
    /** Rows per page. */
    public final int columns;

    public CursorEntry(Cursor cursor, int columns) {
        this.cursor = cursor;
        this.columns = columns;
    }
}
