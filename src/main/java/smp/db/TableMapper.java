/*
 * Per-table contract: name, ordered columns, and positional row-to-object mapping.
 */
package smp.db;

import android.database.Cursor;

public abstract class TableMapper<T> {
    public abstract String getTableName();
    public abstract String[] getColumns();
    public abstract T fromCursor(Cursor cursor);
}
