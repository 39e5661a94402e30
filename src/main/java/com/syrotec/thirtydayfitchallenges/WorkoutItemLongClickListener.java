package com.syrotec.thirtydayfitchallenges;

import android.view.View;

/**
 * Long-press counterpart of WorkoutItemClickListener. It passes true as the final argument and
 * returns true, so the press is consumed and no click follows.
 */
public class WorkoutItemLongClickListener implements View.OnLongClickListener {

    public final WorkoutAdapter adapter;
    public final int challengeId;
    public final boolean isUnlocked;
    public final int dayNumber;
    public final boolean isDayOff;

    public WorkoutItemLongClickListener(WorkoutAdapter adapter, int challengeId, boolean isUnlocked, int dayNumber, boolean isDayOff) {
        this.adapter = adapter;
        this.challengeId = challengeId;
        this.isUnlocked = isUnlocked;
        this.dayNumber = dayNumber;
        this.isDayOff = isDayOff;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.listener.onItemClick(view, challengeId, isUnlocked, dayNumber, isDayOff, true);
        return true;
    }
}
