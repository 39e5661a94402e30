/*
 * Binds an array of Exercise objects to list rows, each showing an image and a two-line label. On
 * Android P or later, the image is picked in this order: a raw animation resource named from
 * animationName, then a file under directory named by url, then a drawable named by imageName.
 * Below P, only the drawable is used. Every bind attaches fresh listeners for the row and its
 * search button, built from this adapter, the row position and the exercise id. The context is
 * captured in onCreateViewHolder and used in onBindViewHolder, so binding relies on a holder
 * having been created first.
 */
package com.syrotec.thirtydayfitchallenges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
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

import java.io.File;

public class ChallengeAdapter extends RecyclerView.Adapter {
    /**
     * Read at the same position as fileNames in onBindViewHolder, so fileNames must be at least as
     * long as this array; the item count comes from this array alone.
     */
    public Exercise[] exercises;
    public ExerciseListener listener;
    /**
     * Set from the parent in onCreateViewHolder rather than in the constructor, so it stays null
     * until the first holder is created.
     */
    public Context context;
    public String directory;
    public String[] fileNames;
    /**
     * Looks up the four row views once per inflated row so that binding does not search the view
     * tree again.
     */
    public static class ExerciseViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameText;
        public final RelativeLayout rootLayout;
        public final ImageButton searchButton;
        public ExerciseViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootLayout_PopupWorkoutInformationExerciseItem);
            imageView = itemView.findViewById(R.id.imageView_PopupWorkoutInformationExerciseItem_Image);
            nameText = itemView.findViewById(R.id.textView_PopupWorkoutInformationExerciseItem_Name);
            searchButton = itemView.findViewById(R.id.imageButton_PopupWorkoutInformationExerciseItem_Search);

            // This row-level click only logs; the actions come from the listeners set on
            // rootLayout and searchButton in onBindViewHolder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("com.appmaker.thirtydayfitchallenges".substring(13), "Element " + ExerciseViewHolder.this.getAdapterPosition() + " clicked.");
                }
            });
        }
    }
    public interface ExerciseListener {
        void onItemAction(View v, int position, int id);
    }
    public ChallengeAdapter(Exercise[] exercises, String[] fileNames, String directory, ExerciseListener listener) {
        this.exercises = exercises;
        this.fileNames = fileNames;
        this.listener = listener;
        this.directory = directory;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_workout_information_exercise_item, parent, false);
        context = parent.getContext();
        return new ExerciseViewHolder(view);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExerciseViewHolder exerciseViewHolder = (ExerciseViewHolder) holder;
        int currentExerciseID = exercises[position].id;
        String resourceName = exercises[position].animationName;
        String filename = exercises[position].url;
        String exerciseImage = exercises[position].imageName;
        // Both branches set the scale because a recycled holder keeps the mirroring from its
        // previous row. Only flipHorizontal == 1 mirrors.
        if (exercises[position].flipHorizontal == 1) {
            exerciseViewHolder.imageView.setScaleX(-1.0f);
        } else {
            exerciseViewHolder.imageView.setScaleX(1.0f);
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // getIdentifier returns 0 when no resource matches, so "_s55_r83" is tried only if
                // "_s55_r42" is missing; for animationName "squat" the lookups are
                // "squat_s55_r42", then "squat_s55_r83".
                int animationID = context.getResources().getIdentifier(resourceName + "_s55_r42", "raw", context.getPackageName());
                if (animationID == 0) {
                    animationID = context.getResources().getIdentifier(resourceName + "_s55_r83", "raw", context.getPackageName());
                }
                if (animationID != 0) { //We have an animation available, load it
                    Glide.with(context).load(animationID).into(exerciseViewHolder.imageView);
                } else {                            //There is no animation, check whether the file exists in the directory.
                    if (new File(directory + "/" + filename).exists()) { //Load the file if it exists
                        Glide.with(context).load("file://"+directory + "/" + filename).into(exerciseViewHolder.imageView);
                    } else { //If everything fails, load a fallback image
                        Glide.with(context).load(context.getResources().getIdentifier(exerciseImage, "drawable", context.getPackageName())).into(exerciseViewHolder.imageView);
                    }
                }
            } else {
                // Below API 28 no animation or file lookup happens; only the drawable named by
                // imageName is loaded.
                Glide.with(context).load(context.getResources().getIdentifier(exerciseImage, "drawable", context.getPackageName())).into(exerciseViewHolder.imageView);
            }

        } catch (OutOfMemoryError exception) {
            // When memory runs out while the load starts, the image is cleared so a recycled row
            // does not keep the previous row's picture.
            exerciseViewHolder.imageView.setImageDrawable(null);
            exerciseViewHolder.imageView.setImageBitmap(null);
        }
        // The label is the exercise name, a newline, an arrow and the fileNames entry at the same
        // position.
        exerciseViewHolder.nameText.setText(exercises[position].name+"\n→"+fileNames[position]);

        // New listeners on every bind replace those left from a recycled row, so the position and
        // id always match the row now shown.
        exerciseViewHolder.rootLayout.setOnClickListener(new ChallengeItemClickListener(this, position, currentExerciseID));
        exerciseViewHolder.searchButton.setOnClickListener(new ChallengeItemActionListener(this, position, currentExerciseID));
    }
    @Override
    public int getItemCount() {
            return exercises.length;
    }
}
