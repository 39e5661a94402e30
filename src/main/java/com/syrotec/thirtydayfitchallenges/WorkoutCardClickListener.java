package com.syrotec.thirtydayfitchallenges;

import android.view.View;

/**
 * Short-click counterpart of WorkoutItemLongClickListener. It keeps the row's state from bind time
 * and passes false as the final argument.
 */
public class WorkoutCardClickListener implements View.OnClickListener {

    public final WorkoutAdapter adapter;
    public final int challengeId;
    public final boolean isUnlocked;
    public final int dayNumber;
    public final boolean isDayOff;

    public WorkoutCardClickListener(WorkoutAdapter adapter, int challengeId, boolean isUnlocked, int dayNumber, boolean isDayOff) {
        this.adapter = adapter;
        this.challengeId = challengeId;
        this.isUnlocked = isUnlocked;
        this.dayNumber = dayNumber;
        this.isDayOff = isDayOff;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(view, challengeId, isUnlocked, dayNumber, isDayOff, false);
    }
}
