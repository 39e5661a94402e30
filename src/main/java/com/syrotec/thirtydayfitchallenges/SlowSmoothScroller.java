/*
 * LinearSmoothScroller with a slower scroll speed; the owner popup argument is not used.
 */
package com.syrotec.thirtydayfitchallenges;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SlowSmoothScroller extends LinearSmoothScroller {

    public SlowSmoothScroller(MainActivity.WorkoutFragment.WorkoutInfoPopup owner, Context context) {
        super(context);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel, at 190 ms per inch: at 420 dpi each pixel takes about 0.45 ms.
        return 190f / displayMetrics.densityDpi;
    }
}
