/*
 * Runs single-column UPDATE statements on my_challenge, passing the values as bound arguments
 * instead of putting them in the SQL text.
 */
package app.attrs;

import android.database.sqlite.SQLiteDatabase;

/**
 * Writes one column of a my_challenge row.
 */
public class ChallengeColumnUpdater {

    public static void updateStatus(SQLiteDatabase db, int challengeId, int status) {
        // An id that matches no row changes nothing and raises no error, because execSQL returns
        // no row count.
        db.execSQL("UPDATE my_challenge SET my_challenge_status = ? WHERE my_challenge_id = ?", new Object[] { status, challengeId });
    }

    public static void updateLevel(SQLiteDatabase db, int challengeId, int level) {
        db.execSQL("UPDATE my_challenge SET my_challenge_level = ? WHERE my_challenge_id = ?", new Object[] { level, challengeId });
    }
}
