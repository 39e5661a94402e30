package com.syrotec.thirtydayfitchallenges;

import android.view.View;

/**
 * Long-press counterpart of WorkoutCardClickListener. It passes true as the final argument and
 * returns true, so the press is consumed and no click follows.
 */
public class WorkoutItemLongClickListener implements View.OnLongClickListener {

    public final WorkoutAdapter adapter;
    public final int index;
    public final boolean isUnlocked;
    public final int level;
    public final boolean isPaired;

    public WorkoutItemLongClickListener(WorkoutAdapter adapter, int index, boolean isUnlocked, int level, boolean isPaired) {
        this.adapter = adapter;
        this.index = index;
        this.isUnlocked = isUnlocked;
        this.level = level;
        this.isPaired = isPaired;
    }

    @Override
    public boolean onLongClick(View view) {
        WorkoutAdapter.WorkoutListener l = adapter.listener;
        int position = index;
        boolean il = isUnlocked;
        int ln = level;
        boolean pp = isPaired;
        WorkoutAdapter.WorkoutListener f = l;
        f.onItemClick(view, position, il, ln, pp,true);
        return true;
    }
}
