package com.syrotec.thirtydayfitchallenges;

import android.view.View;

public class ExerciseRowClickListener implements View.OnClickListener {

    public final ExerciseAddRemoveAdapter adapter;
    public final int row;
    public final int column;

    public ExerciseRowClickListener(ExerciseAddRemoveAdapter adapter, int row, int column) {
        this.adapter = adapter;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onClick(View view) {

        adapter.listener.onItemClick(view, row, column, adapter.selectedCount, -1, -1, -1);
    }
}
