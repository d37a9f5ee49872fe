// Stand-in for sqflite's Database on Android's SQLiteDatabase: a query (sql, arguments, cursorPageSize) answers its
// first page and keeps the cursor under an id while rows remain; "next" and "cancel" reach the kept cursors.
package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import operation.PendingResult;

public final class CursorHandler {
    public SQLiteDatabase database;
    private final String path;
    public final Map<Integer, CursorEntry> cursors = new HashMap<>();
    private int lastCursorId;

    public CursorHandler(String path) {
        this.path = path;
        this.database = SQLiteDatabase.openOrCreateDatabase(path, null);
    }

    public void handle(PendingResult result) {
        try {
            List<?> arguments = result.call.argument("arguments");
            String[] args = new String[arguments == null ? 0 : arguments.size()];
            for (int i = 0; i < args.length; i++) {
                args[i] = String.valueOf(arguments.get(i));
            }
            Integer pageSize = result.call.argument("cursorPageSize");
            Cursor cursor = database.rawQuery(result.call.argument("sql"), args);
            Map<String, Object> page = toMap(cursor, pageSize == null ? Integer.MAX_VALUE : pageSize);
            if (pageSize != null && !cursor.isLast() && !cursor.isAfterLast()) {
                cursors.put(++lastCursorId, new CursorEntry(cursor, pageSize));
                page.put("cursorId", lastCursorId);
            } else {
                cursor.close();
            }
            result.success(page);
        } catch (Exception e) {
            fail(e, result);
        }
    }

    public void reopen() {
        if (!database.isOpen()) {
            database = SQLiteDatabase.openOrCreateDatabase(path, null);
        }
    }

    public void closeEntry(CursorEntry entry) {
        cursors.values().remove(entry);
        entry.cursor.close();
    }

    public void fail(Exception e, PendingResult result) {
        result.error("sqlite_error", e.getMessage(), null);
    }

    /** The next pageSize rows of cursor, with its column names. */
    public static Map<String, Object> toMap(Cursor cursor, int pageSize) {
        List<List<Object>> rows = new ArrayList<>();
        while (rows.size() < pageSize && cursor.moveToNext()) {
            List<Object> row = new ArrayList<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_NULL: row.add(null); break;
                    case Cursor.FIELD_TYPE_INTEGER: row.add(cursor.getLong(i)); break;
                    case Cursor.FIELD_TYPE_FLOAT: row.add(cursor.getDouble(i)); break;
                    case Cursor.FIELD_TYPE_BLOB: row.add(cursor.getBlob(i)); break;
                    default: row.add(cursor.getString(i));
                }
            }
            rows.add(row);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("columns", List.of(cursor.getColumnNames()));
        map.put("rows", rows);
        return map;
    }
}
