// Stand-in for sqflite's Database: runs an operation's "sql" with its "arguments" on an SQLite database.
package h3;

import android.database.sqlite.SQLiteDatabase;

import i3.MethodCallOperation;
import i3.Operation;

import java.util.List;

public class TransactionHandler {
    public int lastTransactionId;
    public Integer currentTransactionId;
    private final SQLiteDatabase db;

    public TransactionHandler(SQLiteDatabase db) {
        this.db = db;
    }

    /** False, with the error sent, when the statement fails. */
    public boolean execute(Operation operation) {
        List<?> arguments = (List<?>) operation.getArgument("arguments");
        try {
            db.execSQL((String) operation.getArgument("sql"), arguments == null ? new Object[0] : arguments.toArray());
            return true;
        } catch (RuntimeException e) {
            ((MethodCallOperation) operation).error("sqlite_error", e.getMessage(), null);
            return false;
        }
    }
}
