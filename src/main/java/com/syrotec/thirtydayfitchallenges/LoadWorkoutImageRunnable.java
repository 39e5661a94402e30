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
            if (holder.outer.getActivity() != null) {
                // Bundled raw animation first, then a downloaded file, then the static drawable
                int imageResource = holder.outer.getResources().getIdentifier(holder.animationName + "_s55_r42", "raw", "com.syrotec.thirtydayfitchallenges");
                // getIdentifier returns 0 for a missing resource, so 0 means "try the next name".
                if (imageResource == 0)
                    imageResource = holder.outer.getResources().getIdentifier(holder.animationName + "_s55_r83", "raw", "com.syrotec.thirtydayfitchallenges");

                if (imageResource != 0) {
                    com.bumptech.glide.Glide.with(holder.outer.getActivity()).load(imageResource).into(holder.outer.animationImage);
                } else if (new File(MainActivity.externalFilesPath + "/" + holder.mediaUrl).exists()) {
                    com.bumptech.glide.Glide.with(holder.outer.getActivity()).load("file://" + MainActivity.externalFilesPath + "/" + holder.mediaUrl).into(holder.outer.animationImage);
                } else {
                    com.bumptech.glide.Glide.with(holder.outer.getActivity()).load(holder.outer.getResources().getIdentifier(holder.imageName, "drawable", "com.syrotec.thirtydayfitchallenges")).into(holder.outer.animationImage);
                }
            }
        } catch (OutOfMemoryError e) {
            // If memory runs out, the image is abandoned and lowMemoryText is shown instead.
            holder.outer.lowMemoryText.setVisibility(View.VISIBLE);
        }
    }
}
