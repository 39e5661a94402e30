/*
 * Shows the chosen exercises in their current order, each with its image, label and up/down
 * buttons. MoveUpClickListener and MoveDownClickListener reorder rows by swapping entries in place
 * in the adapter's items and extraNames arrays and then rebinding the two affected rows. Each
 * change is reported through ExerciseSortListener, as is a tap on a row. Because both arrays are
 * the caller's own, the caller sees the new order directly.
 */
package com.syrotec.thirtydayfitchallenges;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.workout.Exercise;

public class ExerciseSortAdapter extends RecyclerView.Adapter {
    public Context context;
    public Exercise[] items;
    public ExerciseSortListener listener;
    public String[] extraNames;

    //interface for using callbacks to an activity/fragment
    public interface ExerciseSortListener {
        /**
         * Called for row taps and for moves up or down, with the position and exercise id the row
         * had when it was last bound.
         */
        void onItemClick(View v, int position, int exerciseId);
    }

    public ExerciseSortAdapter(Exercise[] items, String[] metrics, ExerciseSortListener listener) {
        this.items = items;
        this.listener = listener;
        // The caller's arrays are stored without copying, so later swaps also reorder the caller's
        // arrays. metrics must be as long as items.
        this.extraNames = metrics;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.my_workout_exercise_sort_item, parent, false);
        // The context is captured here for image loading in onBindViewHolder.
        this.context = parent.getContext();
        return new ExerciseSortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExerciseSortViewHolder vh = (ExerciseSortViewHolder) holder;

        int exercise_id = items[position].id;

        //Reverse?
        if (items[position].flipHorizontal == 1) {
            vh.imageView.setScaleX(-1f);
        } else {
            vh.imageView.setScaleX(1f);
        }
        //Image
        try {
            // The drawable is found by name at runtime, and the image is cleared if memory runs
            // out during the load.
            Glide.with(context).load(context.getResources().getIdentifier(items[position].imageName, "drawable", context.getPackageName())).into(vh.imageView);
        } catch (OutOfMemoryError e) {
            vh.imageView.setImageDrawable(null);
            vh.imageView.setImageBitmap(null);
        }

        //Exercise
        vh.nameText.setText(items[position].name + ((extraNames[position] != null) ? "\n" + extraNames[position] : ""));
        vh.rootLayout.setOnClickListener(new SortItemClickListener(this, position, exercise_id));

        //Disable buttons when not applicable
        if (position == 0) {
            //Cannot move first element up
            vh.upButton.setVisibility(View.INVISIBLE);
        } else {
            vh.upButton.setVisibility(View.VISIBLE);
            //Swap with previous item
            vh.upButton.setOnClickListener(new MoveUpClickListener(this, position, exercise_id));
        }
        // The down button is hidden on the last row, so MoveDownClickListener never reads past the
        // end of the arrays.
        if (position == items.length-1) {
            //Cannot move last element down
            vh.downButton.setVisibility(View.INVISIBLE);
        } else {
            vh.downButton.setVisibility(View.VISIBLE);
            //Swap with next item
            vh.downButton.setOnClickListener(new MoveDownClickListener(this, position, exercise_id));
        }

    }

    @Override
    public int getItemCount() {
        return items.length;
    }


    /**
     * Caches the row's subviews, which are looked up once per inflated layout.
     */
    public static class ExerciseSortViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rootLayout;
        public final ImageView imageView;
        public final TextView nameText;
        public final ImageButton upButton;
        public final ImageButton downButton;

        public ExerciseSortViewHolder (@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rootLayout_MyWorkoutExerciseSortItem);
            imageView = itemView.findViewById(R.id.imageView_MyWorkoutExerciseSortItem_Image);
            nameText = itemView.findViewById(R.id.textView_MyWorkoutExerciseSortItem_Name);
            upButton = itemView.findViewById(R.id.imageButton_MyWorkoutExerciseSortItem_Up);
            downButton = itemView.findViewById(R.id.imageButton_MyWorkoutExerciseSortItem_Down);

            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only logs the tapped position; taps and moves are handled by the
                            // listeners attached in onBindViewHolder.
                            Log.d(BuildConfig.APPLICATION_ID.substring(12), "Element " + getAdapterPosition() + " clicked.");
                        }
                    }
            );
        }
    }

}
