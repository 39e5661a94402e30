/*
 * Writes fixed seed rows into an SQLite database passed in by the caller: insertExercises adds 66
 * rows to the exercise table with explicit exercise_id values 1 to 66, and insertChallenges adds
 * challenge rows with _id 1 to 100. For challenges 1 to 9 it also writes ordered rows into
 * my_challenge_exercise_list. Each challenge row is inserted first, and the row id returned by
 * that insert is copied into every list row written after it, so the link to the parent comes from
 * the insert result rather than from the literal _id. The two methods share only the exercise
 * numbering: list rows hard-code exercise ids from insertExercises, so renumbering or removing an
 * exercise means editing every challenge row that names it. No transaction is opened and no
 * existing rows are checked, so every row is a separate insert.
 */
package fitness.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import util.ContentInserter;

import java.util.Locale;

/**
 * Seeds the exercise and challenge tables with fixed ids.
 */
public class WorkoutDatabaseSeeder {
    /**
     * Assigned once by the constructor; the field is public and not final, so any code holding the
     * seeder can read or replace it.
     */
    public Context context;

    /**
     * Stores the given context as is, with no null check; nothing else is prepared here, so either
     * insert method can be called right after construction.
     */
    public WorkoutDatabaseSeeder(Context context) {
        this.context = context;
    }

