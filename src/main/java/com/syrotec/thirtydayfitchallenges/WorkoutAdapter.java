/*
 * RecyclerView adapter for the main workout list, where each WorkoutDay row gets a title,
 * supporting text, an image and click handlers. The arrays timestamps and progress run parallel to
 * workouts by position, and the constructor may drop the first entry of all three together. On
 * each bind, the row's current day comes from progress and its lock state from the unlock flags.
 * The text depends on kind: title and subtitle, a day schedule, or a completion date. Clicks and
 * long presses go to the WorkoutListener through per-row listeners that capture the id, lock
 * state, day and day-off flag.
 */
package com.syrotec.thirtydayfitchallenges;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class WorkoutAdapter extends RecyclerView.Adapter {
    public WorkoutListener listener;
    public WorkoutDay[] workouts;
    /**
     * When true, the first entry is removed at construction and every remaining row counts as
     * unlocked.
     */
    public boolean dismissFirst;
    /**
     * Set in onCreateViewHolder and used throughout onBindViewHolder for strings, resources, Glide
     * and the animator.
     */
    public Context context;
    /**
     * Either this flag or ownsPro unlocks the pro row (id -1) and rows with ids of 101 and above.
     */
    public boolean proLocked;
    public boolean day5Unlocked;
    public boolean day6Unlocked;
    public boolean day7Unlocked;
    public boolean day8Unlocked;
    public boolean day9Unlocked;
    public boolean ownsPro;
    /**
     * Label for the purchase button, which only the row with id -2 shows.
     */
    public String buttonText;
    /**
     * Indexed like workouts; only the completed rows (kind 3) read their timestamp, as epoch
     * milliseconds.
     */
    public long[] timestamps;
    /**
     * Days done per row; -1 or a value equal to totalDays makes the row show day 1.
     */
    public int[] progress;

    /**
     * appPurApp is accepted but not stored.
     */
    public WorkoutAdapter(boolean dismiss, String buBtnText, String appPurApp, boolean proLocked, boolean day5Unlocked, boolean day6Unlocked, boolean day7Unlocked, boolean day8Unlocked, boolean day9Unlocked, boolean ownsPro, WorkoutDay[] workouts, long[] timestamps, int[] progress, WorkoutListener listener) {
        this.workouts = workouts;
        this.listener = listener;
        dismissFirst = dismiss;
        buttonText = buBtnText;
        this.proLocked = proLocked;
        this.day5Unlocked = day5Unlocked;
        this.day6Unlocked = day6Unlocked;
        this.day7Unlocked = day7Unlocked;
        this.day8Unlocked = day8Unlocked;
        this.day9Unlocked = day9Unlocked;
        this.ownsPro = ownsPro;
        this.timestamps = timestamps;
        this.progress = progress;

        // Must run after all arrays are assigned, since it shifts timestamps and progress along
        // with workouts.
        dropFirstItem();
    }

    @Override
    public WorkoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_main_item, parent, false);
        context = parent.getContext();
        return new WorkoutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WorkoutViewHolder holder = (WorkoutViewHolder) viewHolder;
        // id picks the image and the unlock rule, kind picks how the text is built; both are
        // unboxed here, so neither may be null.
        int type = workouts[position].id;
        int category = workouts[position].kind;
        int daysDone = progress[position];
        String primaryText = "";
        String supportingText = "";
        int imageResource;
        boolean isUnlocked = false;
        int day = 1;

        // A recycled holder may still carry another row's image, dimming or button, so these are
        // reset before being set again.
        holder.icon.setImageDrawable(null);
        holder.icon.setImageBitmap(null);
        holder.card.setAlpha(1.0f);
        holder.proButton.setText("");
        holder.proButton.setVisibility(View.GONE);

        // The day is one past the days done, except that -1 or a finished challenge both show day
        // 1. For example, 4 of 30 done gives day 5, and 30 of 30 gives day 1.
        if (daysDone != -1 && daysDone != workouts[position].totalDays)
        {
            day = daysDone + 1;
        }

        boolean isPro = (type == -1);
        // A row is unlocked if the first entry was dismissed, if its id is 5 to 9 and the matching
        // day flag is set, if it is the pro row or id 101 and up while proLocked or ownsPro is
        // set, or if its id is -3. Ids such as 1 to 4 or -2 leave isUnlocked false.
        if (dismissFirst || (type == 5 && day5Unlocked) || (type == 6 && day6Unlocked) || (type == 7 && day7Unlocked) || (type == 8 && day8Unlocked) || (type == 9 && day9Unlocked) || (isPro && (proLocked || ownsPro)) || type == -3 || (type >= 101 && (proLocked || ownsPro)))
        {
            isUnlocked = true;
        }
        else
        {
            // Only locked pro and high-id rows are dimmed; other locked rows keep full opacity.
            if (isPro || type >= 101)
            {
                holder.card.setAlpha(0.4f);
            }
        }

        if (category == 0 || category == 1) {
            primaryText = workouts[position].title;
            supportingText = workouts[position].subtitle;
        } else if (category == 2) {
            primaryText = workouts[position].title;
            // Ids up to 100 get a level line in small italics. The string is looked up by name, so
            // level 2 reads the string resource MyPlan_Level_2. The HTML is parsed at setText
            // below.
            if (type <= 100) {
                primaryText += "\n<small><i>" + context.getString(context.getResources().getIdentifier(String.format(Locale.US, "MyPlan_Level_%01d", workouts[position].level), "string", context.getPackageName())) + "</i></small>";
            }

            if (workouts[position].exercises.length > 0) {
                // Builds one description per day and takes the current day's, so the builder must
                // return at least day entries. Only the first ~-separated field is shown, after
                // the generic_Day label and, say, ": 5 / 30" and a blank line.
                WorkoutScheduleBuilder scheduleBuilder = new WorkoutScheduleBuilder();
                String[] descriptions = scheduleBuilder.buildDayDescriptions(context, workouts[position], day);
                String[] fields = descriptions[day - 1].split("~");
                supportingText = context.getString(R.string.generic_Day) + ": " + day + " / " + workouts[position].totalDays + "\n\n" + fields[0];
            }
        } else if (category == 3) {
            primaryText = workouts[position].title;
            // The completion timestamp is shown as a long date in the device's date format.
            DateFormat format = android.text.format.DateFormat.getLongDateFormat(context);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestamps[position]);
            supportingText = context.getString(R.string.Workout_Completed_NotifyTotalTime) + "\n" + format.format(cal.getTime());
        }

        // A day off is found by searching the supporting text for the localized day-off string;
        // the flag is passed to both click listeners.
        boolean isDayOff = supportingText != null && supportingText.contains(context.getString(R.string.generic_day_off));

        // primaryText may hold HTML tags, so it is inserted into the generic_HTML format and
        // parsed rather than set as plain text.
        holder.primaryText.setText(Html.fromHtml(String.format(Locale.US, context.getString(R.string.generic_HTML), primaryText)));
        holder.supportingText.setText(supportingText);

        try {
            if (category == 3) {
                // Completed rows with ids 1 to 100 get a badge by level: 0 gives the stamp and 4
                // the gold trophy, and any level outside 0 to 4 gives a warning icon. Other
                // completed ids always get the gold trophy.
                if (type >= 1 && type <= 100) {

                    switch (workouts[position].level) {
                        case 0:
                            imageResource = R.drawable.category_stamp;
                            break;
                        case 1:
                            imageResource = R.drawable.category_ribbon;
                            break;
                        case 2:
                            imageResource = R.drawable.category_trophy_bronze;
                            break;
                        case 3:
                            imageResource = R.drawable.category_trophy_silver;
                            break;
                        case 4:
                            imageResource = R.drawable.category_trophy_gold;
                            break;
                        default:
                            imageResource = R.drawable.ic_round_warning_24_black;
                            break;
                    }
                } else {
                    imageResource = R.drawable.category_trophy_gold;
                }
            } else {
                // Any id not listed, including ids of 101 and above, falls through to the custom
                // image.
                switch (type) {
                    case -3:
                        imageResource = R.drawable.seven_minute_home_workouts_holding_clock;
                        break;
                    case -2:
                        imageResource = R.drawable.category_initial;
                        break;
                    case 1:
                        imageResource = R.drawable.category_abs;
                        break;
                    case 2:
                        imageResource = R.drawable.category_squat;
                        break;
                    case 3:
                        imageResource = R.drawable.category_plank;
                        break;
                    case 4:
                        imageResource = R.drawable.category_push_up;
                        break;
                    case 5:
                        imageResource = R.drawable.category_beach_body;
                        break;
                    case 6:
                        imageResource = R.drawable.trophy_complete_the_circuit;
                        break;
                    case 7:
                        imageResource = R.drawable.category_butt_blaster;
                        break;
                    case 8:
                        imageResource = R.drawable.category_bodybuilder_chest_arms;
                        break;
                    case 9:
                        imageResource = R.drawable.category_legs_butt;
                        break;
                    default:
                        imageResource = R.drawable.category_custom;
                        break;
                }
            }

            // Rows that are not completed and have ids above 100 load no image, so their icon
            // stays empty from the reset above.
            if (type <= 100 || category == 3) {
                com.bumptech.glide.Glide.with(context).load(imageResource).into(holder.icon);
            }

            // Only the -2 row shows the purchase button; it gets its own listener with the same
            // arguments as the card.
            if (type == -2) {
                holder.proButton.setText(buttonText);
                holder.proButton.setVisibility(View.VISIBLE);
                holder.proButton.setOnClickListener(new WorkoutItemClickListener(this, type, isUnlocked, day, isDayOff));
            }
        } catch (OutOfMemoryError e) {
            holder.icon.setImageDrawable(null);
            holder.icon.setImageBitmap(null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            StateListAnimator sla = AnimatorInflater.loadStateListAnimator(context, R.drawable.lift_on_touch);
            holder.card.setStateListAnimator(sla);
        }

        // Listeners are rebuilt on every bind so they carry this row's current id, lock state, day
        // and day-off flag.
        holder.card.setOnClickListener(new WorkoutItemClickListener(this, type, isUnlocked, day, isDayOff));
        holder.card.setOnLongClickListener(new WorkoutItemLongClickListener(this, type, isUnlocked, day, isDayOff));
    }

    public static class WorkoutViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final ImageView icon;
        public final TextView primaryText;
        public final TextView supportingText;
        public final Button proButton;

        public WorkoutViewHolder(View v) {
            super(v);
            card = v.findViewById(R.id.cardView_FragmentMainItem);
            RelativeLayout view = v.findViewById(R.id.relativeLayout_FragmentMainItem);
            icon = v.findViewById(R.id.imageView_FragmentMainItem);
            primaryText = v.findViewById(R.id.textView_FragmentMainItem_Primary);
            supportingText = v.findViewById(R.id.textView_FragmentMainItem_Supporting);
            proButton = v.findViewById(R.id.button_FragmentMainItem_Pro_Purchase);

            // Only logs the position; row clicks reach the WorkoutListener through the card
            // listeners set in onBindViewHolder.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("com.syrotec.thirtydayfitchallenges".substring(12), "Element " + getAdapterPosition() + " clicked.");
                }
            });
        }
    }

    public interface WorkoutListener {
        /**
         * myChallengeId is the row's workout id, not its position; the long-click listener passes
         * longPress as true.
         */
        void onItemClick(View v, int myChallengeId, boolean isUnlocked, int dayNumber, boolean isDayOff, boolean longPress);
    }

    @Override
    public int getItemCount() {
        return workouts.length;
    }

    // Removes the first entry together with its timestamp and progress values
    public final void dropFirstItem() {
        // Does nothing unless dismissFirst is set and at least one entry exists.
        if (dismissFirst && workouts.length > 0) {
            List<WorkoutDay> list = new ArrayList<>();
            Collections.addAll(list, workouts);
            list.remove(0);
            workouts = list.toArray(new WorkoutDay[0]);
            // Shifting left in place keeps the array lengths, so the last slot keeps its old
            // value: progress [0,3,7] becomes [3,7,7]. That slot is never read, because
            // getItemCount uses workouts.length.
            System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1);
            System.arraycopy(progress, 1, progress, 0, progress.length - 1);
            notifyItemRangeRemoved(0, 1);
        }
    }
}
