package mapper;

import android.database.Cursor;

/**
 * Names a table and the columns to read from it, and turns the current cursor row into an item.
 */
public interface RowMapper<E> {

    String getTableName();

    String[] getColumns();

    E map(Cursor cursor);
}