    /**
     * Writes the 66 exercise rows in id order, 1 through 66, into the exercise table of the given
     * database, which must already be open for writing. Every row sets the same nine columns, so a
     * column added to the table needs a put in every block. Rows 1 to 65 go through
     * ContentInserter.insert, and the ContentValues it returns is filled with the next row; row 66
     * is written with database.insert instead. Nothing looks for rows already present, so calling
     * this twice tries to write the same ids a second time.
     */
    public void insertExercises(SQLiteDatabase database) {
        // Only the first row gets a newly constructed ContentValues; every later row is written
        // into the object handed back by the ContentInserter.insert call of the row before it, so
        // the chain of return values must stay unbroken.
        ContentValues exercise1Values = new ContentValues();
        // The id is given explicitly rather than left to SQLite, because insertChallenges refers
        // to exercises by these literal numbers; its first list row, for example, names 37, which
        // is the sit_up row below.
        exercise1Values.put("exercise_id", Integer.valueOf(1));
        // Across all 66 rows the category ids are 1, 2, 3, 4, 6 and 7, with no row using 5:
        // category 2 and category 3 each have 16 rows, category 4 has 15, categories 6 and 7 have
        // 8 each and category 1 has 3, which adds up to 66.
        exercise1Values.put("exercise_category_id", Integer.valueOf(4));
        // Count type is 1 or 2 in every row; 12 rows use 2 (ids 10, 14, 16, 18, 19, 21, 23, 34,
        // 35, 46, 49 and 52). Challenge list rows carry their own count type column, so this value
        // is not copied into them.
        exercise1Values.put("exercise_count_type_id", Integer.valueOf(1));
        // The url, both image names and the animation name share one stem: the url is the stem
        // plus a suffix and .gif, and each image name is the stem plus an underscore and four
        // digits. Here the stem is abdominal_crunch, and renaming an asset means changing all four
        // strings together.
        exercise1Values.put("exercise_url", "abdominal_crunch_s55_r42.gif");
        exercise1Values.put("exercise_image_1_name", "abdominal_crunch_5121");
        exercise1Values.put("exercise_image_2_name", "abdominal_crunch_5101");
        exercise1Values.put("exercise_animation_name", "abdominal_crunch");
        // The activity text is one of two uppercase strings in every row, CALISTHENICS in 53 rows
        // and AEROBICS in 13; it is stored as plain text, so code that compares it must use
        // exactly this spelling.
        exercise1Values.put("exercise_fitness_activities", "CALISTHENICS");
        // Flag 0 is the normal case; only the seven mirrored copies, ids 33, 35, 55, 57, 59, 61
        // and 63, store 1.
        exercise1Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        // The returned ContentValues becomes the container for row 2. Because row 2 puts all nine
        // keys again, whatever the returned object holds under those keys is replaced before it is
        // inserted.
        ContentValues exercise2Values = ContentInserter.insert(database, "exercise", null, exercise1Values);
        // Every block from here on follows the same steps: nine puts on the object returned by the
        // previous insert call, then ContentInserter.insert with the exercise table and a null
        // second argument, whose result feeds the next block.
        exercise2Values.put("exercise_id", Integer.valueOf(2));
        exercise2Values.put("exercise_category_id", Integer.valueOf(2));
        exercise2Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise2Values.put("exercise_url", "arm_circle_s55_r42.gif");
        exercise2Values.put("exercise_image_1_name", "arm_circle_1205");
        exercise2Values.put("exercise_image_2_name", "arm_circle_1221");
        exercise2Values.put("exercise_animation_name", "arm_circle");
        exercise2Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise2Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise3Values = ContentInserter.insert(database, "exercise", null, exercise2Values);
        exercise3Values.put("exercise_id", Integer.valueOf(3));
        exercise3Values.put("exercise_category_id", Integer.valueOf(4));
        exercise3Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise3Values.put("exercise_url", "bicycle_crunch_s55_r83.gif");
        exercise3Values.put("exercise_image_1_name", "bicycle_crunch_1901");
        exercise3Values.put("exercise_image_2_name", "bicycle_crunch_1931");
        exercise3Values.put("exercise_animation_name", "bicycle_crunch");
        exercise3Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise3Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise4Values = ContentInserter.insert(database, "exercise", null, exercise3Values);
        exercise4Values.put("exercise_id", Integer.valueOf(4));
        exercise4Values.put("exercise_category_id", Integer.valueOf(2));
        exercise4Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise4Values.put("exercise_url", "bottle_book_curl_s55_r42.gif");
        exercise4Values.put("exercise_image_1_name", "bottle_book_curl_4201");
        exercise4Values.put("exercise_image_2_name", "bottle_book_curl_4217");
        exercise4Values.put("exercise_animation_name", "bottle_book_curl");
        exercise4Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise4Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise5Values = ContentInserter.insert(database, "exercise", null, exercise4Values);
        // Burpee is one of only three category 1 rows, with 17 and 66; the challenge lists use it
        // at several counts in challenge 5 (50, 75, 35 and 100).
        exercise5Values.put("exercise_id", Integer.valueOf(5));
        exercise5Values.put("exercise_category_id", Integer.valueOf(1));
        exercise5Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise5Values.put("exercise_url", "burpee_s55_r83.gif");
        exercise5Values.put("exercise_image_1_name", "burpee_2037");
        exercise5Values.put("exercise_image_2_name", "burpee_2015");
        exercise5Values.put("exercise_animation_name", "burpee");
        exercise5Values.put("exercise_fitness_activities", "AEROBICS");
        exercise5Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise6Values = ContentInserter.insert(database, "exercise", null, exercise5Values);
        // Chair step up gets category 3 and count type 1; challenge 6 lists it with count type 2
        // and challenge 9 with count type 1, since each list row sets its own.
        exercise6Values.put("exercise_id", Integer.valueOf(6));
        exercise6Values.put("exercise_category_id", Integer.valueOf(3));
        exercise6Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise6Values.put("exercise_url", "calf_raise_s55_r42.gif");
        exercise6Values.put("exercise_image_1_name", "calf_raise_1601");
        exercise6Values.put("exercise_image_2_name", "calf_raise_1625");
        exercise6Values.put("exercise_animation_name", "calf_raise");
        exercise6Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise6Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise7Values = ContentInserter.insert(database, "exercise", null, exercise6Values);
        exercise7Values.put("exercise_id", Integer.valueOf(7));
        exercise7Values.put("exercise_category_id", Integer.valueOf(2));
        exercise7Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise7Values.put("exercise_url", "chair_dip_s55_r42.gif");
        exercise7Values.put("exercise_image_1_name", "chair_dip_0515");
        exercise7Values.put("exercise_image_2_name", "chair_dip_0501");
        exercise7Values.put("exercise_animation_name", "chair_dip");
        exercise7Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise7Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise8Values = ContentInserter.insert(database, "exercise", null, exercise7Values);
        exercise8Values.put("exercise_id", Integer.valueOf(8));
        exercise8Values.put("exercise_category_id", Integer.valueOf(3));
        exercise8Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise8Values.put("exercise_url", "chair_step_up_s55_r83.gif");
        exercise8Values.put("exercise_image_1_name", "chair_step_up_4401");
        exercise8Values.put("exercise_image_2_name", "chair_step_up_4425");
        exercise8Values.put("exercise_animation_name", "chair_step_up");
        exercise8Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise8Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise9Values = ContentInserter.insert(database, "exercise", null, exercise8Values);
        exercise9Values.put("exercise_id", Integer.valueOf(9));
        exercise9Values.put("exercise_category_id", Integer.valueOf(2));
        exercise9Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise9Values.put("exercise_url", "chest_press_s55_r83.gif");
        exercise9Values.put("exercise_image_1_name", "chest_press_3131");
        exercise9Values.put("exercise_image_2_name", "chest_press_3101");
        exercise9Values.put("exercise_animation_name", "chest_press");
        exercise9Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise9Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise10Values = ContentInserter.insert(database, "exercise", null, exercise9Values);
        // Row 10 is the first with both category 6 and count type 2; the category 6 rows are 10,
        // 14, 16, 18, 21, 38, 42 and 46, and of these only 38 and 42 use count type 1.
        exercise10Values.put("exercise_id", Integer.valueOf(10));
        exercise10Values.put("exercise_category_id", Integer.valueOf(6));
        exercise10Values.put("exercise_count_type_id", Integer.valueOf(2));
        exercise10Values.put("exercise_url", "criss_cross_jack_s55_r42.gif");
        exercise10Values.put("exercise_image_1_name", "criss_cross_jack_5501");
        exercise10Values.put("exercise_image_2_name", "criss_cross_jack_5513");
        exercise10Values.put("exercise_animation_name", "criss_cross_jack");
        exercise10Values.put("exercise_fitness_activities", "AEROBICS");
        exercise10Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise11Values = ContentInserter.insert(database, "exercise", null, exercise10Values);
        exercise11Values.put("exercise_id", Integer.valueOf(11));
        exercise11Values.put("exercise_category_id", Integer.valueOf(2));
        exercise11Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise11Values.put("exercise_url", "elevated_pike_push_up_s55_r83.gif");
        exercise11Values.put("exercise_image_1_name", "elevated_pike_push_up_3725");
        exercise11Values.put("exercise_image_2_name", "elevated_pike_push_up_3701");
        exercise11Values.put("exercise_animation_name", "elevated_pike_push_up");
        exercise11Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise11Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise12Values = ContentInserter.insert(database, "exercise", null, exercise11Values);
        exercise12Values.put("exercise_id", Integer.valueOf(12));
        exercise12Values.put("exercise_category_id", Integer.valueOf(3));
        exercise12Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise12Values.put("exercise_url", "forward_lunge_s55_r83.gif");
        exercise12Values.put("exercise_image_1_name", "forward_lunge_0901");
        exercise12Values.put("exercise_image_2_name", "forward_lunge_0925");
        exercise12Values.put("exercise_animation_name", "forward_lunge");
        exercise12Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise12Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise13Values = ContentInserter.insert(database, "exercise", null, exercise12Values);
        // Row 13 opens category 7, whose rows are 13, 19, 28, 36, 48, 49, 50 and 64; it is listed
        // in challenges 7 and 9 with count type 1, matching the value here.
        exercise13Values.put("exercise_id", Integer.valueOf(13));
        exercise13Values.put("exercise_category_id", Integer.valueOf(7));
        exercise13Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise13Values.put("exercise_url", "high_kick_rear_kick_combo_s55_r42.gif");
        exercise13Values.put("exercise_image_1_name", "high_kick_rear_kick_combo_5601");
        exercise13Values.put("exercise_image_2_name", "high_kick_rear_kick_combo_5627");
        exercise13Values.put("exercise_animation_name", "high_kick_rear_kick_combo");
        exercise13Values.put("exercise_fitness_activities", "AEROBICS");
        exercise13Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise14Values = ContentInserter.insert(database, "exercise", null, exercise13Values);
        // Row 14 is used by challenge 5 with count type 2 at fixed counts of 100 and 200, and by
        // challenge 6 with a count of 30, both matching its own count type.
        exercise14Values.put("exercise_id", Integer.valueOf(14));
        exercise14Values.put("exercise_category_id", Integer.valueOf(6));
        exercise14Values.put("exercise_count_type_id", Integer.valueOf(2));
        exercise14Values.put("exercise_url", "high_knee_running_in_place_s55_r42.gif");
        exercise14Values.put("exercise_image_1_name", "high_knee_running_in_place_4610");
        exercise14Values.put("exercise_image_2_name", "high_knee_running_in_place_4601");
        exercise14Values.put("exercise_animation_name", "high_knee_running_in_place");
        exercise14Values.put("exercise_fitness_activities", "AEROBICS");
        exercise14Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise15Values = ContentInserter.insert(database, "exercise", null, exercise14Values);
        exercise15Values.put("exercise_id", Integer.valueOf(15));
        exercise15Values.put("exercise_category_id", Integer.valueOf(2));
        exercise15Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise15Values.put("exercise_url", "hover_push_up_s55_r83.gif");
        exercise15Values.put("exercise_image_1_name", "hover_push_up_6201");
        exercise15Values.put("exercise_image_2_name", "hover_push_up_6231");
        exercise15Values.put("exercise_animation_name", "hover_push_up");
        exercise15Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise15Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise16Values = ContentInserter.insert(database, "exercise", null, exercise15Values);
        exercise16Values.put("exercise_id", Integer.valueOf(16));
        exercise16Values.put("exercise_category_id", Integer.valueOf(6));
        exercise16Values.put("exercise_count_type_id", Integer.valueOf(2));
        exercise16Values.put("exercise_url", "jumping_jack_s55_r42.gif");
        exercise16Values.put("exercise_image_1_name", "jumping_jack_0211");
        exercise16Values.put("exercise_image_2_name", "jumping_jack_0203");
        exercise16Values.put("exercise_animation_name", "jumping_jack");
        exercise16Values.put("exercise_fitness_activities", "AEROBICS");
        exercise16Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise17Values = ContentInserter.insert(database, "exercise", null, exercise16Values);
        // Jumping jack squat is the second category 1 row; challenge 5 places it at indexes 26 and
        // 46 with a fixed count of 50.
        exercise17Values.put("exercise_id", Integer.valueOf(17));
        exercise17Values.put("exercise_category_id", Integer.valueOf(1));
        exercise17Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise17Values.put("exercise_url", "jumping_jack_squat_s55_r83.gif");
        exercise17Values.put("exercise_image_1_name", "jumping_jack_squat_1369");
        exercise17Values.put("exercise_image_2_name", "jumping_jack_squat_1361");
        exercise17Values.put("exercise_animation_name", "jumping_jack_squat");
        exercise17Values.put("exercise_fitness_activities", "AEROBICS");
        exercise17Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise18Values = ContentInserter.insert(database, "exercise", null, exercise17Values);
        // Row 18 appears in challenge 5 at index 9 with a count of 75 and at indexes 29 and 52
        // with 100, each time with count type 2 as set here.
        exercise18Values.put("exercise_id", Integer.valueOf(18));
        exercise18Values.put("exercise_category_id", Integer.valueOf(6));
        exercise18Values.put("exercise_count_type_id", Integer.valueOf(2));
        exercise18Values.put("exercise_url", "jumping_oblique_twist_s55_r42.gif");
        exercise18Values.put("exercise_image_1_name", "jumping_oblique_twist_5301");
        exercise18Values.put("exercise_image_2_name", "jumping_oblique_twist_5312");
        exercise18Values.put("exercise_animation_name", "jumping_oblique_twist");
        exercise18Values.put("exercise_fitness_activities", "AEROBICS");
        exercise18Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise19Values = ContentInserter.insert(database, "exercise", null, exercise18Values);
        // Mountain climber is category 7 with count type 2; challenge 5 uses it at indexes 33 and
        // 47 with counts 100 and 200.
        exercise19Values.put("exercise_id", Integer.valueOf(19));
        exercise19Values.put("exercise_category_id", Integer.valueOf(7));
        exercise19Values.put("exercise_count_type_id", Integer.valueOf(2));
        exercise19Values.put("exercise_url", "mountain_climber_s55_r42.gif");
        exercise19Values.put("exercise_image_1_name", "mountain_climber_0311");
        exercise19Values.put("exercise_image_2_name", "mountain_climber_0315");
        exercise19Values.put("exercise_animation_name", "mountain_climber");
        exercise19Values.put("exercise_fitness_activities", "AEROBICS");
        exercise19Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise20Values = ContentInserter.insert(database, "exercise", null, exercise19Values);
        exercise20Values.put("exercise_id", Integer.valueOf(20));
        exercise20Values.put("exercise_category_id", Integer.valueOf(3));
        exercise20Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise20Values.put("exercise_url", "narrow_squat_kickback_s55_r83.gif");
        exercise20Values.put("exercise_image_1_name", "narrow_squat_kickback_6001");
        exercise20Values.put("exercise_image_2_name", "narrow_squat_kickback_6059");
        exercise20Values.put("exercise_animation_name", "narrow_squat_kickback");
        exercise20Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise20Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise21Values = ContentInserter.insert(database, "exercise", null, exercise20Values);
        exercise21Values.put("exercise_id", Integer.valueOf(21));
        exercise21Values.put("exercise_category_id", Integer.valueOf(6));
        exercise21Values.put("exercise_count_type_id", Integer.valueOf(2));
        exercise21Values.put("exercise_url", "pendulum_swing_s55_r42.gif");
        exercise21Values.put("exercise_image_1_name", "pendulum_swing_5713");
        exercise21Values.put("exercise_image_2_name", "pendulum_swing_5701");
        exercise21Values.put("exercise_animation_name", "pendulum_swing");
        exercise21Values.put("exercise_fitness_activities", "AEROBICS");
        exercise21Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise22Values = ContentInserter.insert(database, "exercise", null, exercise21Values);
        exercise22Values.put("exercise_id", Integer.valueOf(22));
        exercise22Values.put("exercise_category_id", Integer.valueOf(2));
        exercise22Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise22Values.put("exercise_url", "pike_push_up_s55_r42.gif");
        exercise22Values.put("exercise_image_1_name", "pike_push_up_2119");
        exercise22Values.put("exercise_image_2_name", "pike_push_up_2101");
        exercise22Values.put("exercise_animation_name", "pike_push_up");
        exercise22Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise22Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise23Values = ContentInserter.insert(database, "exercise", null, exercise22Values);
        // Plank is the exercise the challenge lists name most often: once in challenge 1, once in
        // challenge 3, six times in challenge 5 and once in challenge 6, always with count type 2,
        // the same as here.
        exercise23Values.put("exercise_id", Integer.valueOf(23));
        exercise23Values.put("exercise_category_id", Integer.valueOf(4));
        exercise23Values.put("exercise_count_type_id", Integer.valueOf(2));
        exercise23Values.put("exercise_url", "plank_s55_r42.gif");
        exercise23Values.put("exercise_image_1_name", "plank_1001");
        exercise23Values.put("exercise_image_2_name", "plank_1007");
        exercise23Values.put("exercise_animation_name", "plank");
        exercise23Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise23Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise24Values = ContentInserter.insert(database, "exercise", null, exercise23Values);
        // Push up is listed by challenges 4, 5, 6 and 8; challenge 6 gives it count type 2
        // although it is seeded here with count type 1.
        exercise24Values.put("exercise_id", Integer.valueOf(24));
        exercise24Values.put("exercise_category_id", Integer.valueOf(2));
        exercise24Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise24Values.put("exercise_url", "push_up_s55_r42.gif");
        exercise24Values.put("exercise_image_1_name", "push_up_0719");
        exercise24Values.put("exercise_image_2_name", "push_up_0739");
        exercise24Values.put("exercise_animation_name", "push_up");
        exercise24Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise24Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise25Values = ContentInserter.insert(database, "exercise", null, exercise24Values);
        exercise25Values.put("exercise_id", Integer.valueOf(25));
        exercise25Values.put("exercise_category_id", Integer.valueOf(2));
        exercise25Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise25Values.put("exercise_url", "push_up_plank_switch_s55_r83.gif");
        exercise25Values.put("exercise_image_1_name", "push_up_plank_switch_1525");
        exercise25Values.put("exercise_image_2_name", "push_up_plank_switch_1557");
        exercise25Values.put("exercise_animation_name", "push_up_plank_switch");
        exercise25Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise25Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise26Values = ContentInserter.insert(database, "exercise", null, exercise25Values);
        exercise26Values.put("exercise_id", Integer.valueOf(26));
        exercise26Values.put("exercise_category_id", Integer.valueOf(2));
        exercise26Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise26Values.put("exercise_url", "push_up_rotation_s55_r83.gif");
        exercise26Values.put("exercise_image_1_name", "push_up_rotation_4703");
        exercise26Values.put("exercise_image_2_name", "push_up_rotation_4727");
        exercise26Values.put("exercise_animation_name", "push_up_rotation");
        exercise26Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise26Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise27Values = ContentInserter.insert(database, "exercise", null, exercise26Values);
        exercise27Values.put("exercise_id", Integer.valueOf(27));
        exercise27Values.put("exercise_category_id", Integer.valueOf(4));
        exercise27Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise27Values.put("exercise_url", "reaching_side_crunch_s55_r83.gif");
        exercise27Values.put("exercise_image_1_name", "reaching_side_crunch_1801");
        exercise27Values.put("exercise_image_2_name", "reaching_side_crunch_1819");
        exercise27Values.put("exercise_animation_name", "reaching_side_crunch");
        exercise27Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise27Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise28Values = ContentInserter.insert(database, "exercise", null, exercise27Values);
        exercise28Values.put("exercise_id", Integer.valueOf(28));
        exercise28Values.put("exercise_category_id", Integer.valueOf(7));
        exercise28Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise28Values.put("exercise_url", "reverse_plank_lift_dip_s55_r83.gif");
        exercise28Values.put("exercise_image_1_name", "reverse_plank_lift_dip_2801");
        exercise28Values.put("exercise_image_2_name", "reverse_plank_lift_dip_2897");
        exercise28Values.put("exercise_animation_name", "reverse_plank_lift_dip");
        exercise28Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise28Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise29Values = ContentInserter.insert(database, "exercise", null, exercise28Values);
        exercise29Values.put("exercise_id", Integer.valueOf(29));
        exercise29Values.put("exercise_category_id", Integer.valueOf(2));
        exercise29Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise29Values.put("exercise_url", "reverse_prone_fly_s55_r83.gif");
        exercise29Values.put("exercise_image_1_name", "reverse_prone_fly_5801");
        exercise29Values.put("exercise_image_2_name", "reverse_prone_fly_5859");
        exercise29Values.put("exercise_animation_name", "reverse_prone_fly");
        exercise29Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise29Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise30Values = ContentInserter.insert(database, "exercise", null, exercise29Values);
        exercise30Values.put("exercise_id", Integer.valueOf(30));
        exercise30Values.put("exercise_category_id", Integer.valueOf(4));
        exercise30Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise30Values.put("exercise_url", "rolling_side_plank_s55_r83.gif");
        exercise30Values.put("exercise_image_1_name", "rolling_side_plank_2601");
        exercise30Values.put("exercise_image_2_name", "rolling_side_plank_2627");
        exercise30Values.put("exercise_animation_name", "rolling_side_plank");
        exercise30Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise30Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise31Values = ContentInserter.insert(database, "exercise", null, exercise30Values);
        exercise31Values.put("exercise_id", Integer.valueOf(31));
        exercise31Values.put("exercise_category_id", Integer.valueOf(3));
        exercise31Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise31Values.put("exercise_url", "side_lunge_s55_r83.gif");
        exercise31Values.put("exercise_image_1_name", "side_lunge_4101");
        exercise31Values.put("exercise_image_2_name", "side_lunge_4147");
        exercise31Values.put("exercise_animation_name", "side_lunge");
        exercise31Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise31Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise32Values = ContentInserter.insert(database, "exercise", null, exercise31Values);
        // Rows 32 and 33 form a pair that differs only in exercise_id and the flip flag; url,
        // image and animation names are identical, so the second entry reuses the same assets.
        exercise32Values.put("exercise_id", Integer.valueOf(32));
        exercise32Values.put("exercise_category_id", Integer.valueOf(4));
        exercise32Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise32Values.put("exercise_url", "side_plank_dip_left_s55_r42.gif");
        exercise32Values.put("exercise_image_1_name", "side_plank_dip_left_1417");
        exercise32Values.put("exercise_image_2_name", "side_plank_dip_left_1401");
        exercise32Values.put("exercise_animation_name", "side_plank_dip_left");
        exercise32Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise32Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise33Values = ContentInserter.insert(database, "exercise", null, exercise32Values);
        exercise33Values.put("exercise_id", Integer.valueOf(33));
        exercise33Values.put("exercise_category_id", Integer.valueOf(4));
        exercise33Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise33Values.put("exercise_url", "side_plank_dip_left_s55_r42.gif");
        exercise33Values.put("exercise_image_1_name", "side_plank_dip_left_1417");
        exercise33Values.put("exercise_image_2_name", "side_plank_dip_left_1401");
        exercise33Values.put("exercise_animation_name", "side_plank_dip_left");
        exercise33Values.put("exercise_fitness_activities", "CALISTHENICS");
        // Flag 1 marks this row as the mirrored copy of row 32; every other value is repeated by
        // hand, so editing a shared asset name means editing both blocks.
        exercise33Values.put("exercise_flip_horizontal", Integer.valueOf(1));
        ContentValues exercise34Values = ContentInserter.insert(database, "exercise", null, exercise33Values);
        // Rows 34 and 35 are the second mirrored pair, and both use count type 2; challenge 6 ends
        // its list with them at sort orders 12 and 13.
        exercise34Values.put("exercise_id", Integer.valueOf(34));
        exercise34Values.put("exercise_category_id", Integer.valueOf(4));
        exercise34Values.put("exercise_count_type_id", Integer.valueOf(2));
        exercise34Values.put("exercise_url", "side_plank_left_s55_r42.gif");
        exercise34Values.put("exercise_image_1_name", "side_plank_left_4901");
        exercise34Values.put("exercise_image_2_name", "side_plank_left_4917");
        exercise34Values.put("exercise_animation_name", "side_plank_left");
        exercise34Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise34Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise35Values = ContentInserter.insert(database, "exercise", null, exercise34Values);
        exercise35Values.put("exercise_id", Integer.valueOf(35));
        exercise35Values.put("exercise_category_id", Integer.valueOf(4));
        exercise35Values.put("exercise_count_type_id", Integer.valueOf(2));
        exercise35Values.put("exercise_url", "side_plank_left_s55_r42.gif");
        exercise35Values.put("exercise_image_1_name", "side_plank_left_4901");
        exercise35Values.put("exercise_image_2_name", "side_plank_left_4917");
        exercise35Values.put("exercise_animation_name", "side_plank_left");
        exercise35Values.put("exercise_fitness_activities", "CALISTHENICS");
        // Flag 1 again makes this the mirrored copy of row 34, with the asset strings repeated
        // unchanged.
        exercise35Values.put("exercise_flip_horizontal", Integer.valueOf(1));
        ContentValues exercise36Values = ContentInserter.insert(database, "exercise", null, exercise35Values);
        exercise36Values.put("exercise_id", Integer.valueOf(36));
        exercise36Values.put("exercise_category_id", Integer.valueOf(7));
        exercise36Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise36Values.put("exercise_url", "single_leg_deadlift_s55_r83.gif");
        exercise36Values.put("exercise_image_1_name", "single_leg_deadlift_1701");
        exercise36Values.put("exercise_image_2_name", "single_leg_deadlift_1735");
        exercise36Values.put("exercise_animation_name", "single_leg_deadlift");
        exercise36Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise36Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise37Values = ContentInserter.insert(database, "exercise", null, exercise36Values);
        exercise37Values.put("exercise_id", Integer.valueOf(37));
        exercise37Values.put("exercise_category_id", Integer.valueOf(4));
        exercise37Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise37Values.put("exercise_url", "sit_up_s55_r42.gif");
        exercise37Values.put("exercise_image_1_name", "sit_up_5023");
        exercise37Values.put("exercise_image_2_name", "sit_up_5001");
        exercise37Values.put("exercise_animation_name", "sit_up");
        exercise37Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise37Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise38Values = ContentInserter.insert(database, "exercise", null, exercise37Values);
        // Skater jump sits in category 6 yet uses count type 1, one of the two category 6 rows
        // that do; challenge 5 uses it three times at 100, and challenge 9 ends its list with it.
        exercise38Values.put("exercise_id", Integer.valueOf(38));
        exercise38Values.put("exercise_category_id", Integer.valueOf(6));
        exercise38Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise38Values.put("exercise_url", "skater_jump_s55_r42.gif");
        exercise38Values.put("exercise_image_1_name", "skater_jump_5405");
        exercise38Values.put("exercise_image_2_name", "skater_jump_5423");
        exercise38Values.put("exercise_animation_name", "skater_jump");
        exercise38Values.put("exercise_fitness_activities", "AEROBICS");
        exercise38Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise39Values = ContentInserter.insert(database, "exercise", null, exercise38Values);
        exercise39Values.put("exercise_id", Integer.valueOf(39));
        exercise39Values.put("exercise_category_id", Integer.valueOf(2));
        exercise39Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise39Values.put("exercise_url", "sliding_forearm_press_s55_r83.gif");
        exercise39Values.put("exercise_image_1_name", "sliding_forearm_press_3001");
        exercise39Values.put("exercise_image_2_name", "sliding_forearm_press_3031");
        exercise39Values.put("exercise_animation_name", "sliding_forearm_press");
        exercise39Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise39Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise40Values = ContentInserter.insert(database, "exercise", null, exercise39Values);
        exercise40Values.put("exercise_id", Integer.valueOf(40));
        exercise40Values.put("exercise_category_id", Integer.valueOf(2));
        exercise40Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise40Values.put("exercise_url", "spiderman_push_up_s55_r83.gif");
        exercise40Values.put("exercise_image_1_name", "spiderman_push_up_3501");
        exercise40Values.put("exercise_image_2_name", "spiderman_push_up_3525");
        exercise40Values.put("exercise_animation_name", "spiderman_push_up");
        exercise40Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise40Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise41Values = ContentInserter.insert(database, "exercise", null, exercise40Values);
        exercise41Values.put("exercise_id", Integer.valueOf(41));
        exercise41Values.put("exercise_category_id", Integer.valueOf(3));
        exercise41Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise41Values.put("exercise_url", "squat_s55_r42.gif");
        exercise41Values.put("exercise_image_1_name", "squat_0021");
        exercise41Values.put("exercise_image_2_name", "squat_0001");
        exercise41Values.put("exercise_animation_name", "squat");
        exercise41Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise41Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise42Values = ContentInserter.insert(database, "exercise", null, exercise41Values);
        exercise42Values.put("exercise_id", Integer.valueOf(42));
        exercise42Values.put("exercise_category_id", Integer.valueOf(6));
        exercise42Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise42Values.put("exercise_url", "squat_jump_s55_r42.gif");
        exercise42Values.put("exercise_image_1_name", "squat_jump_4005");
        exercise42Values.put("exercise_image_2_name", "squat_jump_4017");
        exercise42Values.put("exercise_animation_name", "squat_jump");
        exercise42Values.put("exercise_fitness_activities", "AEROBICS");
        exercise42Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise43Values = ContentInserter.insert(database, "exercise", null, exercise42Values);
        // Standing crunch is the only category 4 row whose activity text is AEROBICS; every other
        // category 4 row uses CALISTHENICS.
        exercise43Values.put("exercise_id", Integer.valueOf(43));
        exercise43Values.put("exercise_category_id", Integer.valueOf(4));
        exercise43Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise43Values.put("exercise_url", "standing_crunch_s55_r83.gif");
        exercise43Values.put("exercise_image_1_name", "standing_crunch_0119");
        exercise43Values.put("exercise_image_2_name", "standing_crunch_0143");
        exercise43Values.put("exercise_animation_name", "standing_crunch");
        exercise43Values.put("exercise_fitness_activities", "AEROBICS");
        exercise43Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise44Values = ContentInserter.insert(database, "exercise", null, exercise43Values);
        exercise44Values.put("exercise_id", Integer.valueOf(44));
        exercise44Values.put("exercise_category_id", Integer.valueOf(3));
        exercise44Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise44Values.put("exercise_url", "sumo_squat_s55_r42.gif");
        exercise44Values.put("exercise_image_1_name", "sumo_squat_1101");
        exercise44Values.put("exercise_image_2_name", "sumo_squat_1127");
        exercise44Values.put("exercise_animation_name", "sumo_squat");
        exercise44Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise44Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise45Values = ContentInserter.insert(database, "exercise", null, exercise44Values);
        exercise45Values.put("exercise_id", Integer.valueOf(45));
        exercise45Values.put("exercise_category_id", Integer.valueOf(4));
        exercise45Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise45Values.put("exercise_url", "superman_banana_s55_r83.gif");
        exercise45Values.put("exercise_image_1_name", "superman_banana_3801");
        exercise45Values.put("exercise_image_2_name", "superman_banana_3837");
        exercise45Values.put("exercise_animation_name", "superman_banana");
        exercise45Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise45Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise46Values = ContentInserter.insert(database, "exercise", null, exercise45Values);
        exercise46Values.put("exercise_id", Integer.valueOf(46));
        exercise46Values.put("exercise_category_id", Integer.valueOf(6));
        exercise46Values.put("exercise_count_type_id", Integer.valueOf(2));
        exercise46Values.put("exercise_url", "switch_jump_s55_r42.gif");
        exercise46Values.put("exercise_image_1_name", "switch_jump_0803");
        exercise46Values.put("exercise_image_2_name", "switch_jump_0809");
        exercise46Values.put("exercise_animation_name", "switch_jump");
        exercise46Values.put("exercise_fitness_activities", "AEROBICS");
        exercise46Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise47Values = ContentInserter.insert(database, "exercise", null, exercise46Values);
        exercise47Values.put("exercise_id", Integer.valueOf(47));
        exercise47Values.put("exercise_category_id", Integer.valueOf(2));
        exercise47Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise47Values.put("exercise_url", "towel_pull_s55_r83.gif");
        exercise47Values.put("exercise_image_1_name", "towel_pull_4301");
        exercise47Values.put("exercise_image_2_name", "towel_pull_4321");
        exercise47Values.put("exercise_animation_name", "towel_pull");
        exercise47Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise47Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise48Values = ContentInserter.insert(database, "exercise", null, exercise47Values);
        exercise48Values.put("exercise_id", Integer.valueOf(48));
        exercise48Values.put("exercise_category_id", Integer.valueOf(7));
        exercise48Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise48Values.put("exercise_url", "tricep_dip_leg_raise_s55_r83.gif");
        exercise48Values.put("exercise_image_1_name", "tricep_dip_leg_raise_2215");
        exercise48Values.put("exercise_image_2_name", "tricep_dip_leg_raise_2339");
        exercise48Values.put("exercise_animation_name", "tricep_dip_leg_raise");
        exercise48Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise48Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise49Values = ContentInserter.insert(database, "exercise", null, exercise48Values);
        exercise49Values.put("exercise_id", Integer.valueOf(49));
        exercise49Values.put("exercise_category_id", Integer.valueOf(7));
        exercise49Values.put("exercise_count_type_id", Integer.valueOf(2));
        exercise49Values.put("exercise_url", "upward_dog_s55_r42.gif");
        exercise49Values.put("exercise_image_1_name", "upward_dog_3601");
        exercise49Values.put("exercise_image_2_name", "upward_dog_3617");
        exercise49Values.put("exercise_animation_name", "upward_dog");
        exercise49Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise49Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise50Values = ContentInserter.insert(database, "exercise", null, exercise49Values);
        exercise50Values.put("exercise_id", Integer.valueOf(50));
        exercise50Values.put("exercise_category_id", Integer.valueOf(7));
        exercise50Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise50Values.put("exercise_url", "walkdown_plank_slap_s55_r83.gif");
        exercise50Values.put("exercise_image_1_name", "walkdown_plank_slap_2549");
        exercise50Values.put("exercise_image_2_name", "walkdown_plank_slap_2445");
        exercise50Values.put("exercise_animation_name", "walkdown_plank_slap");
        exercise50Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise50Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise51Values = ContentInserter.insert(database, "exercise", null, exercise50Values);
        // Wall push up is listed only by challenge 8, at index 9 with a range of 20 to 60.
        exercise51Values.put("exercise_id", Integer.valueOf(51));
        exercise51Values.put("exercise_category_id", Integer.valueOf(2));
        exercise51Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise51Values.put("exercise_url", "wall_push_up_s55_r83.gif");
        exercise51Values.put("exercise_image_1_name", "wall_push_up_3201");
        exercise51Values.put("exercise_image_2_name", "wall_push_up_3231");
        exercise51Values.put("exercise_animation_name", "wall_push_up");
        exercise51Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise51Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise52Values = ContentInserter.insert(database, "exercise", null, exercise51Values);
        // Wall sit is a count type 2 row; challenge 6 gives it a fixed 30 and challenge 9 a range
        // of 15 to 120, both with count type 2.
        exercise52Values.put("exercise_id", Integer.valueOf(52));
        exercise52Values.put("exercise_category_id", Integer.valueOf(3));
        exercise52Values.put("exercise_count_type_id", Integer.valueOf(2));
        exercise52Values.put("exercise_url", "wall_sit_s55_r83.gif");
        exercise52Values.put("exercise_image_1_name", "wall_sit_0401");
        exercise52Values.put("exercise_image_2_name", "wall_sit_0425");
        exercise52Values.put("exercise_animation_name", "wall_sit");
        exercise52Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise52Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise53Values = ContentInserter.insert(database, "exercise", null, exercise52Values);
        // Leg raise is named by challenge 1 with a range of 5 to 65 and by challenge 5 at indexes
        // 5 and 59 with fixed counts of 50 and 100.
        exercise53Values.put("exercise_id", Integer.valueOf(53));
        exercise53Values.put("exercise_category_id", Integer.valueOf(4));
        exercise53Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise53Values.put("exercise_url", "leg_raise_s55_r83.gif");
        exercise53Values.put("exercise_image_1_name", "leg_raise_6301");
        exercise53Values.put("exercise_image_2_name", "leg_raise_6355");
        exercise53Values.put("exercise_animation_name", "leg_raise");
        exercise53Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise53Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise54Values = ContentInserter.insert(database, "exercise", null, exercise53Values);
        // Rows 54 to 63 are five mirrored pairs, 54/55, 56/57, 58/59, 60/61 and 62/63, where the
        // second of each stores flip 1 and repeats the first's assets. Challenges 7 and 9 list
        // these pairs at adjacent sort orders, for example 54 and 55 at sort orders 3 and 4 in
        // challenge 7.
        exercise54Values.put("exercise_id", Integer.valueOf(54));
        exercise54Values.put("exercise_category_id", Integer.valueOf(3));
        exercise54Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise54Values.put("exercise_url", "outside_leg_raise_s55_r42.gif");
        exercise54Values.put("exercise_image_1_name", "outside_leg_raise_6401");
        exercise54Values.put("exercise_image_2_name", "outside_leg_raise_6430");
        exercise54Values.put("exercise_animation_name", "outside_leg_raise");
        exercise54Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise54Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise55Values = ContentInserter.insert(database, "exercise", null, exercise54Values);
        exercise55Values.put("exercise_id", Integer.valueOf(55));
        exercise55Values.put("exercise_category_id", Integer.valueOf(3));
        exercise55Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise55Values.put("exercise_url", "outside_leg_raise_s55_r42.gif");
        exercise55Values.put("exercise_image_1_name", "outside_leg_raise_6401");
        exercise55Values.put("exercise_image_2_name", "outside_leg_raise_6430");
        exercise55Values.put("exercise_animation_name", "outside_leg_raise");
        exercise55Values.put("exercise_fitness_activities", "CALISTHENICS");
        // Flag 1 makes row 55 the mirrored copy of row 54; challenges 7 and 9 always give the two
        // the same count range.
        exercise55Values.put("exercise_flip_horizontal", Integer.valueOf(1));
        ContentValues exercise56Values = ContentInserter.insert(database, "exercise", null, exercise55Values);
        exercise56Values.put("exercise_id", Integer.valueOf(56));
        exercise56Values.put("exercise_category_id", Integer.valueOf(3));
        exercise56Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise56Values.put("exercise_url", "outside_leg_pulse_s55_r42.gif");
        exercise56Values.put("exercise_image_1_name", "outside_leg_pulse_6501");
        exercise56Values.put("exercise_image_2_name", "outside_leg_pulse_6524");
        exercise56Values.put("exercise_animation_name", "outside_leg_pulse");
        exercise56Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise56Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise57Values = ContentInserter.insert(database, "exercise", null, exercise56Values);
        exercise57Values.put("exercise_id", Integer.valueOf(57));
        exercise57Values.put("exercise_category_id", Integer.valueOf(3));
        exercise57Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise57Values.put("exercise_url", "outside_leg_pulse_s55_r42.gif");
        exercise57Values.put("exercise_image_1_name", "outside_leg_pulse_6501");
        exercise57Values.put("exercise_image_2_name", "outside_leg_pulse_6524");
        exercise57Values.put("exercise_animation_name", "outside_leg_pulse");
        exercise57Values.put("exercise_fitness_activities", "CALISTHENICS");
        // Row 57 is the mirrored copy of row 56 and appears right after it in challenge 7, at sort
        // orders 11 and 12.
        exercise57Values.put("exercise_flip_horizontal", Integer.valueOf(1));
        ContentValues exercise58Values = ContentInserter.insert(database, "exercise", null, exercise57Values);
        exercise58Values.put("exercise_id", Integer.valueOf(58));
        exercise58Values.put("exercise_category_id", Integer.valueOf(3));
        exercise58Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise58Values.put("exercise_url", "reverse_leg_raise_s55_r42.gif");
        exercise58Values.put("exercise_image_1_name", "reverse_leg_raise_6601");
        exercise58Values.put("exercise_image_2_name", "reverse_leg_raise_6630");
        exercise58Values.put("exercise_animation_name", "reverse_leg_raise");
        exercise58Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise58Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise59Values = ContentInserter.insert(database, "exercise", null, exercise58Values);
        exercise59Values.put("exercise_id", Integer.valueOf(59));
        exercise59Values.put("exercise_category_id", Integer.valueOf(3));
        exercise59Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise59Values.put("exercise_url", "reverse_leg_raise_s55_r42.gif");
        exercise59Values.put("exercise_image_1_name", "reverse_leg_raise_6601");
        exercise59Values.put("exercise_image_2_name", "reverse_leg_raise_6630");
        exercise59Values.put("exercise_animation_name", "reverse_leg_raise");
        exercise59Values.put("exercise_fitness_activities", "CALISTHENICS");
        // Row 59 mirrors row 58; challenge 7 lists the pair at sort orders 5 and 6, each with 15
        // to 50.
        exercise59Values.put("exercise_flip_horizontal", Integer.valueOf(1));
        ContentValues exercise60Values = ContentInserter.insert(database, "exercise", null, exercise59Values);
        exercise60Values.put("exercise_id", Integer.valueOf(60));
        exercise60Values.put("exercise_category_id", Integer.valueOf(3));
        exercise60Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise60Values.put("exercise_url", "reverse_leg_pulse_s55_r42.gif");
        exercise60Values.put("exercise_image_1_name", "reverse_leg_pulse_6701");
        exercise60Values.put("exercise_image_2_name", "reverse_leg_pulse_6715");
        exercise60Values.put("exercise_animation_name", "reverse_leg_pulse");
        exercise60Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise60Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise61Values = ContentInserter.insert(database, "exercise", null, exercise60Values);
        exercise61Values.put("exercise_id", Integer.valueOf(61));
        exercise61Values.put("exercise_category_id", Integer.valueOf(3));
        exercise61Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise61Values.put("exercise_url", "reverse_leg_pulse_s55_r42.gif");
        exercise61Values.put("exercise_image_1_name", "reverse_leg_pulse_6701");
        exercise61Values.put("exercise_image_2_name", "reverse_leg_pulse_6715");
        exercise61Values.put("exercise_animation_name", "reverse_leg_pulse");
        exercise61Values.put("exercise_fitness_activities", "CALISTHENICS");
        // Row 61 mirrors row 60; challenges 7 and 9 list the pair together, each row with 15 to
        // 50.
        exercise61Values.put("exercise_flip_horizontal", Integer.valueOf(1));
        ContentValues exercise62Values = ContentInserter.insert(database, "exercise", null, exercise61Values);
        exercise62Values.put("exercise_id", Integer.valueOf(62));
        exercise62Values.put("exercise_category_id", Integer.valueOf(4));
        exercise62Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise62Values.put("exercise_url", "hip_lift_progression_s55_r42.gif");
        exercise62Values.put("exercise_image_1_name", "hip_lift_progression_6801");
        exercise62Values.put("exercise_image_2_name", "hip_lift_progression_6826");
        exercise62Values.put("exercise_animation_name", "hip_lift_progression");
        exercise62Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise62Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise63Values = ContentInserter.insert(database, "exercise", null, exercise62Values);
        exercise63Values.put("exercise_id", Integer.valueOf(63));
        exercise63Values.put("exercise_category_id", Integer.valueOf(4));
        exercise63Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise63Values.put("exercise_url", "hip_lift_progression_s55_r42.gif");
        exercise63Values.put("exercise_image_1_name", "hip_lift_progression_6801");
        exercise63Values.put("exercise_image_2_name", "hip_lift_progression_6826");
        exercise63Values.put("exercise_animation_name", "hip_lift_progression");
        exercise63Values.put("exercise_fitness_activities", "CALISTHENICS");
        // Row 63 mirrors row 62, the last mirrored pair; challenge 7 lists both with 10 to 65.
        exercise63Values.put("exercise_flip_horizontal", Integer.valueOf(1));
        ContentValues exercise64Values = ContentInserter.insert(database, "exercise", null, exercise63Values);
        exercise64Values.put("exercise_id", Integer.valueOf(64));
        exercise64Values.put("exercise_category_id", Integer.valueOf(7));
        exercise64Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise64Values.put("exercise_url", "break_dancer_s55_r42.gif");
        exercise64Values.put("exercise_image_1_name", "break_dancer_6901");
        exercise64Values.put("exercise_image_2_name", "break_dancer_6931");
        exercise64Values.put("exercise_animation_name", "break_dancer");
        exercise64Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise64Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise65Values = ContentInserter.insert(database, "exercise", null, exercise64Values);
        // Row 65 carries the highest exercise id that any challenge list row names; it is used
        // once, in challenge 8.
        exercise65Values.put("exercise_id", Integer.valueOf(65));
        exercise65Values.put("exercise_category_id", Integer.valueOf(2));
        exercise65Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise65Values.put("exercise_url", "dive_bomber_push_up_s55_r42.gif");
        exercise65Values.put("exercise_image_1_name", "dive_bomber_push_up_7001");
        exercise65Values.put("exercise_image_2_name", "dive_bomber_push_up_7027");
        exercise65Values.put("exercise_animation_name", "dive_bomber_push_up");
        exercise65Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise65Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues exercise66Values = ContentInserter.insert(database, "exercise", null, exercise65Values);
        // Row 66 is the last exercise, and no challenge list row written by insertChallenges
        // refers to it.
        exercise66Values.put("exercise_id", Integer.valueOf(66));
        exercise66Values.put("exercise_category_id", Integer.valueOf(1));
        exercise66Values.put("exercise_count_type_id", Integer.valueOf(1));
        exercise66Values.put("exercise_url", "reverse_burpee_s55_r42.gif");
        exercise66Values.put("exercise_image_1_name", "reverse_burpee_7101");
        exercise66Values.put("exercise_image_2_name", "reverse_burpee_7130");
        exercise66Values.put("exercise_animation_name", "reverse_burpee");
        exercise66Values.put("exercise_fitness_activities", "CALISTHENICS");
        exercise66Values.put("exercise_flip_horizontal", Integer.valueOf(0));
        // The final row goes straight to database.insert rather than ContentInserter.insert,
        // because no ContentValues is needed after it. That call returns the new row id, or -1 if
        // the insert fails, and the result is dropped here, so a failed row is not reported.
        database.insert("exercise", null, exercise66Values);
    }

