/*
 * Lists every exercise with a checkbox, a category header at the start of each category group, an
 * image and a label. It remembers which rows are selected and what range text each one shows. The
 * constructor turns the caller's selected exercise ids and their metric labels into per-row state.
 * ExerciseCheckListener later changes that state directly through the public fields and reports
 * each change to an ExerciseSelectionListener. Rows are bound by array index, so the items array
 * must be grouped by category for the headers to come out right.
 */
package com.syrotec.thirtydayfitchallenges;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.workout.Exercise;

/**
 * The public fields are shared with ExerciseCheckListener, which reads context and items and
 * writes extraNames, selected and selectedCount.
 */
public class ExerciseAddRemoveAdapter extends RecyclerView.Adapter {
    public Context context;
    public Exercise[] items;
    public ExerciseSelectionListener listener;
    /**
     * Each slot holds the label shown under the exercise name for that row index; it is null when
     * none was supplied.
     */
    public String[] extraNames;
    /**
     * Maps a row index to its checked state; rows that are absent count as unchecked.
     */
    public SparseBooleanArray selected;
    /**
     * Count of checked rows, adjusted by ExerciseCheckListener by one on each check or uncheck.
     */
    public int selectedCount;

    //interface for using callbacks to an activity/fragment
    public interface ExerciseSelectionListener {
        /**
         * countTypeId, countMin and countMax carry the chosen unit and range when a row is added,
         * and -1 for each when it is removed.
         */
        void onItemClick(View v, int position, int exerciseId, int selectedCount, int countTypeId, int countMin, int countMax);
    }

    /**
     * metrics must be parallel to selectedExercises: metrics[e] is the label for
     * selectedExercises[e].
     */
    public ExerciseAddRemoveAdapter (Exercise[] items, int[] selectedExercises, String[] metrics, ExerciseSelectionListener listener) {
        this.items = items;
        this.listener = listener;

        //Lookup selected items
        SparseBooleanArray map = new SparseBooleanArray();
        String[] extra = new String[this.items.length];

        // Each selected id is matched to the first item with that id, and ids with no matching
        // item are skipped. For example, items with ids [5, 8, 9], selectedExercises [9, 5] and
        // metrics ["a", "b"] give selected {2, 0}, extra[2] = "a" and extra[0] = "b". A repeated
        // id marks the same row twice but counts only once in map.size().
        for (int e=0; e < selectedExercises.length; e++) {
            for (int i=0; i<this.items.length; i++) {
                if (this.items[i].id == selectedExercises[e]) {
                    map.put(i, true);

                    //Lookup extra info
                    extra[i] = metrics[e];
                    break;
                }
            }
        }

        this.selected = map;
        this.selectedCount = map.size();
        this.extraNames = extra;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.my_workout_exercise_add_remove_item, parent, false);
        // The context is captured here because onBindViewHolder and ExerciseCheckListener need it,
        // and RecyclerView always creates a holder before binding one.
        this.context = parent.getContext();
        return new ExerciseAddRemoveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExerciseAddRemoveViewHolder vh = (ExerciseAddRemoveViewHolder) holder;
        // The checkbox state is set on every bind because recycled holders keep the previous row's
        // state.
        vh.checkBox.setChecked(selected.get(position));

        int exercise_id = items[position].id;

        //Category header
        if (position != 0 && items[position-1].category == items[position].category) {
            vh.categoryLayout.setVisibility(View.GONE);
        } else {
            String category;
            switch (items[position].category) {
                case 1:
                    category = context.getString(R.string.MyWorkout_ExerciseAddRemoveItem_Category_01_FullBody);
                    break;
                case 2:
                    category = context.getString(R.string.MyWorkout_ExerciseAddRemoveItem_Category_02_UpperBody);
                    break;
                case 3:
                    category = context.getString(R.string.MyWorkout_ExerciseAddRemoveItem_Category_03_LowerBody);
                    break;
                case 4:
                    category = context.getString(R.string.MyWorkout_ExerciseAddRemoveItem_Category_04_Core);
                    break;
                case 5:
                    category = context.getString(R.string.MyWorkout_ExerciseAddRemoveItem_Category_05_Strength);
                    break;
                case 6:
                    category = context.getString(R.string.MyWorkout_ExerciseAddRemoveItem_Category_06_Cardio);
                    break;
                default:
                    category = context.getString(R.string.MyWorkout_ExerciseAddRemoveItem_Category_99_Miscellaneous);
                    break;
            }
            vh.categoryText.setText(category);
            // The divider is hidden only when the category value is 1, whatever the row's
            // position, so a list that starts with another category still shows a divider above
            // its first header.
            if (items[position].category == 1) {
                //Hide line for first in list
                vh.divider.setVisibility(View.GONE);
            } else {
                vh.divider.setVisibility(View.VISIBLE);
            }
            vh.categoryLayout.setVisibility(View.VISIBLE);
        }

        //Reverse?
        if (items[position].flipHorizontal == 1) {
            // A negative scaleX mirrors the image. It is reset to 1 in the other branch because
            // the holder may have been mirrored for an earlier row.
            vh.imageView.setScaleX(-1f);
        } else {
            vh.imageView.setScaleX(1f);
        }
        //Image
        try {
            // The drawable is looked up by name at runtime. If memory runs out while loading, the
            // image is cleared so the row still binds.
            Glide.with(context).load(context.getResources().getIdentifier(items[position].imageName, "drawable", context.getPackageName())).into(vh.imageView);
        } catch (OutOfMemoryError e) {
            vh.imageView.setImageDrawable(null);
            vh.imageView.setImageBitmap(null);
        }

        //Exercise
        vh.nameText.setText(items[position].name + ((extraNames[position] != null) ? "\n" + extraNames[position] : ""));
        // New listeners are created on each bind so they capture this bind's position and exercise
        // id.
        vh.rootLayout.setOnClickListener(new ExerciseRowClickListener(this, position, exercise_id));

        //Checkbox
        vh.checkBox.setOnClickListener(new ExerciseCheckListener(this, position, exercise_id));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * Caches the row's subviews, which are looked up once per inflated layout.
     */
    public static class ExerciseAddRemoveViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rootLayout;
        public final LinearLayout categoryLayout;
        public final View divider;
        public final TextView categoryText;
        public final ImageView imageView;
        public final TextView nameText;
        public final CheckBox checkBox;

        public  ExerciseAddRemoveViewHolder (@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rootLayout_MyWorkoutExerciseAddRemoveItem);
            categoryLayout = itemView.findViewById(R.id.linearLayout_MyWorkoutExerciseAddRemoveItem_Category);
            divider = itemView.findViewById(R.id.divider_MyWorkoutExerciseAddRemoveItem_Category);
            categoryText = itemView.findViewById(R.id.textView_MyWorkoutExerciseAddRemoveItem_Category);
            imageView = itemView.findViewById(R.id.imageView_MyWorkoutExerciseAddRemoveItem_Image);
            nameText = itemView.findViewById(R.id.textView_MyWorkoutExerciseAddRemoveItem_Name);
            checkBox = itemView.findViewById(R.id.checkBox_MyWorkoutExerciseAddRemoveItem_OnOff);

            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only logs the tapped position; row selection is handled by the
                            // listeners attached in onBindViewHolder.
                            Log.d(BuildConfig.APPLICATION_ID.substring(12), "Element " + getAdapterPosition() + " clicked.");
                        }
                    }
            );
        }
    }

}
