package com.syrotec.thirtydayfitchallenges;

import android.view.View;

/**
 * Short-click counterpart of WorkoutItemLongClickListener. It keeps the row's state from bind time
 * and passes false as the final argument.
 */
public class WorkoutCardClickListener implements View.OnClickListener {

    public final WorkoutAdapter adapter;
    public final int index;
    public final boolean isUnlocked;
    public final int level;
    public final boolean isPaired;

    public WorkoutCardClickListener(WorkoutAdapter adapter, int index, boolean isUnlocked, int level, boolean isPaired) {
        this.adapter = adapter;
        this.index = index;
        this.isUnlocked = isUnlocked;
        this.level = level;
        this.isPaired = isPaired;
    }

    @Override
    public void onClick(View view) {
        WorkoutAdapter.WorkoutListener l = adapter.listener;
        int position = index;
        boolean il = isUnlocked;
        int ln = level;
        boolean pp = isPaired;
        // The click goes to the adapter's WorkoutListener.
        WorkoutAdapter.WorkoutListener f = l;
        f.onItemClick(view, position, il, ln, pp, false);
    }
}
