package com.syrotec.thirtydayfitchallenges;

import android.view.View;

public class WorkoutLevelClickListener implements View.OnClickListener {

    public final ExerciseAddRemoveAdapter adapter;
    public final int row;
    public final int column;

    public WorkoutLevelClickListener(ExerciseAddRemoveAdapter adapter, int row, int column) {
        this.adapter = adapter;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onClick(View view) {

        adapter.listener.onItemClick(view, row, column, adapter.selectedCount, -1, -1, -1);
    }
}
