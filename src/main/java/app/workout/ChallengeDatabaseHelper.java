/*
 * Creates and migrates the app's SQLite database of exercises, custom challenges with their
 * exercise lists, challenge results with their per-day exercise counts, and BMI entries.
 * SQLiteOpenHelper calls onCreate on a fresh install, which builds every table and then seeds
 * exercises before challenges through WorkoutDatabaseSeeder, using the constructor's context. On a
 * version bump, onUpgrade instead rebuilds the exercise table and adds bmi if it is absent. It may
 * also move user challenges from id 21 up by 80, and it replaces the built-in challenges with ids
 * up to 100 while keeping the status and level of challenges 1 to 9.
 */
package app.workout;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

import app.attrs.ChallengeColumnUpdater;
import fitness.data.WorkoutDatabaseSeeder;

public class ChallengeDatabaseHelper extends SQLiteOpenHelper {

    // name of database file
    private static final String DATABASE_NAME = "ThirtyDayFitChallenges.db";

    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on existing databases, which
     * reseeds exercises and built-in challenges; fresh installs get onCreate only.
     */
    private static final int DATABASE_VERSION = 202;

    /**
     * Held for the WorkoutDatabaseSeeder instances built in onCreate and onUpgrade, which take it
     * in their constructor.
     */
    public Context context;

    // constructor of database helper class
    public ChallengeDatabaseHelper(Context context) {
        // passes parameters to parent constructor to create an open helper to your database
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // passes parameters to field
        this.context = context;
    }

    // creates the tables of a new database
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create exercise table
        db.execSQL("CREATE TABLE exercise ("
                + "_id INTEGER PRIMARY KEY,"
                + "exercise_id INTEGER,"
                + "exercise_category_id INTEGER,"
                + "exercise_count_type_id INTEGER,"
                + "exercise_url TEXT,"
                + "exercise_image_1_name TEXT,"
                + "exercise_image_2_name TEXT,"
                + "exercise_animation_name TEXT,"
                + "exercise_fitness_activities TEXT,"
                + "exercise_flip_horizontal INTEGER "
                + ")"
        );

        // create my_challenge table
        db.execSQL("CREATE TABLE my_challenge ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "my_challenge_id INTEGER,"
                + "my_challenge_status INTEGER,"
                + "my_challenge_name TEXT,"
                + "my_challenge_description TEXT,"
                + "my_challenge_days_total INTEGER,"
                + "my_challenge_days_rest INTEGER,"
                + "my_challenge_level INTEGER,"
                + "my_challenge_exercises_per_day INTEGER,"
                + "my_challenge_sort_order INTEGER "
                + ")"
        );

        // After each insert, my_challenge_id and my_challenge_sort_order are overwritten with the
        // new row's _id, so the three stay equal for inserted rows; a row that gets _id 7 ends
        // with my_challenge_id 7 and sort order 7.
        db.execSQL("CREATE TRIGGER my_challenge_set_defaults AFTER INSERT ON my_challenge BEGIN UPDATE my_challenge SET my_challenge_id = new._id, my_challenge_sort_order = new._id WHERE _id = new._id; END");

        // create my_challenge_exercise_list table
        db.execSQL("CREATE TABLE my_challenge_exercise_list ("
                +"_id INTEGER PRIMARY KEY,"
                +"my_challenge_id INTEGER,"
                +"exercise_id INTEGER,"
                +"my_challenge_exercise_list_count_type_id INTEGER,"
                +"my_challenge_exercise_list_count_min INTEGER,"
                +"my_challenge_exercise_list_count_max INTEGER,"
                +"my_challenge_exercise_list_sort_order INTEGER "
                +")"
        );

        // create challenge_result table
        db.execSQL("CREATE TABLE challenge_result ("
                +"_id INTEGER PRIMARY KEY,"
                +"challenge_result_id INTEGER,"
                +"my_challenge_id INTEGER,"
                +"challenge_result_datetime INTEGER,"
                +"challenge_result_name TEXT,"
                +"challenge_result_days_total INTEGER,"
                +"challenge_result_days_rest INTEGER,"
                +"challenge_result_days_completed INTEGER,"
                +"challenge_result_level INTEGER,"
                +"challenge_result_exercises_per_day INTEGER,"
                +"challenge_result_notes TEXT "
                +")"
        );

