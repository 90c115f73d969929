/*
 * Stand-in for the event-logging library's metrics reader under a renamed class (not part of the
 * app): each cursor row (log source, dropped count) goes into the report being built.
 */
package app.cursor;

import android.database.Cursor;

import java.util.Map;

import app.productdetail.SqlStore;
import app.report.Report;

public class ReportCursorReader implements SqlStore.Function {
    public final SqlStore store;
    public final Map<String, String> names;
    public final Report.Builder builder;

    public ReportCursorReader(SqlStore store, Map<String, String> names, Report.Builder builder) {
        this.store = store;
        this.names = names;
        this.builder = builder;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            String name = names.get(logSource);
            builder.add(name != null ? name : logSource, cursor.getLong(1));
        }
        return builder.build();
    }
}
