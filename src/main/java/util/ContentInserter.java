/*
 * Inserts a row and returns a new, empty ContentValues. The row id from insert, or -1 on error, is
 * not passed back.
 */
package util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Inserts one row and hands back an empty ContentValues for the next row.
 */
public class ContentInserter {

    public static ContentValues insert(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
        db.insert(table, nullColumnHack, values);
        return new ContentValues();
    }
}
