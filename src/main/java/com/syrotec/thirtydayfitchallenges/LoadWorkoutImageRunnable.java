/*
 * Runnable that loads the current exercise image into the fragment's animationImage with Glide,
 * reading animationName, mediaUrl and imageName from the exercise load task and the image view
 * from its outer fragment. It tries three sources in a fixed order and uses the first one found.
 * If memory runs out while loading, it makes lowMemoryText visible instead.
 */
package com.syrotec.thirtydayfitchallenges;

import android.view.View;

import java.io.File;

public class LoadWorkoutImageRunnable implements Runnable {

    public final MainActivity.WorkoutFragment.ExerciseLoadTask task;

    public LoadWorkoutImageRunnable(MainActivity.WorkoutFragment.ExerciseLoadTask task)
    {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Nothing is loaded once the fragment has no activity, because Glide.with is given
            // that activity and the resource lookups below need an attached fragment.
            if (task.outer.getActivity() != null) {
                // Bundled raw animation first, then a downloaded file, then the static drawable
                int imageResource = task.outer.getResources().getIdentifier(task.animationName + "_s55_r42", "raw", "com.syrotec.thirtydayfitchallenges");
                // getIdentifier returns 0 when no resource of that name exists, so 0 here means
                // the first raw variant is absent and the second suffix is tried.
                if (imageResource == 0)
                    imageResource = task.outer.getResources().getIdentifier(task.animationName + "_s55_r83", "raw", "com.syrotec.thirtydayfitchallenges");

                if (imageResource != 0) {
                    com.bumptech.glide.Glide.with(task.outer.getActivity()).load(imageResource).into(task.outer.animationImage);
                } else if (new File(MainActivity.externalFilesPath + "/" + task.mediaUrl).exists()) {
                    com.bumptech.glide.Glide.with(task.outer.getActivity()).load("file://" + MainActivity.externalFilesPath + "/" + task.mediaUrl).into(task.outer.animationImage);
                } else {
                    // Last choice, reached only when neither raw variant exists and no downloaded
                    // file is found under externalFilesPath.
                    com.bumptech.glide.Glide.with(task.outer.getActivity()).load(task.outer.getResources().getIdentifier(task.imageName, "drawable", "com.syrotec.thirtydayfitchallenges")).into(task.outer.animationImage);
                }
            }
        } catch (OutOfMemoryError e) {
            // If memory runs out, the image is abandoned and lowMemoryText is shown instead.
            task.outer.lowMemoryText.setVisibility(View.VISIBLE);
        }
    }
}
