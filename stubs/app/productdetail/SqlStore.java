/*
 * Stand-in for the event-logging library's SQLite store under a renamed class (not part of the
 * app): runs a function over a query's cursor and closes the cursor afterwards.
 */
package app.productdetail;

import android.database.Cursor;

public class SqlStore {
    public interface Function {
        Object apply(Object input);
    }

    public static Object withCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
