/*
 * Reads an int column by name, throwing IllegalArgumentException when the cursor lacks that
 * column.
 */
package app.workout;

import android.database.Cursor;

public final class CursorUtils {
    public static Integer getIntColumn(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.getInt(columnIndex);
    }
}
