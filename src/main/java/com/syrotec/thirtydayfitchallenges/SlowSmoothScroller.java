package com.syrotec.thirtydayfitchallenges;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.o_2;

public class SlowSmoothScroller extends o_2 {

    public SlowSmoothScroller(MainActivity.WorkoutFragment.WorkoutInfoPopup owner, Context context) {
        super(context);
    }

    @Override
    public float f(DisplayMetrics displayMetrics) {
        // Scales inversely with density: 160 dpi gives about 1.19 and 480 dpi about 0.40.
        return 190f / displayMetrics.densityDpi;
    }
}
