/*
 * Robolectric tests for ChallengeDatabaseHelper and the day plan. Each test opens the helper's
 * database, seeding it on first open, and checks it with plain SQL through count. The upgrade
 * tests first change rows to look like an older or used database, then call onUpgrade with
 * explicit version pairs. They check that user data survives and that seeded data comes back. The
 * last test feeds challenge 1's seeded values into WorkoutScheduleBuilder.interpolateDayValues and
 * checks the shape of the result.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.workout.ChallengeDatabaseHelper;

/** J79: the database is created, seeded and upgraded; the day plan is built from its rows. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the first column of the first row. A query with no rows makes getInt throw.
     * try-with-resources closes the cursor on both paths.
     */
    static int count(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void freshDatabaseIsSeeded() {
        // On a fresh database, getWritableDatabase creates and seeds it.
        SQLiteDatabase db = new ChallengeDatabaseHelper(context).getWritableDatabase();
        assertEquals(66, count(db, "SELECT COUNT(*) FROM exercise"));
        // Ids 1 to 9 hold the seeded challenges and ids 10 to 100 are all filled, so the highest
        // sort order is 100.
        assertEquals(9, count(db, "SELECT COUNT(*) FROM my_challenge WHERE my_challenge_id BETWEEN 1 AND 9"));
        assertEquals(120, count(db, "SELECT COUNT(*) FROM my_challenge_exercise_list"));
        assertEquals(91, count(db, "SELECT COUNT(*) FROM my_challenge WHERE my_challenge_id BETWEEN 10 AND 100"));
        assertEquals(100, count(db, "SELECT MAX(my_challenge_sort_order) FROM my_challenge"));
    }

    @Test
    public void upgradeKeepsStatusLevelAndOwnChallenges() {
        ChallengeDatabaseHelper helper = new ChallengeDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // The used state: challenge 2 at status 3, level 4; one own challenge; and exercises above
        // id 10 removed.
        db.execSQL("UPDATE my_challenge SET my_challenge_status = 3, my_challenge_level = 4 WHERE my_challenge_id = 2");
        db.execSQL("INSERT INTO my_challenge (my_challenge_status, my_challenge_name) VALUES (2, 'Mine')");
        db.execSQL("DELETE FROM exercise WHERE exercise_id > 10");
        // Upgrading 201 to 202 keeps challenge 2's status and level, leaves challenge 3 at status
        // 1, and brings the exercise table back to 66.
        helper.onUpgrade(db, 201, 202);
        assertEquals(3, count(db, "SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 2"));
        assertEquals(4, count(db, "SELECT my_challenge_level FROM my_challenge WHERE my_challenge_id = 2"));
        assertEquals(1, count(db, "SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 3"));
        assertEquals(66, count(db, "SELECT COUNT(*) FROM exercise"));
        // The own challenge ends up at id 101, after the hundred ids the seed takes.
        assertEquals(1, count(db, "SELECT COUNT(*) FROM my_challenge WHERE my_challenge_id = 101 AND my_challenge_name = 'Mine'"));
        assertEquals(120, count(db, "SELECT COUNT(*) FROM my_challenge_exercise_list"));
    }

    @Test
    public void upgradeMovesOwnChallengesWithTheirResultsOnce() {
        ChallengeDatabaseHelper helper = new ChallengeDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // The older layout: placeholders up to 20, own challenges from 21.
        db.execSQL("DELETE FROM my_challenge WHERE my_challenge_id BETWEEN ? AND ?", new Object[] {21, 100});
        db.execSQL("INSERT INTO my_challenge (_id, my_challenge_name) VALUES (?, ?)", new Object[] {21, "Mine"});
        // A result of the own challenge with a low id, a result of challenge 1 with an id of 21.
        db.execSQL("INSERT INTO challenge_result (_id, my_challenge_id) VALUES (?, ?)", new Object[] {1, 21});
        db.execSQL("INSERT INTO challenge_result (_id, my_challenge_id) VALUES (?, ?)", new Object[] {21, 1});
        // Two exercise lists belong to result 1 and one to result 21.
        for (int resultId : new int[] {1, 1, 21}) {
            db.execSQL("INSERT INTO challenge_result_exercise_list (challenge_result_id) VALUES (?)", new Object[] {resultId});
        }
        // Joins results to their exercise lists on challenge_result_id and filters by the
        // challenge they belong to.
        String listsOf = "SELECT COUNT(*) FROM challenge_result JOIN challenge_result_exercise_list"
                + " ON challenge_result.challenge_result_id = challenge_result_exercise_list.challenge_result_id WHERE my_challenge_id = ";
        // Runs the 202 and 203 upgrades one after the other and checks after each one. The own
        // challenge must reach 101 with its two lists. Result 21, which belongs to challenge 1,
        // must stay there, and running the second upgrade must not move anything again.
        for (int version = 202; version <= 203; version++) {
            helper.onUpgrade(db, version - 1, version);
            assertEquals(1, count(db, "SELECT COUNT(*) FROM my_challenge WHERE my_challenge_id = 101 AND my_challenge_name = 'Mine'"));
            assertEquals(2, count(db, listsOf + 101));
            assertEquals(1, count(db, listsOf + 1));
        }
    }

    @Test
    public void dayPlanHasRestDaysAndRisingCounts() {
        SQLiteDatabase db = new ChallengeDatabaseHelper(context).getWritableDatabase();
        int total = count(db, "SELECT my_challenge_days_total FROM my_challenge WHERE my_challenge_id = 1");
        int rest = count(db, "SELECT my_challenge_days_rest FROM my_challenge WHERE my_challenge_id = 1");
        int perDay = count(db, "SELECT my_challenge_exercises_per_day FROM my_challenge WHERE my_challenge_id = 1");
        int exercisesCount = count(db, "SELECT COUNT(*) FROM my_challenge_exercise_list WHERE my_challenge_id = 1");
        int min, max;
        try (Cursor c = db.rawQuery("SELECT my_challenge_exercise_list_count_min, my_challenge_exercise_list_count_max FROM my_challenge_exercise_list WHERE my_challenge_id = 1 AND my_challenge_exercise_list_sort_order = 1", null)) {
            c.moveToFirst();
            min = c.getInt(0);
            max = c.getInt(1);
        }
        int[] days = new WorkoutScheduleBuilder().interpolateDayValues(total, rest, 2, perDay, exercisesCount, min, max, 1);
        // One value per day of the challenge.
        assertEquals(total, days.length);
        int restDays = 0, last = -1;
        // Zero marks a rest day. Positive values must never fall from one day to the next.
        // Negative values are neither counted nor compared.
        for (int value : days) {
            if (value == 0) {
                restDays++;
            } else if (value > 0) {
                assertTrue(value >= last);
                last = value;
            }
        }
        assertEquals(rest, restDays);
        // The plan starts at the seeded minimum and ends at the seeded maximum.
        assertEquals(min, days[0]);
        assertEquals(max, days[total - 1]);

        // level 0 quarters the counts
        int[] easy = new WorkoutScheduleBuilder().interpolateDayValues(total, rest, 0, perDay, exercisesCount, min, max, 1);
        // Integer division: with a max of 30, the last easy day is 7.
        assertEquals(max / 4, easy[total - 1]);
    }
}
