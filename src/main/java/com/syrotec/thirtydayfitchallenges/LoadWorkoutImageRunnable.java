package com.syrotec.thirtydayfitchallenges;

import android.view.View;

import java.io.File;

public class LoadWorkoutImageRunnable implements Runnable {

    public final MainActivity.WorkoutFragment.ExerciseLoadTask holder;

    public LoadWorkoutImageRunnable(MainActivity.WorkoutFragment.ExerciseLoadTask owner)
    {
        this.holder = owner;
    }

    @Override
    public void run() {
        try {
            // Nothing is loaded while there is no host context.
            if (holder.outer.getHostContext() != null) {
                // Bundled raw animation first, then a downloaded file, then the static drawable
                int imageResource = holder.outer.getAppResources().getIdentifier(holder.title + "_s55_r42", "raw", "com.syrotec.thirtydayfitchallenges");
                // getIdentifier returns 0 for a missing resource, so 0 means "try the next name".
                if (imageResource == 0)
                    imageResource = holder.outer.getAppResources().getIdentifier(holder.title + "_s55_r83", "raw", "com.syrotec.thirtydayfitchallenges");

                if (imageResource != 0) {
                    com.bumptech.glide.b_2.e(holder.outer.getHostContext()).l(imageResource).v(holder.outer.exerciseImage);
                } else if (new File(MainActivity.externalFilesPath + "/" + holder.message).exists()) {
                    com.bumptech.glide.b_2.e(holder.outer.getHostContext()).m("file://" + MainActivity.externalFilesPath + "/" + holder.message).v(holder.outer.exerciseImage);
                } else {
                    com.bumptech.glide.b_2.e(holder.outer.getHostContext()).l(holder.outer.getAppResources().getIdentifier(holder.actionLabel, "drawable", "com.syrotec.thirtydayfitchallenges")).v(holder.outer.exerciseImage);
                }
            }
        } catch (OutOfMemoryError e) {
            // If memory runs out, the image is abandoned and dayText is shown instead.
            holder.outer.dayText.setVisibility(View.VISIBLE);
        }
    }
}