        // Same pattern for results: challenge_result_id is set to the new row's _id after each
        // insert.
        db.execSQL("CREATE TRIGGER challenge_result_set_defaults AFTER INSERT ON challenge_result BEGIN UPDATE challenge_result SET challenge_result_id = new._id WHERE _id = new._id; END");

        // create challenge_result_exercise_list table
        db.execSQL("CREATE TABLE challenge_result_exercise_list ("
                +"_id INTEGER PRIMARY KEY,"
                +"challenge_result_id INTEGER,"
                +"exercise_id INTEGER,"
                +"challenge_result_exercise_list_day_number INTEGER,"
                +"challenge_result_exercise_list_count_type_id INTEGER,"
                +"challenge_result_exercise_list_count_actual INTEGER,"
                +"challenge_result_exercise_list_sort_order INTEGER "
                +")"
        );

        // The same definition appears in onUpgrade; keep both in step when changing columns.
        db.execSQL("CREATE TABLE bmi ("
                + "_id INTEGER PRIMARY KEY,"
                + "bmi_datetime INTEGER,"
                + "bmi_pounds INTEGER,"
                + "bmi_kilograms INTEGER "
                + ")"
        );

        // Seeding writes through the db passed to onCreate, with exercises going in before
        // challenges.
        WorkoutDatabaseSeeder databaseSeeder = new WorkoutDatabaseSeeder(context);

