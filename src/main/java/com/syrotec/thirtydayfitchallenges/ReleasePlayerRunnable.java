/*
 * Runnable that releases the fragment's MediaPlayer, if one exists, and nulls the field so it is
 * not released twice. It then advances by clicking nextButton.
 */
package com.syrotec.thirtydayfitchallenges;

import android.media.MediaPlayer;

public class ReleasePlayerRunnable implements Runnable {

    public final MainActivity.WorkoutFragment owner;

    public ReleasePlayerRunnable(MainActivity.WorkoutFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        MediaPlayer player = owner.mediaPlayer;
        if (player != null) {
            player.release();
            owner.mediaPlayer = null;
        }
        owner.nextButton.performClick();
    }
}