    /**
     * Writes challenges with _id 1 to 100 into my_challenge and, for challenges 1 to 9, their
     * exercise rows into my_challenge_exercise_list. Each of the nine populated challenges follows
     * one pattern: build the challenge row, insert it and keep the returned id, reset the four
     * loop variables to -1, then loop over an index that picks exercise, count type and min and
     * max, writing one list row per index with sort order index plus 1. Challenges 10 to 100 come
     * last and get no list rows.
     */
    public void insertChallenges(SQLiteDatabase database) {
        ContentValues challenge1Values = new ContentValues();
        challenge1Values.put("_id", Integer.valueOf(1));
        // Every challenge written here, the placeholders included, gets status 1, days_total 30
        // and level 2; among challenges 1 to 9 only days_rest and exercises_per_day differ.
        challenge1Values.put("my_challenge_status", Integer.valueOf(1));
        challenge1Values.put("my_challenge_days_total", Integer.valueOf(30));
        challenge1Values.put("my_challenge_days_rest", Integer.valueOf(7));
        challenge1Values.put("my_challenge_level", Integer.valueOf(2));
        // Four exercises per day, matching the four list rows written below for indexes 0 to 3.
        challenge1Values.put("my_challenge_exercises_per_day", Integer.valueOf(4));
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails; that returned
        // value, not the literal 1 put above, is what each list row stores as my_challenge_id.
        // When _id is the table's integer primary key the two are equal. If this insert fails, the
        // list rows are still written, carrying -1.
        long challenge1Id = database.insert("my_challenge", null, challenge1Values);
        // The four per-row values start at -1; an index that matched no branch would write -1 on
        // the first iteration, and on later iterations would repeat whatever the previous
        // iteration set, because nothing resets them inside the loop.
        long exerciseId = -1;
        long countTypeId = -1;
        long countMin = -1;
        long countMax = -1;
        // Index 0 to 3 inclusive gives four rows. Adding an exercise means raising this bound and
        // adding a branch; an index without a branch would copy the previous row's values.
        for (int i = 0; i <= 3; i++) {
            if (i == 0) {
                // Index 0 writes exercise 37, the sit_up row, with count type 1 and a range of 15
                // to 125, as sort order 1.
                exerciseId = 37;
                countTypeId = 1;
                countMin = 15;
                countMax = 125;
            } else if (i == 1) {
                // Index 1 writes exercise 1, the abdominal_crunch row, with a range of 5 to 200,
                // as sort order 2.
                exerciseId = 1;
                countTypeId = 1;
                countMin = 5;
                countMax = 200;
            } else if (i == 2) {
                // Index 2 writes exercise 53, the leg_raise row, with a range of 5 to 65, as sort
                // order 3.
                exerciseId = 53;
                countTypeId = 1;
                countMin = 5;
                countMax = 65;
            } else if (i == 3) {
                // Index 3 writes plank with count type 2, the same as its exercise row, and a
                // range of 10 to 120, as sort order 4.
                exerciseId = 23;
                countTypeId = 2;
                countMin = 10;
                countMax = 120;
            }
            // A new ContentValues is built on each pass, so no key from an earlier list row
            // carries into this one.
            ContentValues listValues = new ContentValues();
            // Wrapped with Long.valueOf because insert returns a long; the other four ids and
            // counts come from long variables as well, while sort order is an int.
            listValues.put("my_challenge_id", Long.valueOf(challenge1Id));
            listValues.put("exercise_id", Long.valueOf(exerciseId));
            listValues.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            // Min and max form a range per row; in challenge 1 they differ, for example 15 to 125,
            // while in challenges 5 and 6 they are equal, giving one fixed count.
            listValues.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            listValues.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            // Sort order is 1-based: index 0 becomes 1 and index 3 becomes 4.
            listValues.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            // The list row's insert result is not checked, so a failed list row leaves no trace
            // here.
            database.insert("my_challenge_exercise_list", null, listValues);
        }
        ContentValues challenge2Values = new ContentValues();
        challenge2Values.put("_id", Integer.valueOf(2));
        challenge2Values.put("my_challenge_status", Integer.valueOf(1));
        challenge2Values.put("my_challenge_days_total", Integer.valueOf(30));
        challenge2Values.put("my_challenge_days_rest", Integer.valueOf(7));
        challenge2Values.put("my_challenge_level", Integer.valueOf(2));
        // One exercise per day and one list row, since the loop below runs only for index 0.
        challenge2Values.put("my_challenge_exercises_per_day", Integer.valueOf(1));
        // As with challenge 1, the id returned here is what the list row stores, and -1 is stored
        // if this insert fails.
        long challenge2Id = database.insert("my_challenge", null, challenge2Values);
        // The reset repeats before each challenge, so values left from challenge 1's last row,
        // plank with 10 to 120, cannot leak into this one.
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        // A loop of a single pass keeps the same shape as the longer challenges; the index is
        // always 0, so the only row gets sort order 1.
        for (int i = 0; i <= 0; i++) {
            if (i == 0) {
                // Exercise 41, the squat row, with count type 1 and a range of 50 to 250.
                exerciseId = 41;
                countTypeId = 1;
                countMin = 50;
                countMax = 250;
            }
            ContentValues listValues = new ContentValues();
            listValues.put("my_challenge_id", Long.valueOf(challenge2Id));
            listValues.put("exercise_id", Long.valueOf(exerciseId));
            listValues.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            listValues.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            listValues.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            listValues.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, listValues);
        }
        ContentValues challenge3Values = new ContentValues();
        // From here on several puts pass int literals directly; Java boxes them to Integer, so the
        // stored values match those written with Integer.valueOf.
        challenge3Values.put("_id", 3);
        challenge3Values.put("my_challenge_status", 1);
        challenge3Values.put("my_challenge_days_total", 30);
        // Challenge 3 has 4 rest days, where challenges 1 and 2 have 7.
        challenge3Values.put("my_challenge_days_rest", 4);
        challenge3Values.put("my_challenge_level", 2);
        challenge3Values.put("my_challenge_exercises_per_day", 1);
        // The returned id links the single list row below to this challenge.
        long challenge3Id = database.insert("my_challenge", null, challenge3Values);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        for (int i = 0; i <= 0; i++) {
            if (i == 0) {
                // Plank again, count type 2, with a range of 20 to 300 that is wider than
                // challenge 1's 10 to 120.
                exerciseId = 23;
                countTypeId = 2;
                countMin = 20;
                countMax = 300;
            }
            ContentValues listValues = new ContentValues();
            listValues.put("my_challenge_id", Long.valueOf(challenge3Id));
            listValues.put("exercise_id", Long.valueOf(exerciseId));
            listValues.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            listValues.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            listValues.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            listValues.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, listValues);
        }
        ContentValues challenge4Values = new ContentValues();
        challenge4Values.put("_id", 4);
        challenge4Values.put("my_challenge_status", 1);
        challenge4Values.put("my_challenge_days_total", 30);
        // Challenge 4 has 3 rest days and one exercise per day.
        challenge4Values.put("my_challenge_days_rest", 3);
        challenge4Values.put("my_challenge_level", 2);
        challenge4Values.put("my_challenge_exercises_per_day", 1);
        long challenge4Id = database.insert("my_challenge", null, challenge4Values);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        for (int i = 0; i <= 0; i++) {
            if (i == 0) {
                // Exercise 24, the push_up row, count type 1, with a range of 15 to 40.
                exerciseId = 24;
                countTypeId = 1;
                countMin = 15;
                countMax = 40;
            }
            ContentValues listValues = new ContentValues();
            listValues.put("my_challenge_id", Long.valueOf(challenge4Id));
            listValues.put("exercise_id", Long.valueOf(exerciseId));
            listValues.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            listValues.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            listValues.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            listValues.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, listValues);
        }
        ContentValues challenge5Values = new ContentValues();
        challenge5Values.put("_id", 5);
        challenge5Values.put("my_challenge_status", 1);
        challenge5Values.put("my_challenge_days_total", 30);
        // Zero rest days; no other challenge written here has none.
        challenge5Values.put("my_challenge_days_rest", 0);
        challenge5Values.put("my_challenge_level", 2);
        // Two exercises per day over days_total 30 gives 2 × 30 = 60, the number of list rows
        // written below for indexes 0 to 59.
        challenge5Values.put("my_challenge_exercises_per_day", 2);
        long challenge5Id = database.insert("my_challenge", null, challenge5Values);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        // Sixty passes; every index from 0 to 59 has a case label below, several of them sharing a
        // body.
        for (int i = 0; i <= 59; i++) {
            // Labels stacked without a break share one body, so indexes 7, 17 and 45 all write
            // exercise 38 with a count of 100, at sort orders 8, 18 and 46. Every case sets min
            // equal to max, so each row in this challenge holds one fixed count.
            switch (i) {
                case 0:
                    // Index 0 writes exercise 1 with a fixed 50 at sort order 1; index 1 follows
                    // with plank at 120 as sort order 2.
                    exerciseId = 1;
                    countTypeId = 1;
                    countMin = 50;
                    countMax = 50;
                    break;
                case 1:
                    exerciseId = 23;
                    countTypeId = 2;
                    countMin = 120;
                    countMax = 120;
                    break;
                case 2:
                // Index 15 shares this body with index 2, so sort orders 3 and 16 both hold
                // exercise 3 at 100.
                case 15:
                    exerciseId = 3;
                    countTypeId = 1;
                    countMin = 100;
                    countMax = 100;
                    break;
                case 3:
                    // Plank is written at indexes 1, 3, 12, 28, 39 and 53, with counts of 120, 60,
                    // 180 and, for the last three, 240; count type is 2 in every one of them.
                    exerciseId = 23;
                    countTypeId = 2;
                    countMin = 60;
                    countMax = 60;
                    break;
                case 4:
                    exerciseId = 5;
                    countTypeId = 1;
                    countMin = 50;
                    countMax = 50;
                    break;
                case 5:
                    exerciseId = 53;
                    countTypeId = 1;
                    countMin = 50;
                    countMax = 50;
                    break;
                case 6:
                // Index 19 joins index 6: exercise 1 at 200, as sort orders 7 and 20.
                case 19:
                    exerciseId = 1;
                    countTypeId = 1;
                    countMin = 200;
                    countMax = 200;
                    break;
                case 7:
                case 17:
                case 45:
                    exerciseId = 38;
                    countTypeId = 1;
                    countMin = 100;
                    countMax = 100;
                    break;
                case 8:
                    exerciseId = 14;
                    countTypeId = 2;
                    countMin = 100;
                    countMax = 100;
                    break;
                case 9:
                    exerciseId = 18;
                    countTypeId = 2;
                    countMin = 75;
                    countMax = 75;
                    break;
                case 10:
                    exerciseId = 45;
                    countTypeId = 1;
                    countMin = 50;
                    countMax = 50;
                    break;
                case 11:
                    exerciseId = 41;
                    countTypeId = 1;
                    countMin = 50;
                    countMax = 50;
                    break;
                case 12:
                    exerciseId = 23;
                    countTypeId = 2;
                    countMin = 180;
                    countMax = 180;
                    break;
                case 13:
                    exerciseId = 16;
                    countTypeId = 2;
                    countMin = 200;
                    countMax = 200;
                    break;
                case 14:
                // Indexes 14 and 31 both write exercise 20 at 50, as sort orders 15 and 32.
                case 31:
                    exerciseId = 20;
                    countTypeId = 1;
                    countMin = 50;
                    countMax = 50;
                    break;
                case 16:
                    exerciseId = 41;
                    countTypeId = 1;
                    countMin = 25;
                    countMax = 25;
                    break;
                case 18:
                case 27:
                // Indexes 18, 27 and 35 write exercise 42 at 50; index 58 writes the same exercise
                // at 200 in its own case.
                case 35:
                    exerciseId = 42;
                    countTypeId = 1;
                    countMin = 50;
                    countMax = 50;
                    break;
                case 20:
                // Index 54 shares push_up at 25 with index 20; index 32 writes push_up too, but
                // with 35 in its own case.
                case 54:
                    exerciseId = 24;
                    countTypeId = 1;
                    countMin = 25;
                    countMax = 25;
                    break;
                case 21:
                    exerciseId = 7;
                    countTypeId = 1;
                    countMin = 75;
                    countMax = 75;
                    break;
                case 22:
                case 41:
                    exerciseId = 2;
                    countTypeId = 1;
                    countMin = 200;
                    countMax = 200;
                    break;
                case 23:
                case 51:
                    exerciseId = 46;
                    countTypeId = 2;
                    countMin = 200;
                    countMax = 200;
                    break;
                case 24:
                    exerciseId = 50;
                    countTypeId = 1;
                    countMin = 50;
                    countMax = 50;
                    break;
                case 25:
                case 44:
                    exerciseId = 12;
                    countTypeId = 1;
                    countMin = 50;
                    countMax = 50;
                    break;
                case 26:
                case 46:
                    exerciseId = 17;
                    countTypeId = 1;
                    countMin = 50;
                    countMax = 50;
                    break;
                case 28:
                case 39:
                // Three indexes, 28, 39 and 53, share plank at 240 as sort orders 29, 40 and 54.
                case 53:
                    exerciseId = 23;
                    countTypeId = 2;
                    countMin = 240;
                    countMax = 240;
                    break;
                case 29:
                case 52:
                    exerciseId = 18;
                    countTypeId = 2;
                    countMin = 100;
                    countMax = 100;
                    break;
                case 30:
                case 56:
                    exerciseId = 31;
                    countTypeId = 1;
                    countMin = 50;
                    countMax = 50;
                    break;
                case 32:
                    exerciseId = 24;
                    countTypeId = 1;
                    countMin = 35;
                    countMax = 35;
                    break;
                case 33:
                    exerciseId = 19;
                    countTypeId = 2;
                    countMin = 100;
                    countMax = 100;
                    break;
                case 34:
                    exerciseId = 7;
                    countTypeId = 1;
                    countMin = 100;
                    countMax = 100;
                    break;
                case 36:
                    exerciseId = 14;
                    countTypeId = 2;
                    countMin = 200;
                    countMax = 200;
                    break;
                case 37:
                case 48:
                    exerciseId = 45;
                    countTypeId = 1;
                    countMin = 100;
                    countMax = 100;
                    break;
                case 38:
                    exerciseId = 5;
                    countTypeId = 1;
                    countMin = 75;
                    countMax = 75;
                    break;
                case 40:
                case 50:
                    exerciseId = 3;
                    countTypeId = 1;
                    countMin = 200;
                    countMax = 200;
                    break;
                case 42:
                    exerciseId = 5;
                    countTypeId = 1;
                    countMin = 35;
                    countMax = 35;
                    break;
                case 43:
                    exerciseId = 43;
                    countTypeId = 1;
                    // Index 43 writes exercise 43, standing_crunch, at 200; the index and the
                    // exercise id coincide here only by chance of numbering.
                    countMin = 200;
                    countMax = 200;
                    break;
                case 47:
                    exerciseId = 19;
                    countTypeId = 2;
                    countMin = 200;
                    countMax = 200;
                    break;
                case 49:
                    exerciseId = 30;
                    countTypeId = 1;
                    countMin = 200;
                    countMax = 200;
                    break;
                case 55:
                    exerciseId = 10;
                    countTypeId = 2;
                    countMin = 200;
                    countMax = 200;
                    break;
                case 57:
                    exerciseId = 5;
                    countTypeId = 1;
                    countMin = 100;
                    countMax = 100;
                    break;
                case 58:
                    exerciseId = 42;
                    countTypeId = 1;
                    countMin = 200;
                    countMax = 200;
                    break;
                // Index 59 writes the last row, sort order 60: exercise 53 at 100.
                case 59:
                    exerciseId = 53;
                    countTypeId = 1;
                    countMin = 100;
                    countMax = 100;
                    break;
                // The default is never reached while the index stays within 0 to 59, since every
                // index has a case. If the range grew without a new case, the extra index would
                // repeat the previous row, because the variables are reset only before the loop.
                default:
                    break;
            }
            ContentValues listValues = new ContentValues();
            // Every one of the 60 rows points at the same parent id returned for challenge 5.
            listValues.put("my_challenge_id", Long.valueOf(challenge5Id));
            listValues.put("exercise_id", Long.valueOf(exerciseId));
            listValues.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            listValues.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            listValues.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            // Sort order here runs from 1 to 60 without gaps.
            listValues.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, listValues);
        }
        ContentValues challenge6Values = new ContentValues();
        challenge6Values.put("_id", Integer.valueOf(6));
        challenge6Values.put("my_challenge_status", Integer.valueOf(1));
        challenge6Values.put("my_challenge_days_total", Integer.valueOf(30));
        challenge6Values.put("my_challenge_days_rest", Integer.valueOf(5));
        challenge6Values.put("my_challenge_level", Integer.valueOf(2));
        // Thirteen per day, passed as an int literal and boxed by Java; it equals the 13 list rows
        // written below.
        challenge6Values.put("my_challenge_exercises_per_day", 13);
        long challenge6Id = database.insert("my_challenge", null, challenge6Values);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        // Indexes 0 to 12 give thirteen rows, each with count type 2 and min and max both 30.
        for (int i = 0; i <= 12; i++) {
            if (i == 0) {
                exerciseId = 16;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            } else if (i == 1) {
                exerciseId = 52;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            } else if (i == 2) {
                // The list row's count type need not match the exercise's own: push_up is seeded
                // with count type 1 but gets 2 here, and the same holds for exercises 1, 8, 41, 7,
                // 12 and 26 in this challenge.
                exerciseId = 24;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            } else if (i == 3) {
                exerciseId = 1;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            } else if (i == 4) {
                exerciseId = 8;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            } else if (i == 5) {
                exerciseId = 41;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            } else if (i == 6) {
                exerciseId = 7;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            } else if (i == 7) {
                exerciseId = 23;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            } else if (i == 8) {
                exerciseId = 14;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            } else if (i == 9) {
                exerciseId = 12;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            } else if (i == 10) {
                exerciseId = 26;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            } else if (i == 11) {
                exerciseId = 34;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            } else if (i == 12) {
                // The list ends with exercise 35, the mirrored copy of 34, so the pair sits at
                // sort orders 12 and 13.
                exerciseId = 35;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            }
            ContentValues listValues = new ContentValues();
            listValues.put("my_challenge_id", Long.valueOf(challenge6Id));
            listValues.put("exercise_id", Long.valueOf(exerciseId));
            listValues.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            listValues.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            listValues.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            listValues.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, listValues);
        }
        ContentValues challenge7Values = new ContentValues();
        challenge7Values.put("_id", 7);
        challenge7Values.put("my_challenge_status", 1);
        challenge7Values.put("my_challenge_days_total", 30);
        challenge7Values.put("my_challenge_days_rest", 2);
        challenge7Values.put("my_challenge_level", 2);
        // Six per day, while the loop below writes 14 rows for indexes 0 to 13, so this list holds
        // more rows than one day's count.
        challenge7Values.put("my_challenge_exercises_per_day", 6);
        long challenge7Id = database.insert("my_challenge", null, challenge7Values);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        // Indexes 2 to 7 and 10 to 13 hold the mirrored pairs from insertExercises, 54/55, 58/59,
        // 62/63, 56/57 and 60/61, each pair given identical ranges.
        for (int i = 0; i <= 13; i++) {
            if (i == 0) {
                // Index 0 writes exercise 12, the forward_lunge row, with count type 1 and a range
                // of 10 to 50.
                exerciseId = 12;
                countTypeId = 1;
                countMin = 10;
                countMax = 50;
            } else if (i == 1) {
                exerciseId = 13;
                countTypeId = 1;
                countMin = 20;
                countMax = 80;
            } else if (i == 2) {
                // Exercises 54 and 55 differ only by the flip flag in the exercise table; here
                // both get 15 to 50, at sort orders 3 and 4.
                exerciseId = 54;
                countTypeId = 1;
                countMin = 15;
                countMax = 50;
            } else if (i == 3) {
                exerciseId = 55;
                countTypeId = 1;
                countMin = 15;
                countMax = 50;
            } else if (i == 4) {
                exerciseId = 58;
                countTypeId = 1;
                countMin = 15;
                countMax = 50;
            } else if (i == 5) {
                exerciseId = 59;
                countTypeId = 1;
                countMin = 15;
                countMax = 50;
            } else if (i == 6) {
                // Exercises 62 and 63, the last mirrored pair, both get 10 to 65 at sort orders 7
                // and 8.
                exerciseId = 62;
                countTypeId = 1;
                countMin = 10;
                countMax = 65;
            } else if (i == 7) {
                exerciseId = 63;
                countTypeId = 1;
                countMin = 10;
                countMax = 65;
            } else if (i == 8) {
                // Index 8 writes exercise 36, single_leg_deadlift, with a range of 10 to 40.
                exerciseId = 36;
                countTypeId = 1;
                countMin = 10;
                countMax = 40;
            } else if (i == 9) {
                exerciseId = 20;
                countTypeId = 1;
                countMin = 20;
                countMax = 80;
            } else if (i == 10) {
                exerciseId = 56;
                countTypeId = 1;
                countMin = 15;
                countMax = 50;
            } else if (i == 11) {
                exerciseId = 57;
                countTypeId = 1;
                countMin = 15;
                countMax = 50;
            } else if (i == 12) {
                exerciseId = 60;
                countTypeId = 1;
                countMin = 15;
                countMax = 50;
            } else if (i == 13) {
                // Index 13 writes the last row, sort order 14, for exercise 61.
                exerciseId = 61;
                countTypeId = 1;
                countMin = 15;
                countMax = 50;
            }
            ContentValues listValues = new ContentValues();
            listValues.put("my_challenge_id", Long.valueOf(challenge7Id));
            listValues.put("exercise_id", Long.valueOf(exerciseId));
            listValues.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            listValues.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            listValues.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            listValues.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, listValues);
        }
        ContentValues challenge8Values = new ContentValues();
        challenge8Values.put("_id", 8);
        challenge8Values.put("my_challenge_status", 1);
        challenge8Values.put("my_challenge_days_total", 30);
        challenge8Values.put("my_challenge_days_rest", 6);
        challenge8Values.put("my_challenge_level", 2);
        // Five per day from a list of 12 rows, indexes 0 to 11, all with count type 1.
        challenge8Values.put("my_challenge_exercises_per_day", 5);
        long challenge8Id = database.insert("my_challenge", null, challenge8Values);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        for (int i = 0; i <= 11; i++) {
            if (i == 0) {
                // Index 0 writes push_up with a range of 10 to 40, narrower at the low end than
                // challenge 4's 15 to 40.
                exerciseId = 24;
                countTypeId = 1;
                countMin = 10;
                countMax = 40;
            } else if (i == 1) {
                exerciseId = 7;
                countTypeId = 1;
                countMin = 15;
                countMax = 50;
            } else if (i == 2) {
                exerciseId = 15;
                countTypeId = 1;
                countMin = 5;
                countMax = 30;
            } else if (i == 3) {
                exerciseId = 22;
                countTypeId = 1;
                countMin = 15;
                countMax = 45;
            } else if (i == 4) {
                exerciseId = 9;
                countTypeId = 1;
                countMin = 25;
                countMax = 75;
            } else if (i == 5) {
                // Index 5 writes exercise 65, dive_bomber_push_up, the highest exercise id used in
                // any list row here.
                exerciseId = 65;
                countTypeId = 1;
                countMin = 15;
                countMax = 40;
            } else if (i == 6) {
                exerciseId = 11;
                countTypeId = 1;
                countMin = 20;
                countMax = 50;
            } else if (i == 7) {
                exerciseId = 39;
                countTypeId = 1;
                countMin = 25;
                countMax = 75;
            } else if (i == 8) {
                exerciseId = 40;
                countTypeId = 1;
                countMin = 10;
                countMax = 40;
            } else if (i == 9) {
                exerciseId = 51;
                countTypeId = 1;
                countMin = 20;
                countMax = 60;
            } else if (i == 10) {
                exerciseId = 25;
                countTypeId = 1;
                countMin = 15;
                countMax = 45;
            } else if (i == 11) {
                // Index 11 ends the list at sort order 12 with exercise 26, push_up_rotation, 15
                // to 45.
                exerciseId = 26;
                countTypeId = 1;
                countMin = 15;
                countMax = 45;
            }
            ContentValues listValues = new ContentValues();
            listValues.put("my_challenge_id", Long.valueOf(challenge8Id));
            listValues.put("exercise_id", Long.valueOf(exerciseId));
            listValues.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            listValues.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            listValues.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            listValues.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, listValues);
        }
        ContentValues challenge9Values = new ContentValues();
        challenge9Values.put("_id", 9);
        challenge9Values.put("my_challenge_status", 1);
        challenge9Values.put("my_challenge_days_total", 30);
        challenge9Values.put("my_challenge_days_rest", 4);
        challenge9Values.put("my_challenge_level", 2);
        // Seven per day from a list of 14 rows, indexes 0 to 13.
        challenge9Values.put("my_challenge_exercises_per_day", 7);
        long challenge9Id = database.insert("my_challenge", null, challenge9Values);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        for (int i = 0; i <= 13; i++) {
            if (i == 0) {
                exerciseId = 20;
                countTypeId = 1;
                countMin = 20;
                countMax = 80;
            } else if (i == 1) {
                exerciseId = 31;
                countTypeId = 1;
                countMin = 10;
                countMax = 60;
            } else if (i == 2) {
                exerciseId = 41;
                countTypeId = 1;
                countMin = 15;
                countMax = 50;
            } else if (i == 3) {
                // Exercises 60 and 61, a mirrored pair, sit at sort orders 4 and 5 with the same
                // range of 15 to 50.
                exerciseId = 60;
                countTypeId = 1;
                countMin = 15;
                countMax = 50;
            } else if (i == 4) {
                exerciseId = 61;
                countTypeId = 1;
                countMin = 15;
                countMax = 50;
            } else if (i == 5) {
                exerciseId = 13;
                countTypeId = 1;
                countMin = 15;
                countMax = 75;
            } else if (i == 6) {
                // Index 6 is the only row in this challenge with count type 2, for exercise 52,
                // wall_sit, with a range of 15 to 120.
                exerciseId = 52;
                countTypeId = 2;
                countMin = 15;
                countMax = 120;
            } else if (i == 7) {
                exerciseId = 42;
                countTypeId = 1;
                countMin = 5;
                countMax = 25;
            } else if (i == 8) {
                exerciseId = 54;
                countTypeId = 1;
                countMin = 15;
                countMax = 75;
            } else if (i == 9) {
                // Exercises 54 and 55 sit together again, at sort orders 9 and 10, both with 15 to
                // 75.
                exerciseId = 55;
                countTypeId = 1;
                countMin = 15;
                countMax = 75;
            } else if (i == 10) {
                exerciseId = 36;
                countTypeId = 1;
                countMin = 10;
                countMax = 40;
            } else if (i == 11) {
                exerciseId = 12;
                countTypeId = 1;
                countMin = 10;
                countMax = 50;
            } else if (i == 12) {
                exerciseId = 8;
                countTypeId = 1;
                countMin = 10;
                countMax = 40;
            } else if (i == 13) {
                // Index 13 writes the last row, sort order 14: exercise 38, skater_jump, 15 to 40.
                exerciseId = 38;
                countTypeId = 1;
                countMin = 15;
                countMax = 40;
            }
            ContentValues listValues = new ContentValues();
            listValues.put("my_challenge_id", Long.valueOf(challenge9Id));
            listValues.put("exercise_id", Long.valueOf(exerciseId));
            listValues.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            listValues.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            listValues.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            listValues.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, listValues);
        }
        // Placeholder challenges 10 to 100 without exercises.
        int challengeId = 10;
        // Runs for ids 10 through 100 inclusive, 91 rows in all, continuing right after challenge
        // 9.
        while (challengeId <= 100) {
            ContentValues placeholderValues = new ContentValues();
            // The explicit _id keeps the range 1 to 100 free of gaps when every insert succeeds.
            placeholderValues.put("_id", Integer.valueOf(challengeId));
            placeholderValues.put("my_challenge_status", 1);
            // The name is Empty followed by the id padded with zeros to three digits: id 10 gives
            // Empty010 and id 100 gives Empty100. Locale.US keeps the digits ASCII whatever the
            // device's default locale is; an id above 999 would give four digits with no padding.
            placeholderValues.put("my_challenge_name", "Empty" + String.format(Locale.US, "%03d", challengeId));
            // Only the placeholder rows set name and description; challenges 1 to 9 leave both
            // columns out of their ContentValues.
            placeholderValues.put("my_challenge_description", "Empty");
            placeholderValues.put("my_challenge_days_total", 30);
            // Every placeholder gets 5 rest days, together with the status, total days and level
            // shared with challenges 1 to 9.
            placeholderValues.put("my_challenge_days_rest", 5);
            placeholderValues.put("my_challenge_level", 2);
            // Zero exercises per day matches the absence of list rows for these ids.
            placeholderValues.put("my_challenge_exercises_per_day", 0);
            // The returned id is not kept because no list rows follow; a failed placeholder insert
            // is not reported.
            database.insert("my_challenge", null, placeholderValues);
            // Incremented after the insert, so id 100 is written before the loop test fails at
            // 101.
            challengeId++;
        }
    }
}