        databaseSeeder.insertExercises(db);
        databaseSeeder.insertChallenges(db);
    }

    /**
     * Runs the same steps whatever oldVersion and newVersion are; the steps are ordered so that
     * saved status and level are read before the built-in challenges are deleted and reseeded.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // drop and recreate exercise table
        db.execSQL("DROP TABLE IF EXISTS exercise");
        // Dropping and recreating discards all exercise rows; insertExercises below refills them,
        // so the table ends up holding the current seed data.
        db.execSQL("CREATE TABLE exercise ("
                + "_id INTEGER PRIMARY KEY,"
                + "exercise_id INTEGER,"
                + "exercise_category_id INTEGER,"
                + "exercise_count_type_id INTEGER,"
                + "exercise_url TEXT,"
                + "exercise_image_1_name TEXT,"
                + "exercise_image_2_name TEXT,"
                + "exercise_animation_name TEXT,"
                + "exercise_fitness_activities TEXT,"
                + "exercise_flip_horizontal INTEGER "
                + ")"
        );

        // use try/catch to add the bmi table if it is missing
        try {
            // When bmi already exists this statement throws SQLiteException, which is ignored, so
            // existing BMI rows stay untouched.
            db.execSQL("CREATE TABLE bmi ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "bmi_datetime INTEGER,"
                    + "bmi_pounds INTEGER,"
                    + "bmi_kilograms INTEGER "
                    + ")"
            );
        } catch (SQLiteException e) {}

        // use try/catch to shift custom challenges id's in database helper for existing users
        try {
            // The shift below runs only when my_challenge holds fewer than 100 rows; with 100 or
            // more rows, or once any step throws SQLiteException, the rest of the block is
            // skipped.
            int myChallengeCount = 0;

            Cursor myChallengeCursor_upgrade = db.rawQuery("SELECT COUNT(1) FROM my_challenge;", null);

            if (myChallengeCursor_upgrade.moveToFirst()) myChallengeCount = myChallengeCursor_upgrade.getInt(0);

            myChallengeCursor_upgrade.close();

            if (myChallengeCount < 100){
                // User challenges at id 21 and above move up by 80, so 21 becomes 101; their
                // exercise-list rows are moved first so the links stay matched.
                db.execSQL("UPDATE my_challenge_exercise_list SET my_challenge_id = my_challenge_id + 80 WHERE my_challenge_id >= 21;");

                db.execSQL("UPDATE my_challenge SET _id = _id + 80, my_challenge_id = my_challenge_id + 80, my_challenge_sort_order = my_challenge_sort_order + 80 WHERE my_challenge_id >= 21;");

                // This runs before challenge_result is updated because its subquery reads the old
                // challenge_result_id values; after the next statement those ids would already be
                // shifted and no longer match the list rows.
                db.execSQL("UPDATE challenge_result_exercise_list SET challenge_result_id = challenge_result_id + 80 WHERE challenge_result_id IN (SELECT challenge_result_id FROM challenge_result WHERE my_challenge_id >= 21);");

                // _id moves with the other ids because the insert trigger keeps them equal; a
                // result with _id 5 tied to challenge 22 becomes _id 85 tied to challenge 102.
                db.execSQL("UPDATE challenge_result SET _id = _id + 80, challenge_result_id = challenge_result_id + 80, my_challenge_id = my_challenge_id + 80  WHERE my_challenge_id >= 21;");

                // Fills the freed ids 21 to 100 with 80 placeholder challenges; the insert trigger
                // then sets each my_challenge_id and sort order to i. The name is zero-padded, so
                // i = 21 gives Empty021, and Locale.US keeps the digits ASCII whatever the device
                // locale.
                for (int i = 21; i <= 100; i++){
                    ContentValues myChallengeValues = new ContentValues();

                    myChallengeValues.put("_id", i);
                    myChallengeValues.put("my_challenge_status", 1);
                    myChallengeValues.put("my_challenge_name", "Empty" + String.format(Locale.US, "%03d", i));
                    myChallengeValues.put("my_challenge_description", "Empty");
                    myChallengeValues.put("my_challenge_days_total", 30);
                    myChallengeValues.put("my_challenge_days_rest", 5);
                    myChallengeValues.put("my_challenge_level", 2);
                    myChallengeValues.put("my_challenge_exercises_per_day", 0);

                    db.insert("my_challenge", null, myChallengeValues);
                }
            }
        } catch (SQLiteException e) {}

        // The exercise table was emptied above, so the seeder refills it here whether or not the
        // shift ran.
        WorkoutDatabaseSeeder databaseSeeder = new WorkoutDatabaseSeeder(context);

        databaseSeeder.insertExercises(db);

        // Status and level of challenges 1 to 9 are read into one row through scalar subqueries
        // before the delete below removes those rows, so the user's values can be written back
        // onto the reseeded ones.
        Cursor cursor_status_level = db.rawQuery("SELECT "
                +"(SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 1 ) AS myChallengeStatus_01, "
                +"(SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 2 ) AS myChallengeStatus_02, "
                +"(SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 3 ) AS myChallengeStatus_03, "
                +"(SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 4 ) AS myChallengeStatus_04, "
                +"(SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 5 ) AS myChallengeStatus_05, "
                +"(SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 6 ) AS myChallengeStatus_06, "
                +"(SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 7 ) AS myChallengeStatus_07, "
                +"(SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 8 ) AS myChallengeStatus_08, "
                +"(SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 9 ) AS myChallengeStatus_09, "

                +"(SELECT my_challenge_level FROM my_challenge WHERE my_challenge_id = 1 ) AS myChallengeLevel_01, "
                +"(SELECT my_challenge_level FROM my_challenge WHERE my_challenge_id = 2 ) AS myChallengeLevel_02, "
                +"(SELECT my_challenge_level FROM my_challenge WHERE my_challenge_id = 3 ) AS myChallengeLevel_03, "
                +"(SELECT my_challenge_level FROM my_challenge WHERE my_challenge_id = 4 ) AS myChallengeLevel_04, "
                +"(SELECT my_challenge_level FROM my_challenge WHERE my_challenge_id = 5 ) AS myChallengeLevel_05, "
                +"(SELECT my_challenge_level FROM my_challenge WHERE my_challenge_id = 6 ) AS myChallengeLevel_06, "
                +"(SELECT my_challenge_level FROM my_challenge WHERE my_challenge_id = 7 ) AS myChallengeLevel_07, "
                +"(SELECT my_challenge_level FROM my_challenge WHERE my_challenge_id = 8 ) AS myChallengeLevel_08, "
                +"(SELECT my_challenge_level FROM my_challenge WHERE my_challenge_id = 9 ) AS myChallengeLevel_09 "
                +";", null);

        // The outer SELECT has no FROM clause, so the cursor holds one row; columns 0 to 8 are
        // statuses and 9 to 17 are levels, in the order selected.
        cursor_status_level.moveToFirst();

        int myChallengeStatus_01 = cursor_status_level.getInt(0);
        int myChallengeStatus_02 = cursor_status_level.getInt(1);
        int myChallengeStatus_03 = cursor_status_level.getInt(2);
        int myChallengeStatus_04 = cursor_status_level.getInt(3);
        int myChallengeStatus_05 = cursor_status_level.getInt(4);
        int myChallengeStatus_06 = cursor_status_level.getInt(5);
        int myChallengeStatus_07 = cursor_status_level.getInt(6);
        int myChallengeStatus_08 = cursor_status_level.getInt(7);
        int myChallengeStatus_09 = cursor_status_level.getInt(8);

        int myChallengeLevel_01 = cursor_status_level.getInt(9);
        int myChallengeLevel_02 = cursor_status_level.getInt(10);
        int myChallengeLevel_03 = cursor_status_level.getInt(11);
        int myChallengeLevel_04 = cursor_status_level.getInt(12);
        int myChallengeLevel_05 = cursor_status_level.getInt(13);
        int myChallengeLevel_06 = cursor_status_level.getInt(14);
        int myChallengeLevel_07 = cursor_status_level.getInt(15);
        int myChallengeLevel_08 = cursor_status_level.getInt(16);
        int myChallengeLevel_09 = cursor_status_level.getInt(17);

        cursor_status_level.close();

        // Every challenge with id up to 100, built-in and placeholder alike, is removed with its
        // exercise list, while shifted user challenges at 101 and above stay; challenge_result
        // rows are not touched.
        db.delete("my_challenge_exercise_list", "my_challenge_id <= ?", new String[] { String.valueOf(100) });
        db.delete("my_challenge", "my_challenge_id <= ?", new String[] { String.valueOf(100) });

        // Reseeded rows carry whatever status and level the seeder writes; the calls below then
        // apply the saved values for challenges 1 to 9.
        databaseSeeder.insertChallenges(db);

        // Each call passes the challenge number and the status saved before the delete.
        ChallengeColumnUpdater.updateStatus(db, 1, myChallengeStatus_01);
        ChallengeColumnUpdater.updateStatus(db, 2, myChallengeStatus_02);
        ChallengeColumnUpdater.updateStatus(db, 3, myChallengeStatus_03);
        ChallengeColumnUpdater.updateStatus(db, 4, myChallengeStatus_04);
        ChallengeColumnUpdater.updateStatus(db, 5, myChallengeStatus_05);
        ChallengeColumnUpdater.updateStatus(db, 6, myChallengeStatus_06);
        ChallengeColumnUpdater.updateStatus(db, 7, myChallengeStatus_07);
        ChallengeColumnUpdater.updateStatus(db, 8, myChallengeStatus_08);
        ChallengeColumnUpdater.updateStatus(db, 9, myChallengeStatus_09);

        // Levels saved before the delete are applied the same way, with one call per challenge
        // from 1 to 9.
        ChallengeColumnUpdater.updateLevel(db, 1, myChallengeLevel_01);
        ChallengeColumnUpdater.updateLevel(db, 2, myChallengeLevel_02);
        ChallengeColumnUpdater.updateLevel(db, 3, myChallengeLevel_03);
        ChallengeColumnUpdater.updateLevel(db, 4, myChallengeLevel_04);
        ChallengeColumnUpdater.updateLevel(db, 5, myChallengeLevel_05);
        ChallengeColumnUpdater.updateLevel(db, 6, myChallengeLevel_06);
        ChallengeColumnUpdater.updateLevel(db, 7, myChallengeLevel_07);
        ChallengeColumnUpdater.updateLevel(db, 8, myChallengeLevel_08);
        ChallengeColumnUpdater.updateLevel(db, 9, myChallengeLevel_09);
    }
}
