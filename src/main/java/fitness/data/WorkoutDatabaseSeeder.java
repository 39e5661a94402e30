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
    public Context context;

    public WorkoutDatabaseSeeder(Context context) {
        this.context = context;
    }

    /**
     * Inserts 66 exercise rows with exercise_id 1 to 66. insertChallenges refers to these ids by
     * number, so renumbering a row changes which exercise every challenge entry points at.
     */
    public void insertExercises(SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("exercise_id", Integer.valueOf(1));
        contentValues.put("exercise_category_id", Integer.valueOf(4));
        contentValues.put("exercise_count_type_id", Integer.valueOf(1));
        contentValues.put("exercise_url", "abdominal_crunch_s55_r42.gif");
        contentValues.put("exercise_image_1_name", "abdominal_crunch_5121");
        contentValues.put("exercise_image_2_name", "abdominal_crunch_5101");
        contentValues.put("exercise_animation_name", "abdominal_crunch");
        contentValues.put("exercise_fitness_activities", "CALISTHENICS");
        contentValues.put("exercise_flip_horizontal", Integer.valueOf(0));
        // Each later block writes into the ContentValues returned by the previous call and puts
        // all nine keys again. A row therefore never relies on what that object still holds, but a
        // new column has to be put in every block to reach every row.
        ContentValues insert = ContentInserter.insert(database, "exercise", null, contentValues);
        insert.put("exercise_id", Integer.valueOf(2));
        insert.put("exercise_category_id", Integer.valueOf(2));
        insert.put("exercise_count_type_id", Integer.valueOf(1));
        insert.put("exercise_url", "arm_circle_s55_r42.gif");
        insert.put("exercise_image_1_name", "arm_circle_1205");
        insert.put("exercise_image_2_name", "arm_circle_1221");
        insert.put("exercise_animation_name", "arm_circle");
        insert.put("exercise_fitness_activities", "CALISTHENICS");
        insert.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert2 = ContentInserter.insert(database, "exercise", null, insert);
        insert2.put("exercise_id", Integer.valueOf(3));
        insert2.put("exercise_category_id", Integer.valueOf(4));
        insert2.put("exercise_count_type_id", Integer.valueOf(1));
        insert2.put("exercise_url", "bicycle_crunch_s55_r83.gif");
        insert2.put("exercise_image_1_name", "bicycle_crunch_1901");
        insert2.put("exercise_image_2_name", "bicycle_crunch_1931");
        insert2.put("exercise_animation_name", "bicycle_crunch");
        insert2.put("exercise_fitness_activities", "CALISTHENICS");
        insert2.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert3 = ContentInserter.insert(database, "exercise", null, insert2);
        insert3.put("exercise_id", Integer.valueOf(4));
        insert3.put("exercise_category_id", Integer.valueOf(2));
        insert3.put("exercise_count_type_id", Integer.valueOf(1));
        insert3.put("exercise_url", "bottle_book_curl_s55_r42.gif");
        insert3.put("exercise_image_1_name", "bottle_book_curl_4201");
        insert3.put("exercise_image_2_name", "bottle_book_curl_4217");
        insert3.put("exercise_animation_name", "bottle_book_curl");
        insert3.put("exercise_fitness_activities", "CALISTHENICS");
        insert3.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert4 = ContentInserter.insert(database, "exercise", null, insert3);
        insert4.put("exercise_id", Integer.valueOf(5));
        insert4.put("exercise_category_id", Integer.valueOf(1));
        insert4.put("exercise_count_type_id", Integer.valueOf(1));
        insert4.put("exercise_url", "burpee_s55_r83.gif");
        insert4.put("exercise_image_1_name", "burpee_2037");
        insert4.put("exercise_image_2_name", "burpee_2015");
        insert4.put("exercise_animation_name", "burpee");
        insert4.put("exercise_fitness_activities", "AEROBICS");
        insert4.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert5 = ContentInserter.insert(database, "exercise", null, insert4);
        insert5.put("exercise_id", Integer.valueOf(6));
        insert5.put("exercise_category_id", Integer.valueOf(3));
        insert5.put("exercise_count_type_id", Integer.valueOf(1));
        insert5.put("exercise_url", "calf_raise_s55_r42.gif");
        insert5.put("exercise_image_1_name", "calf_raise_1601");
        insert5.put("exercise_image_2_name", "calf_raise_1625");
        insert5.put("exercise_animation_name", "calf_raise");
        insert5.put("exercise_fitness_activities", "CALISTHENICS");
        insert5.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert6 = ContentInserter.insert(database, "exercise", null, insert5);
        insert6.put("exercise_id", Integer.valueOf(7));
        insert6.put("exercise_category_id", Integer.valueOf(2));
        insert6.put("exercise_count_type_id", Integer.valueOf(1));
        insert6.put("exercise_url", "chair_dip_s55_r42.gif");
        insert6.put("exercise_image_1_name", "chair_dip_0515");
        insert6.put("exercise_image_2_name", "chair_dip_0501");
        insert6.put("exercise_animation_name", "chair_dip");
        insert6.put("exercise_fitness_activities", "CALISTHENICS");
        insert6.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert7 = ContentInserter.insert(database, "exercise", null, insert6);
        insert7.put("exercise_id", Integer.valueOf(8));
        insert7.put("exercise_category_id", Integer.valueOf(3));
        insert7.put("exercise_count_type_id", Integer.valueOf(1));
        insert7.put("exercise_url", "chair_step_up_s55_r83.gif");
        insert7.put("exercise_image_1_name", "chair_step_up_4401");
        insert7.put("exercise_image_2_name", "chair_step_up_4425");
        insert7.put("exercise_animation_name", "chair_step_up");
        insert7.put("exercise_fitness_activities", "CALISTHENICS");
        insert7.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert8 = ContentInserter.insert(database, "exercise", null, insert7);
        insert8.put("exercise_id", Integer.valueOf(9));
        insert8.put("exercise_category_id", Integer.valueOf(2));
        insert8.put("exercise_count_type_id", Integer.valueOf(1));
        insert8.put("exercise_url", "chest_press_s55_r83.gif");
        insert8.put("exercise_image_1_name", "chest_press_3131");
        insert8.put("exercise_image_2_name", "chest_press_3101");
        insert8.put("exercise_animation_name", "chest_press");
        insert8.put("exercise_fitness_activities", "CALISTHENICS");
        insert8.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert9 = ContentInserter.insert(database, "exercise", null, insert8);
        insert9.put("exercise_id", Integer.valueOf(10));
        insert9.put("exercise_category_id", Integer.valueOf(6));
        insert9.put("exercise_count_type_id", Integer.valueOf(2));
        insert9.put("exercise_url", "criss_cross_jack_s55_r42.gif");
        insert9.put("exercise_image_1_name", "criss_cross_jack_5501");
        insert9.put("exercise_image_2_name", "criss_cross_jack_5513");
        insert9.put("exercise_animation_name", "criss_cross_jack");
        insert9.put("exercise_fitness_activities", "AEROBICS");
        insert9.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert10 = ContentInserter.insert(database, "exercise", null, insert9);
        insert10.put("exercise_id", Integer.valueOf(11));
        insert10.put("exercise_category_id", Integer.valueOf(2));
        insert10.put("exercise_count_type_id", Integer.valueOf(1));
        insert10.put("exercise_url", "elevated_pike_push_up_s55_r83.gif");
        insert10.put("exercise_image_1_name", "elevated_pike_push_up_3725");
        insert10.put("exercise_image_2_name", "elevated_pike_push_up_3701");
        insert10.put("exercise_animation_name", "elevated_pike_push_up");
        insert10.put("exercise_fitness_activities", "CALISTHENICS");
        insert10.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert11 = ContentInserter.insert(database, "exercise", null, insert10);
        insert11.put("exercise_id", Integer.valueOf(12));
        insert11.put("exercise_category_id", Integer.valueOf(3));
        insert11.put("exercise_count_type_id", Integer.valueOf(1));
        insert11.put("exercise_url", "forward_lunge_s55_r83.gif");
        insert11.put("exercise_image_1_name", "forward_lunge_0901");
        insert11.put("exercise_image_2_name", "forward_lunge_0925");
        insert11.put("exercise_animation_name", "forward_lunge");
        insert11.put("exercise_fitness_activities", "CALISTHENICS");
        insert11.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert12 = ContentInserter.insert(database, "exercise", null, insert11);
        insert12.put("exercise_id", Integer.valueOf(13));
        insert12.put("exercise_category_id", Integer.valueOf(7));
        insert12.put("exercise_count_type_id", Integer.valueOf(1));
        insert12.put("exercise_url", "high_kick_rear_kick_combo_s55_r42.gif");
        insert12.put("exercise_image_1_name", "high_kick_rear_kick_combo_5601");
        insert12.put("exercise_image_2_name", "high_kick_rear_kick_combo_5627");
        insert12.put("exercise_animation_name", "high_kick_rear_kick_combo");
        insert12.put("exercise_fitness_activities", "AEROBICS");
        insert12.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert13 = ContentInserter.insert(database, "exercise", null, insert12);
        insert13.put("exercise_id", Integer.valueOf(14));
        insert13.put("exercise_category_id", Integer.valueOf(6));
        insert13.put("exercise_count_type_id", Integer.valueOf(2));
        insert13.put("exercise_url", "high_knee_running_in_place_s55_r42.gif");
        insert13.put("exercise_image_1_name", "high_knee_running_in_place_4610");
        insert13.put("exercise_image_2_name", "high_knee_running_in_place_4601");
        insert13.put("exercise_animation_name", "high_knee_running_in_place");
        insert13.put("exercise_fitness_activities", "AEROBICS");
        insert13.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert14 = ContentInserter.insert(database, "exercise", null, insert13);
        insert14.put("exercise_id", Integer.valueOf(15));
        insert14.put("exercise_category_id", Integer.valueOf(2));
        insert14.put("exercise_count_type_id", Integer.valueOf(1));
        insert14.put("exercise_url", "hover_push_up_s55_r83.gif");
        insert14.put("exercise_image_1_name", "hover_push_up_6201");
        insert14.put("exercise_image_2_name", "hover_push_up_6231");
        insert14.put("exercise_animation_name", "hover_push_up");
        insert14.put("exercise_fitness_activities", "CALISTHENICS");
        insert14.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert15 = ContentInserter.insert(database, "exercise", null, insert14);
        insert15.put("exercise_id", Integer.valueOf(16));
        insert15.put("exercise_category_id", Integer.valueOf(6));
        insert15.put("exercise_count_type_id", Integer.valueOf(2));
        insert15.put("exercise_url", "jumping_jack_s55_r42.gif");
        insert15.put("exercise_image_1_name", "jumping_jack_0211");
        insert15.put("exercise_image_2_name", "jumping_jack_0203");
        insert15.put("exercise_animation_name", "jumping_jack");
        insert15.put("exercise_fitness_activities", "AEROBICS");
        insert15.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert16 = ContentInserter.insert(database, "exercise", null, insert15);
        insert16.put("exercise_id", Integer.valueOf(17));
        insert16.put("exercise_category_id", Integer.valueOf(1));
        insert16.put("exercise_count_type_id", Integer.valueOf(1));
        insert16.put("exercise_url", "jumping_jack_squat_s55_r83.gif");
        insert16.put("exercise_image_1_name", "jumping_jack_squat_1369");
        insert16.put("exercise_image_2_name", "jumping_jack_squat_1361");
        insert16.put("exercise_animation_name", "jumping_jack_squat");
        insert16.put("exercise_fitness_activities", "AEROBICS");
        insert16.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert17 = ContentInserter.insert(database, "exercise", null, insert16);
        insert17.put("exercise_id", Integer.valueOf(18));
        insert17.put("exercise_category_id", Integer.valueOf(6));
        insert17.put("exercise_count_type_id", Integer.valueOf(2));
        insert17.put("exercise_url", "jumping_oblique_twist_s55_r42.gif");
        insert17.put("exercise_image_1_name", "jumping_oblique_twist_5301");
        insert17.put("exercise_image_2_name", "jumping_oblique_twist_5312");
        insert17.put("exercise_animation_name", "jumping_oblique_twist");
        insert17.put("exercise_fitness_activities", "AEROBICS");
        insert17.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert18 = ContentInserter.insert(database, "exercise", null, insert17);
        insert18.put("exercise_id", Integer.valueOf(19));
        insert18.put("exercise_category_id", Integer.valueOf(7));
        insert18.put("exercise_count_type_id", Integer.valueOf(2));
        insert18.put("exercise_url", "mountain_climber_s55_r42.gif");
        insert18.put("exercise_image_1_name", "mountain_climber_0311");
        insert18.put("exercise_image_2_name", "mountain_climber_0315");
        insert18.put("exercise_animation_name", "mountain_climber");
        insert18.put("exercise_fitness_activities", "AEROBICS");
        insert18.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert19 = ContentInserter.insert(database, "exercise", null, insert18);
        insert19.put("exercise_id", Integer.valueOf(20));
        insert19.put("exercise_category_id", Integer.valueOf(3));
        insert19.put("exercise_count_type_id", Integer.valueOf(1));
        insert19.put("exercise_url", "narrow_squat_kickback_s55_r83.gif");
        insert19.put("exercise_image_1_name", "narrow_squat_kickback_6001");
        insert19.put("exercise_image_2_name", "narrow_squat_kickback_6059");
        insert19.put("exercise_animation_name", "narrow_squat_kickback");
        insert19.put("exercise_fitness_activities", "CALISTHENICS");
        insert19.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert20 = ContentInserter.insert(database, "exercise", null, insert19);
        insert20.put("exercise_id", Integer.valueOf(21));
        insert20.put("exercise_category_id", Integer.valueOf(6));
        insert20.put("exercise_count_type_id", Integer.valueOf(2));
        insert20.put("exercise_url", "pendulum_swing_s55_r42.gif");
        insert20.put("exercise_image_1_name", "pendulum_swing_5713");
        insert20.put("exercise_image_2_name", "pendulum_swing_5701");
        insert20.put("exercise_animation_name", "pendulum_swing");
        insert20.put("exercise_fitness_activities", "AEROBICS");
        insert20.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert21 = ContentInserter.insert(database, "exercise", null, insert20);
        insert21.put("exercise_id", Integer.valueOf(22));
        insert21.put("exercise_category_id", Integer.valueOf(2));
        insert21.put("exercise_count_type_id", Integer.valueOf(1));
        insert21.put("exercise_url", "pike_push_up_s55_r42.gif");
        insert21.put("exercise_image_1_name", "pike_push_up_2119");
        insert21.put("exercise_image_2_name", "pike_push_up_2101");
        insert21.put("exercise_animation_name", "pike_push_up");
        insert21.put("exercise_fitness_activities", "CALISTHENICS");
        insert21.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert22 = ContentInserter.insert(database, "exercise", null, insert21);
        insert22.put("exercise_id", Integer.valueOf(23));
        insert22.put("exercise_category_id", Integer.valueOf(4));
        insert22.put("exercise_count_type_id", Integer.valueOf(2));
        insert22.put("exercise_url", "plank_s55_r42.gif");
        insert22.put("exercise_image_1_name", "plank_1001");
        insert22.put("exercise_image_2_name", "plank_1007");
        insert22.put("exercise_animation_name", "plank");
        insert22.put("exercise_fitness_activities", "CALISTHENICS");
        insert22.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert23 = ContentInserter.insert(database, "exercise", null, insert22);
        insert23.put("exercise_id", Integer.valueOf(24));
        insert23.put("exercise_category_id", Integer.valueOf(2));
        insert23.put("exercise_count_type_id", Integer.valueOf(1));
        insert23.put("exercise_url", "push_up_s55_r42.gif");
        insert23.put("exercise_image_1_name", "push_up_0719");
        insert23.put("exercise_image_2_name", "push_up_0739");
        insert23.put("exercise_animation_name", "push_up");
        insert23.put("exercise_fitness_activities", "CALISTHENICS");
        insert23.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert24 = ContentInserter.insert(database, "exercise", null, insert23);
        insert24.put("exercise_id", Integer.valueOf(25));
        insert24.put("exercise_category_id", Integer.valueOf(2));
        insert24.put("exercise_count_type_id", Integer.valueOf(1));
        insert24.put("exercise_url", "push_up_plank_switch_s55_r83.gif");
        insert24.put("exercise_image_1_name", "push_up_plank_switch_1525");
        insert24.put("exercise_image_2_name", "push_up_plank_switch_1557");
        insert24.put("exercise_animation_name", "push_up_plank_switch");
        insert24.put("exercise_fitness_activities", "CALISTHENICS");
        insert24.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert25 = ContentInserter.insert(database, "exercise", null, insert24);
        insert25.put("exercise_id", Integer.valueOf(26));
        insert25.put("exercise_category_id", Integer.valueOf(2));
        insert25.put("exercise_count_type_id", Integer.valueOf(1));
        insert25.put("exercise_url", "push_up_rotation_s55_r83.gif");
        insert25.put("exercise_image_1_name", "push_up_rotation_4703");
        insert25.put("exercise_image_2_name", "push_up_rotation_4727");
        insert25.put("exercise_animation_name", "push_up_rotation");
        insert25.put("exercise_fitness_activities", "CALISTHENICS");
        insert25.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert26 = ContentInserter.insert(database, "exercise", null, insert25);
        insert26.put("exercise_id", Integer.valueOf(27));
        insert26.put("exercise_category_id", Integer.valueOf(4));
        insert26.put("exercise_count_type_id", Integer.valueOf(1));
        insert26.put("exercise_url", "reaching_side_crunch_s55_r83.gif");
        insert26.put("exercise_image_1_name", "reaching_side_crunch_1801");
        insert26.put("exercise_image_2_name", "reaching_side_crunch_1819");
        insert26.put("exercise_animation_name", "reaching_side_crunch");
        insert26.put("exercise_fitness_activities", "CALISTHENICS");
        insert26.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert27 = ContentInserter.insert(database, "exercise", null, insert26);
        insert27.put("exercise_id", Integer.valueOf(28));
        insert27.put("exercise_category_id", Integer.valueOf(7));
        insert27.put("exercise_count_type_id", Integer.valueOf(1));
        insert27.put("exercise_url", "reverse_plank_lift_dip_s55_r83.gif");
        insert27.put("exercise_image_1_name", "reverse_plank_lift_dip_2801");
        insert27.put("exercise_image_2_name", "reverse_plank_lift_dip_2897");
        insert27.put("exercise_animation_name", "reverse_plank_lift_dip");
        insert27.put("exercise_fitness_activities", "CALISTHENICS");
        insert27.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert28 = ContentInserter.insert(database, "exercise", null, insert27);
        insert28.put("exercise_id", Integer.valueOf(29));
        insert28.put("exercise_category_id", Integer.valueOf(2));
        insert28.put("exercise_count_type_id", Integer.valueOf(1));
        insert28.put("exercise_url", "reverse_prone_fly_s55_r83.gif");
        insert28.put("exercise_image_1_name", "reverse_prone_fly_5801");
        insert28.put("exercise_image_2_name", "reverse_prone_fly_5859");
        insert28.put("exercise_animation_name", "reverse_prone_fly");
        insert28.put("exercise_fitness_activities", "CALISTHENICS");
        insert28.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert29 = ContentInserter.insert(database, "exercise", null, insert28);
        insert29.put("exercise_id", Integer.valueOf(30));
        insert29.put("exercise_category_id", Integer.valueOf(4));
        insert29.put("exercise_count_type_id", Integer.valueOf(1));
        insert29.put("exercise_url", "rolling_side_plank_s55_r83.gif");
        insert29.put("exercise_image_1_name", "rolling_side_plank_2601");
        insert29.put("exercise_image_2_name", "rolling_side_plank_2627");
        insert29.put("exercise_animation_name", "rolling_side_plank");
        insert29.put("exercise_fitness_activities", "CALISTHENICS");
        insert29.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert30 = ContentInserter.insert(database, "exercise", null, insert29);
        insert30.put("exercise_id", Integer.valueOf(31));
        insert30.put("exercise_category_id", Integer.valueOf(3));
        insert30.put("exercise_count_type_id", Integer.valueOf(1));
        insert30.put("exercise_url", "side_lunge_s55_r83.gif");
        insert30.put("exercise_image_1_name", "side_lunge_4101");
        insert30.put("exercise_image_2_name", "side_lunge_4147");
        insert30.put("exercise_animation_name", "side_lunge");
        insert30.put("exercise_fitness_activities", "CALISTHENICS");
        insert30.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert31 = ContentInserter.insert(database, "exercise", null, insert30);
        insert31.put("exercise_id", Integer.valueOf(32));
        insert31.put("exercise_category_id", Integer.valueOf(4));
        insert31.put("exercise_count_type_id", Integer.valueOf(1));
        insert31.put("exercise_url", "side_plank_dip_left_s55_r42.gif");
        insert31.put("exercise_image_1_name", "side_plank_dip_left_1417");
        insert31.put("exercise_image_2_name", "side_plank_dip_left_1401");
        insert31.put("exercise_animation_name", "side_plank_dip_left");
        insert31.put("exercise_fitness_activities", "CALISTHENICS");
        insert31.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert32 = ContentInserter.insert(database, "exercise", null, insert31);
        insert32.put("exercise_id", Integer.valueOf(33));
        insert32.put("exercise_category_id", Integer.valueOf(4));
        insert32.put("exercise_count_type_id", Integer.valueOf(1));
        insert32.put("exercise_url", "side_plank_dip_left_s55_r42.gif");
        insert32.put("exercise_image_1_name", "side_plank_dip_left_1417");
        insert32.put("exercise_image_2_name", "side_plank_dip_left_1401");
        insert32.put("exercise_animation_name", "side_plank_dip_left");
        insert32.put("exercise_fitness_activities", "CALISTHENICS");
        insert32.put("exercise_flip_horizontal", Integer.valueOf(1));
        // Rows 32 and 33 share all assets and differ only in exercise_flip_horizontal. Both ids
        // are kept so each can be listed on its own.
        ContentValues insert33 = ContentInserter.insert(database, "exercise", null, insert32);
        insert33.put("exercise_id", Integer.valueOf(34));
        insert33.put("exercise_category_id", Integer.valueOf(4));
        insert33.put("exercise_count_type_id", Integer.valueOf(2));
        insert33.put("exercise_url", "side_plank_left_s55_r42.gif");
        insert33.put("exercise_image_1_name", "side_plank_left_4901");
        insert33.put("exercise_image_2_name", "side_plank_left_4917");
        insert33.put("exercise_animation_name", "side_plank_left");
        insert33.put("exercise_fitness_activities", "CALISTHENICS");
        insert33.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert34 = ContentInserter.insert(database, "exercise", null, insert33);
        insert34.put("exercise_id", Integer.valueOf(35));
        insert34.put("exercise_category_id", Integer.valueOf(4));
        insert34.put("exercise_count_type_id", Integer.valueOf(2));
        insert34.put("exercise_url", "side_plank_left_s55_r42.gif");
        insert34.put("exercise_image_1_name", "side_plank_left_4901");
        insert34.put("exercise_image_2_name", "side_plank_left_4917");
        insert34.put("exercise_animation_name", "side_plank_left");
        insert34.put("exercise_fitness_activities", "CALISTHENICS");
        insert34.put("exercise_flip_horizontal", Integer.valueOf(1));
        // Rows 34 and 35 are the same exercise, with 35 drawn mirrored. Challenge 6 lists both
        // ids.
        ContentValues insert35 = ContentInserter.insert(database, "exercise", null, insert34);
        insert35.put("exercise_id", Integer.valueOf(36));
        insert35.put("exercise_category_id", Integer.valueOf(7));
        insert35.put("exercise_count_type_id", Integer.valueOf(1));
        insert35.put("exercise_url", "single_leg_deadlift_s55_r83.gif");
        insert35.put("exercise_image_1_name", "single_leg_deadlift_1701");
        insert35.put("exercise_image_2_name", "single_leg_deadlift_1735");
        insert35.put("exercise_animation_name", "single_leg_deadlift");
        insert35.put("exercise_fitness_activities", "CALISTHENICS");
        insert35.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert36 = ContentInserter.insert(database, "exercise", null, insert35);
        insert36.put("exercise_id", Integer.valueOf(37));
        insert36.put("exercise_category_id", Integer.valueOf(4));
        insert36.put("exercise_count_type_id", Integer.valueOf(1));
        insert36.put("exercise_url", "sit_up_s55_r42.gif");
        insert36.put("exercise_image_1_name", "sit_up_5023");
        insert36.put("exercise_image_2_name", "sit_up_5001");
        insert36.put("exercise_animation_name", "sit_up");
        insert36.put("exercise_fitness_activities", "CALISTHENICS");
        insert36.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert37 = ContentInserter.insert(database, "exercise", null, insert36);
        insert37.put("exercise_id", Integer.valueOf(38));
        insert37.put("exercise_category_id", Integer.valueOf(6));
        insert37.put("exercise_count_type_id", Integer.valueOf(1));
        insert37.put("exercise_url", "skater_jump_s55_r42.gif");
        insert37.put("exercise_image_1_name", "skater_jump_5405");
        insert37.put("exercise_image_2_name", "skater_jump_5423");
        insert37.put("exercise_animation_name", "skater_jump");
        insert37.put("exercise_fitness_activities", "AEROBICS");
        insert37.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert38 = ContentInserter.insert(database, "exercise", null, insert37);
        insert38.put("exercise_id", Integer.valueOf(39));
        insert38.put("exercise_category_id", Integer.valueOf(2));
        insert38.put("exercise_count_type_id", Integer.valueOf(1));
        insert38.put("exercise_url", "sliding_forearm_press_s55_r83.gif");
        insert38.put("exercise_image_1_name", "sliding_forearm_press_3001");
        insert38.put("exercise_image_2_name", "sliding_forearm_press_3031");
        insert38.put("exercise_animation_name", "sliding_forearm_press");
        insert38.put("exercise_fitness_activities", "CALISTHENICS");
        insert38.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert39 = ContentInserter.insert(database, "exercise", null, insert38);
        insert39.put("exercise_id", Integer.valueOf(40));
        insert39.put("exercise_category_id", Integer.valueOf(2));
        insert39.put("exercise_count_type_id", Integer.valueOf(1));
        insert39.put("exercise_url", "spiderman_push_up_s55_r83.gif");
        insert39.put("exercise_image_1_name", "spiderman_push_up_3501");
        insert39.put("exercise_image_2_name", "spiderman_push_up_3525");
        insert39.put("exercise_animation_name", "spiderman_push_up");
        insert39.put("exercise_fitness_activities", "CALISTHENICS");
        insert39.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert40 = ContentInserter.insert(database, "exercise", null, insert39);
        insert40.put("exercise_id", Integer.valueOf(41));
        insert40.put("exercise_category_id", Integer.valueOf(3));
        insert40.put("exercise_count_type_id", Integer.valueOf(1));
        insert40.put("exercise_url", "squat_s55_r42.gif");
        insert40.put("exercise_image_1_name", "squat_0021");
        insert40.put("exercise_image_2_name", "squat_0001");
        insert40.put("exercise_animation_name", "squat");
        insert40.put("exercise_fitness_activities", "CALISTHENICS");
        insert40.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert41 = ContentInserter.insert(database, "exercise", null, insert40);
        insert41.put("exercise_id", Integer.valueOf(42));
        insert41.put("exercise_category_id", Integer.valueOf(6));
        insert41.put("exercise_count_type_id", Integer.valueOf(1));
        insert41.put("exercise_url", "squat_jump_s55_r42.gif");
        insert41.put("exercise_image_1_name", "squat_jump_4005");
        insert41.put("exercise_image_2_name", "squat_jump_4017");
        insert41.put("exercise_animation_name", "squat_jump");
        insert41.put("exercise_fitness_activities", "AEROBICS");
        insert41.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert42 = ContentInserter.insert(database, "exercise", null, insert41);
        insert42.put("exercise_id", Integer.valueOf(43));
        insert42.put("exercise_category_id", Integer.valueOf(4));
        insert42.put("exercise_count_type_id", Integer.valueOf(1));
        insert42.put("exercise_url", "standing_crunch_s55_r83.gif");
        insert42.put("exercise_image_1_name", "standing_crunch_0119");
        insert42.put("exercise_image_2_name", "standing_crunch_0143");
        insert42.put("exercise_animation_name", "standing_crunch");
        insert42.put("exercise_fitness_activities", "AEROBICS");
        insert42.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert43 = ContentInserter.insert(database, "exercise", null, insert42);
        insert43.put("exercise_id", Integer.valueOf(44));
        insert43.put("exercise_category_id", Integer.valueOf(3));
        insert43.put("exercise_count_type_id", Integer.valueOf(1));
        insert43.put("exercise_url", "sumo_squat_s55_r42.gif");
        insert43.put("exercise_image_1_name", "sumo_squat_1101");
        insert43.put("exercise_image_2_name", "sumo_squat_1127");
        insert43.put("exercise_animation_name", "sumo_squat");
        insert43.put("exercise_fitness_activities", "CALISTHENICS");
        insert43.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert44 = ContentInserter.insert(database, "exercise", null, insert43);
        insert44.put("exercise_id", Integer.valueOf(45));
        insert44.put("exercise_category_id", Integer.valueOf(4));
        insert44.put("exercise_count_type_id", Integer.valueOf(1));
        insert44.put("exercise_url", "superman_banana_s55_r83.gif");
        insert44.put("exercise_image_1_name", "superman_banana_3801");
        insert44.put("exercise_image_2_name", "superman_banana_3837");
        insert44.put("exercise_animation_name", "superman_banana");
        insert44.put("exercise_fitness_activities", "CALISTHENICS");
        insert44.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert45 = ContentInserter.insert(database, "exercise", null, insert44);
        insert45.put("exercise_id", Integer.valueOf(46));
        insert45.put("exercise_category_id", Integer.valueOf(6));
        insert45.put("exercise_count_type_id", Integer.valueOf(2));
        insert45.put("exercise_url", "switch_jump_s55_r42.gif");
        insert45.put("exercise_image_1_name", "switch_jump_0803");
        insert45.put("exercise_image_2_name", "switch_jump_0809");
        insert45.put("exercise_animation_name", "switch_jump");
        insert45.put("exercise_fitness_activities", "AEROBICS");
        insert45.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert46 = ContentInserter.insert(database, "exercise", null, insert45);
        insert46.put("exercise_id", Integer.valueOf(47));
        insert46.put("exercise_category_id", Integer.valueOf(2));
        insert46.put("exercise_count_type_id", Integer.valueOf(1));
        insert46.put("exercise_url", "towel_pull_s55_r83.gif");
        insert46.put("exercise_image_1_name", "towel_pull_4301");
        insert46.put("exercise_image_2_name", "towel_pull_4321");
        insert46.put("exercise_animation_name", "towel_pull");
        insert46.put("exercise_fitness_activities", "CALISTHENICS");
        insert46.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert47 = ContentInserter.insert(database, "exercise", null, insert46);
        insert47.put("exercise_id", Integer.valueOf(48));
        insert47.put("exercise_category_id", Integer.valueOf(7));
        insert47.put("exercise_count_type_id", Integer.valueOf(1));
        insert47.put("exercise_url", "tricep_dip_leg_raise_s55_r83.gif");
        insert47.put("exercise_image_1_name", "tricep_dip_leg_raise_2215");
        insert47.put("exercise_image_2_name", "tricep_dip_leg_raise_2339");
        insert47.put("exercise_animation_name", "tricep_dip_leg_raise");
        insert47.put("exercise_fitness_activities", "CALISTHENICS");
        insert47.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert48 = ContentInserter.insert(database, "exercise", null, insert47);
        insert48.put("exercise_id", Integer.valueOf(49));
        insert48.put("exercise_category_id", Integer.valueOf(7));
        insert48.put("exercise_count_type_id", Integer.valueOf(2));
        insert48.put("exercise_url", "upward_dog_s55_r42.gif");
        insert48.put("exercise_image_1_name", "upward_dog_3601");
        insert48.put("exercise_image_2_name", "upward_dog_3617");
        insert48.put("exercise_animation_name", "upward_dog");
        insert48.put("exercise_fitness_activities", "CALISTHENICS");
        insert48.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert49 = ContentInserter.insert(database, "exercise", null, insert48);
        insert49.put("exercise_id", Integer.valueOf(50));
        insert49.put("exercise_category_id", Integer.valueOf(7));
        insert49.put("exercise_count_type_id", Integer.valueOf(1));
        insert49.put("exercise_url", "walkdown_plank_slap_s55_r83.gif");
        insert49.put("exercise_image_1_name", "walkdown_plank_slap_2549");
        insert49.put("exercise_image_2_name", "walkdown_plank_slap_2445");
        insert49.put("exercise_animation_name", "walkdown_plank_slap");
        insert49.put("exercise_fitness_activities", "CALISTHENICS");
        insert49.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert50 = ContentInserter.insert(database, "exercise", null, insert49);
        insert50.put("exercise_id", Integer.valueOf(51));
        insert50.put("exercise_category_id", Integer.valueOf(2));
        insert50.put("exercise_count_type_id", Integer.valueOf(1));
        insert50.put("exercise_url", "wall_push_up_s55_r83.gif");
        insert50.put("exercise_image_1_name", "wall_push_up_3201");
        insert50.put("exercise_image_2_name", "wall_push_up_3231");
        insert50.put("exercise_animation_name", "wall_push_up");
        insert50.put("exercise_fitness_activities", "CALISTHENICS");
        insert50.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert51 = ContentInserter.insert(database, "exercise", null, insert50);
        insert51.put("exercise_id", Integer.valueOf(52));
        insert51.put("exercise_category_id", Integer.valueOf(3));
        insert51.put("exercise_count_type_id", Integer.valueOf(2));
        insert51.put("exercise_url", "wall_sit_s55_r83.gif");
        insert51.put("exercise_image_1_name", "wall_sit_0401");
        insert51.put("exercise_image_2_name", "wall_sit_0425");
        insert51.put("exercise_animation_name", "wall_sit");
        insert51.put("exercise_fitness_activities", "CALISTHENICS");
        insert51.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert52 = ContentInserter.insert(database, "exercise", null, insert51);
        insert52.put("exercise_id", Integer.valueOf(53));
        insert52.put("exercise_category_id", Integer.valueOf(4));
        insert52.put("exercise_count_type_id", Integer.valueOf(1));
        insert52.put("exercise_url", "leg_raise_s55_r83.gif");
        insert52.put("exercise_image_1_name", "leg_raise_6301");
        insert52.put("exercise_image_2_name", "leg_raise_6355");
        insert52.put("exercise_animation_name", "leg_raise");
        insert52.put("exercise_fitness_activities", "CALISTHENICS");
        insert52.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert53 = ContentInserter.insert(database, "exercise", null, insert52);
        insert53.put("exercise_id", Integer.valueOf(54));
        insert53.put("exercise_category_id", Integer.valueOf(3));
        insert53.put("exercise_count_type_id", Integer.valueOf(1));
        insert53.put("exercise_url", "outside_leg_raise_s55_r42.gif");
        insert53.put("exercise_image_1_name", "outside_leg_raise_6401");
        insert53.put("exercise_image_2_name", "outside_leg_raise_6430");
        insert53.put("exercise_animation_name", "outside_leg_raise");
        insert53.put("exercise_fitness_activities", "CALISTHENICS");
        insert53.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert54 = ContentInserter.insert(database, "exercise", null, insert53);
        insert54.put("exercise_id", Integer.valueOf(55));
        insert54.put("exercise_category_id", Integer.valueOf(3));
        insert54.put("exercise_count_type_id", Integer.valueOf(1));
        insert54.put("exercise_url", "outside_leg_raise_s55_r42.gif");
        insert54.put("exercise_image_1_name", "outside_leg_raise_6401");
        insert54.put("exercise_image_2_name", "outside_leg_raise_6430");
        insert54.put("exercise_animation_name", "outside_leg_raise");
        insert54.put("exercise_fitness_activities", "CALISTHENICS");
        insert54.put("exercise_flip_horizontal", Integer.valueOf(1));
        // Ids 54 and 55 form a mirrored pair, and challenges 7 and 9 list both.
        ContentValues insert55 = ContentInserter.insert(database, "exercise", null, insert54);
        insert55.put("exercise_id", Integer.valueOf(56));
        insert55.put("exercise_category_id", Integer.valueOf(3));
        insert55.put("exercise_count_type_id", Integer.valueOf(1));
        insert55.put("exercise_url", "outside_leg_pulse_s55_r42.gif");
        insert55.put("exercise_image_1_name", "outside_leg_pulse_6501");
        insert55.put("exercise_image_2_name", "outside_leg_pulse_6524");
        insert55.put("exercise_animation_name", "outside_leg_pulse");
        insert55.put("exercise_fitness_activities", "CALISTHENICS");
        insert55.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert56 = ContentInserter.insert(database, "exercise", null, insert55);
        insert56.put("exercise_id", Integer.valueOf(57));
        insert56.put("exercise_category_id", Integer.valueOf(3));
        insert56.put("exercise_count_type_id", Integer.valueOf(1));
        insert56.put("exercise_url", "outside_leg_pulse_s55_r42.gif");
        insert56.put("exercise_image_1_name", "outside_leg_pulse_6501");
        insert56.put("exercise_image_2_name", "outside_leg_pulse_6524");
        insert56.put("exercise_animation_name", "outside_leg_pulse");
        insert56.put("exercise_fitness_activities", "CALISTHENICS");
        insert56.put("exercise_flip_horizontal", Integer.valueOf(1));
        // Ids 56 and 57 form a mirrored pair, and challenge 7 lists both.
        ContentValues insert57 = ContentInserter.insert(database, "exercise", null, insert56);
        insert57.put("exercise_id", Integer.valueOf(58));
        insert57.put("exercise_category_id", Integer.valueOf(3));
        insert57.put("exercise_count_type_id", Integer.valueOf(1));
        insert57.put("exercise_url", "reverse_leg_raise_s55_r42.gif");
        insert57.put("exercise_image_1_name", "reverse_leg_raise_6601");
        insert57.put("exercise_image_2_name", "reverse_leg_raise_6630");
        insert57.put("exercise_animation_name", "reverse_leg_raise");
        insert57.put("exercise_fitness_activities", "CALISTHENICS");
        insert57.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert58 = ContentInserter.insert(database, "exercise", null, insert57);
        insert58.put("exercise_id", Integer.valueOf(59));
        insert58.put("exercise_category_id", Integer.valueOf(3));
        insert58.put("exercise_count_type_id", Integer.valueOf(1));
        insert58.put("exercise_url", "reverse_leg_raise_s55_r42.gif");
        insert58.put("exercise_image_1_name", "reverse_leg_raise_6601");
        insert58.put("exercise_image_2_name", "reverse_leg_raise_6630");
        insert58.put("exercise_animation_name", "reverse_leg_raise");
        insert58.put("exercise_fitness_activities", "CALISTHENICS");
        insert58.put("exercise_flip_horizontal", Integer.valueOf(1));
        // Ids 58 and 59 form a mirrored pair, and challenge 7 lists both.
        ContentValues insert59 = ContentInserter.insert(database, "exercise", null, insert58);
        insert59.put("exercise_id", Integer.valueOf(60));
        insert59.put("exercise_category_id", Integer.valueOf(3));
        insert59.put("exercise_count_type_id", Integer.valueOf(1));
        insert59.put("exercise_url", "reverse_leg_pulse_s55_r42.gif");
        insert59.put("exercise_image_1_name", "reverse_leg_pulse_6701");
        insert59.put("exercise_image_2_name", "reverse_leg_pulse_6715");
        insert59.put("exercise_animation_name", "reverse_leg_pulse");
        insert59.put("exercise_fitness_activities", "CALISTHENICS");
        insert59.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert60 = ContentInserter.insert(database, "exercise", null, insert59);
        insert60.put("exercise_id", Integer.valueOf(61));
        insert60.put("exercise_category_id", Integer.valueOf(3));
        insert60.put("exercise_count_type_id", Integer.valueOf(1));
        insert60.put("exercise_url", "reverse_leg_pulse_s55_r42.gif");
        insert60.put("exercise_image_1_name", "reverse_leg_pulse_6701");
        insert60.put("exercise_image_2_name", "reverse_leg_pulse_6715");
        insert60.put("exercise_animation_name", "reverse_leg_pulse");
        insert60.put("exercise_fitness_activities", "CALISTHENICS");
        insert60.put("exercise_flip_horizontal", Integer.valueOf(1));
        // Ids 60 and 61 form a mirrored pair, and challenges 7 and 9 list both.
        ContentValues insert61 = ContentInserter.insert(database, "exercise", null, insert60);
        insert61.put("exercise_id", Integer.valueOf(62));
        insert61.put("exercise_category_id", Integer.valueOf(4));
        insert61.put("exercise_count_type_id", Integer.valueOf(1));
        insert61.put("exercise_url", "hip_lift_progression_s55_r42.gif");
        insert61.put("exercise_image_1_name", "hip_lift_progression_6801");
        insert61.put("exercise_image_2_name", "hip_lift_progression_6826");
        insert61.put("exercise_animation_name", "hip_lift_progression");
        insert61.put("exercise_fitness_activities", "CALISTHENICS");
        insert61.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert62 = ContentInserter.insert(database, "exercise", null, insert61);
        insert62.put("exercise_id", Integer.valueOf(63));
        insert62.put("exercise_category_id", Integer.valueOf(4));
        insert62.put("exercise_count_type_id", Integer.valueOf(1));
        insert62.put("exercise_url", "hip_lift_progression_s55_r42.gif");
        insert62.put("exercise_image_1_name", "hip_lift_progression_6801");
        insert62.put("exercise_image_2_name", "hip_lift_progression_6826");
        insert62.put("exercise_animation_name", "hip_lift_progression");
        insert62.put("exercise_fitness_activities", "CALISTHENICS");
        insert62.put("exercise_flip_horizontal", Integer.valueOf(1));
        // Ids 62 and 63 form a mirrored pair, and challenge 7 lists both.
        ContentValues insert63 = ContentInserter.insert(database, "exercise", null, insert62);
        insert63.put("exercise_id", Integer.valueOf(64));
        insert63.put("exercise_category_id", Integer.valueOf(7));
        insert63.put("exercise_count_type_id", Integer.valueOf(1));
        insert63.put("exercise_url", "break_dancer_s55_r42.gif");
        insert63.put("exercise_image_1_name", "break_dancer_6901");
        insert63.put("exercise_image_2_name", "break_dancer_6931");
        insert63.put("exercise_animation_name", "break_dancer");
        insert63.put("exercise_fitness_activities", "CALISTHENICS");
        insert63.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert64 = ContentInserter.insert(database, "exercise", null, insert63);
        insert64.put("exercise_id", Integer.valueOf(65));
        insert64.put("exercise_category_id", Integer.valueOf(2));
        insert64.put("exercise_count_type_id", Integer.valueOf(1));
        insert64.put("exercise_url", "dive_bomber_push_up_s55_r42.gif");
        insert64.put("exercise_image_1_name", "dive_bomber_push_up_7001");
        insert64.put("exercise_image_2_name", "dive_bomber_push_up_7027");
        insert64.put("exercise_animation_name", "dive_bomber_push_up");
        insert64.put("exercise_fitness_activities", "CALISTHENICS");
        insert64.put("exercise_flip_horizontal", Integer.valueOf(0));
        ContentValues insert65 = ContentInserter.insert(database, "exercise", null, insert64);
        insert65.put("exercise_id", Integer.valueOf(66));
        insert65.put("exercise_category_id", Integer.valueOf(1));
        insert65.put("exercise_count_type_id", Integer.valueOf(1));
        insert65.put("exercise_url", "reverse_burpee_s55_r42.gif");
        insert65.put("exercise_image_1_name", "reverse_burpee_7101");
        insert65.put("exercise_image_2_name", "reverse_burpee_7130");
        insert65.put("exercise_animation_name", "reverse_burpee");
        insert65.put("exercise_fitness_activities", "CALISTHENICS");
        insert65.put("exercise_flip_horizontal", Integer.valueOf(0));
        // The last row goes straight to SQLiteDatabase.insert, since no further row needs a
        // returned ContentValues.
        database.insert("exercise", null, insert65);
    }

    /**
     * Inserts challenges 1 to 9, each followed by its exercise list rows, then placeholder
     * challenges 10 to 100. A list row points at its challenge through the row id that the
     * challenge insert returned.
     */
    public void insertChallenges(SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Integer.valueOf(1));
        contentValues.put("my_challenge_status", Integer.valueOf(1));
        contentValues.put("my_challenge_days_total", Integer.valueOf(30));
        contentValues.put("my_challenge_days_rest", Integer.valueOf(7));
        contentValues.put("my_challenge_level", Integer.valueOf(2));
        contentValues.put("my_challenge_exercises_per_day", Integer.valueOf(4));
        // SQLiteDatabase.insert returns -1 when the row cannot be inserted. The list rows below
        // would then be stored with my_challenge_id -1 instead of failing.
        long challenge1Id = database.insert("my_challenge", null, contentValues);
        // These start at -1 and are filled in before each row is built, for every index the loop
        // visits.
        long exerciseId = -1;
        long countTypeId = -1;
        long countMin = -1;
        long countMax = -1;
        // Indices 0 to 3 give four list rows, matching my_challenge_exercises_per_day of 4.
        for (int i = 0; i <= 3; i++) {
            if (i == 0) {
                exerciseId = 37;
                countTypeId = 1;
                countMin = 15;
                countMax = 125;
            } else if (i == 1) {
                exerciseId = 1;
                countTypeId = 1;
                countMin = 5;
                countMax = 200;
            } else if (i == 2) {
                exerciseId = 53;
                countTypeId = 1;
                countMin = 5;
                countMax = 65;
            } else if (i == 3) {
                exerciseId = 23;
                countTypeId = 2;
                countMin = 10;
                countMax = 120;
            }
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("my_challenge_id", Long.valueOf(challenge1Id));
            contentValues2.put("exercise_id", Long.valueOf(exerciseId));
            contentValues2.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            contentValues2.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            contentValues2.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            // Sort order is one-based: index 0 is stored as 1.
            contentValues2.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, contentValues2);
        }
        ContentValues contentValues3 = new ContentValues();
        contentValues3.put("_id", Integer.valueOf(2));
        contentValues3.put("my_challenge_status", Integer.valueOf(1));
        contentValues3.put("my_challenge_days_total", Integer.valueOf(30));
        contentValues3.put("my_challenge_days_rest", Integer.valueOf(7));
        contentValues3.put("my_challenge_level", Integer.valueOf(2));
        contentValues3.put("my_challenge_exercises_per_day", Integer.valueOf(1));
        long challenge2Id = database.insert("my_challenge", null, contentValues3);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        // A single pass gives the one entry of this challenge, with exercise 41 ranging from 50 to
        // 250.
        for (int i = 0; i <= 0; i++) {
            if (i == 0) {
                exerciseId = 41;
                countTypeId = 1;
                countMin = 50;
                countMax = 250;
            }
            ContentValues contentValues4 = new ContentValues();
            contentValues4.put("my_challenge_id", Long.valueOf(challenge2Id));
            contentValues4.put("exercise_id", Long.valueOf(exerciseId));
            contentValues4.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            contentValues4.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            contentValues4.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            contentValues4.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, contentValues4);
        }
        ContentValues contentValues5 = new ContentValues();
        contentValues5.put("_id", 3);
        contentValues5.put("my_challenge_status", 1);
        contentValues5.put("my_challenge_days_total", 30);
        contentValues5.put("my_challenge_days_rest", 4);
        contentValues5.put("my_challenge_level", 2);
        contentValues5.put("my_challenge_exercises_per_day", 1);
        long challenge3Id = database.insert("my_challenge", null, contentValues5);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        // One entry: exercise 23, count type 2, from 20 to 300.
        for (int i = 0; i <= 0; i++) {
            if (i == 0) {
                exerciseId = 23;
                countTypeId = 2;
                countMin = 20;
                countMax = 300;
            }
            ContentValues contentValues6 = new ContentValues();
            contentValues6.put("my_challenge_id", Long.valueOf(challenge3Id));
            contentValues6.put("exercise_id", Long.valueOf(exerciseId));
            contentValues6.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            contentValues6.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            contentValues6.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            contentValues6.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, contentValues6);
        }
        ContentValues contentValues7 = new ContentValues();
        contentValues7.put("_id", 4);
        contentValues7.put("my_challenge_status", 1);
        contentValues7.put("my_challenge_days_total", 30);
        contentValues7.put("my_challenge_days_rest", 3);
        contentValues7.put("my_challenge_level", 2);
        contentValues7.put("my_challenge_exercises_per_day", 1);
        long challenge4Id = database.insert("my_challenge", null, contentValues7);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        // One entry: exercise 24, count type 1, from 15 to 40.
        for (int i = 0; i <= 0; i++) {
            if (i == 0) {
                exerciseId = 24;
                countTypeId = 1;
                countMin = 15;
                countMax = 40;
            }
            ContentValues contentValues8 = new ContentValues();
            contentValues8.put("my_challenge_id", Long.valueOf(challenge4Id));
            contentValues8.put("exercise_id", Long.valueOf(exerciseId));
            contentValues8.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            contentValues8.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            contentValues8.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            contentValues8.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, contentValues8);
        }
        ContentValues contentValues9 = new ContentValues();
        contentValues9.put("_id", 5);
        contentValues9.put("my_challenge_status", 1);
        contentValues9.put("my_challenge_days_total", 30);
        // Zero rest days here, against 3 to 7 in the other seeded challenges.
        contentValues9.put("my_challenge_days_rest", 0);
        contentValues9.put("my_challenge_level", 2);
        contentValues9.put("my_challenge_exercises_per_day", 2);
        long challenge5Id = database.insert("my_challenge", null, contentValues9);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        // Indices 0 to 59 give 60 rows, which is days_total 30 times exercises_per_day 2. Every
        // case sets min equal to max, so each entry has a single fixed count.
        for (int i = 0; i <= 59; i++) {
            // Stacked case labels share one entry. For example, indices 2 and 15 both give
            // exercise 3 with a count of 100.
            switch (i) {
                case 0:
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
                case 15:
                    exerciseId = 3;
                    countTypeId = 1;
                    countMin = 100;
                    countMax = 100;
                    break;
                case 3:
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
                case 35:
                    exerciseId = 42;
                    countTypeId = 1;
                    countMin = 50;
                    countMax = 50;
                    break;
                case 20:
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
                case 59:
                    exerciseId = 53;
                    countTypeId = 1;
                    countMin = 100;
                    countMax = 100;
                    break;
                // Every index from 0 to 59 has its own case, so this branch is never taken. An
                // index left without a case would silently repeat the previous row's values, since
                // the variables are not reset inside the loop.
                default:
                    break;
            }
            ContentValues contentValues10 = new ContentValues();
            contentValues10.put("my_challenge_id", Long.valueOf(challenge5Id));
            contentValues10.put("exercise_id", Long.valueOf(exerciseId));
            contentValues10.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            contentValues10.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            contentValues10.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            contentValues10.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, contentValues10);
        }
        ContentValues contentValues11 = new ContentValues();
        contentValues11.put("_id", Integer.valueOf(6));
        contentValues11.put("my_challenge_status", Integer.valueOf(1));
        contentValues11.put("my_challenge_days_total", Integer.valueOf(30));
        contentValues11.put("my_challenge_days_rest", Integer.valueOf(5));
        contentValues11.put("my_challenge_level", Integer.valueOf(2));
        // Thirteen entries per day, matching the thirteen list rows below.
        contentValues11.put("my_challenge_exercises_per_day", 13);
        long challenge6Id = database.insert("my_challenge", null, contentValues11);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        // Every entry here stores count type 2 with 30 as both min and max. This applies even to
        // exercises seeded with count type 1, such as 24 and 1, because each list row keeps its
        // own count type apart from the exercise row.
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
                exerciseId = 35;
                countTypeId = 2;
                countMin = 30;
                countMax = 30;
            }
            ContentValues contentValues12 = new ContentValues();
            contentValues12.put("my_challenge_id", Long.valueOf(challenge6Id));
            contentValues12.put("exercise_id", Long.valueOf(exerciseId));
            contentValues12.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            contentValues12.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            contentValues12.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            contentValues12.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, contentValues12);
        }
        ContentValues contentValues13 = new ContentValues();
        contentValues13.put("_id", 7);
        contentValues13.put("my_challenge_status", 1);
        contentValues13.put("my_challenge_days_total", 30);
        contentValues13.put("my_challenge_days_rest", 2);
        contentValues13.put("my_challenge_level", 2);
        contentValues13.put("my_challenge_exercises_per_day", 6);
        long challenge7Id = database.insert("my_challenge", null, contentValues13);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        // Fourteen list rows, while my_challenge_exercises_per_day is 6. Several of the entries
        // are the plain and mirrored ids of the same exercise.
        for (int i = 0; i <= 13; i++) {
            if (i == 0) {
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
                exerciseId = 61;
                countTypeId = 1;
                countMin = 15;
                countMax = 50;
            }
            ContentValues contentValues14 = new ContentValues();
            contentValues14.put("my_challenge_id", Long.valueOf(challenge7Id));
            contentValues14.put("exercise_id", Long.valueOf(exerciseId));
            contentValues14.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            contentValues14.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            contentValues14.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            contentValues14.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, contentValues14);
        }
        ContentValues contentValues15 = new ContentValues();
        contentValues15.put("_id", 8);
        contentValues15.put("my_challenge_status", 1);
        contentValues15.put("my_challenge_days_total", 30);
        contentValues15.put("my_challenge_days_rest", 6);
        contentValues15.put("my_challenge_level", 2);
        contentValues15.put("my_challenge_exercises_per_day", 5);
        long challenge8Id = database.insert("my_challenge", null, contentValues15);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        // Twelve list rows, with my_challenge_exercises_per_day set to 5.
        for (int i = 0; i <= 11; i++) {
            if (i == 0) {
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
                exerciseId = 26;
                countTypeId = 1;
                countMin = 15;
                countMax = 45;
            }
            ContentValues contentValues16 = new ContentValues();
            contentValues16.put("my_challenge_id", Long.valueOf(challenge8Id));
            contentValues16.put("exercise_id", Long.valueOf(exerciseId));
            contentValues16.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            contentValues16.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            contentValues16.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            contentValues16.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, contentValues16);
        }
        ContentValues contentValues17 = new ContentValues();
        contentValues17.put("_id", 9);
        contentValues17.put("my_challenge_status", 1);
        contentValues17.put("my_challenge_days_total", 30);
        contentValues17.put("my_challenge_days_rest", 4);
        contentValues17.put("my_challenge_level", 2);
        contentValues17.put("my_challenge_exercises_per_day", 7);
        long challenge9Id = database.insert("my_challenge", null, contentValues17);
        exerciseId = -1;
        countTypeId = -1;
        countMin = -1;
        countMax = -1;
        // Fourteen list rows, with my_challenge_exercises_per_day set to 7. Exercise 52 is the
        // only entry here using count type 2.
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
                exerciseId = 38;
                countTypeId = 1;
                countMin = 15;
                countMax = 40;
            }
            ContentValues contentValues18 = new ContentValues();
            contentValues18.put("my_challenge_id", Long.valueOf(challenge9Id));
            contentValues18.put("exercise_id", Long.valueOf(exerciseId));
            contentValues18.put("my_challenge_exercise_list_count_type_id", Long.valueOf(countTypeId));
            contentValues18.put("my_challenge_exercise_list_count_min", Long.valueOf(countMin));
            contentValues18.put("my_challenge_exercise_list_count_max", Long.valueOf(countMax));
            contentValues18.put("my_challenge_exercise_list_sort_order", Integer.valueOf(i + 1));
            database.insert("my_challenge_exercise_list", null, contentValues18);
        }
        // Placeholder challenges 10 to 100 without exercises.
        int challengeId = 10;
        // Ids 10 to 100 inclusive give 91 rows. exercises_per_day is 0 and no list rows are
        // written for them.
        while (challengeId <= 100) {
            ContentValues contentValues19 = new ContentValues();
            contentValues19.put("_id", Integer.valueOf(challengeId));
            contentValues19.put("my_challenge_status", 1);
            // Only these placeholder rows set a name and description. Locale.US keeps the digits
            // ASCII whatever the device locale, so id 10 becomes "Empty010" and id 100 becomes
            // "Empty100".
            contentValues19.put("my_challenge_name", "Empty" + String.format(Locale.US, "%03d", challengeId));
            contentValues19.put("my_challenge_description", "Empty");
            contentValues19.put("my_challenge_days_total", 30);
            contentValues19.put("my_challenge_days_rest", 5);
            contentValues19.put("my_challenge_level", 2);
            contentValues19.put("my_challenge_exercises_per_day", 0);
            database.insert("my_challenge", null, contentValues19);
            challengeId++;
        }
    }
}
