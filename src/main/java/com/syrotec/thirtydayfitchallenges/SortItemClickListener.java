/*
 * Sends the same onItemClick callback as MoveUpClickListener and MoveDownClickListener, so the
 * listener can't tell a row tap from a move by its arguments. The position is the row's index when
 * it was last bound.
 */
package com.syrotec.thirtydayfitchallenges;

import android.view.View;

/**
 * Forwards a tap on a sort-list row to adapter.listener.
 */
public class SortItemClickListener implements View.OnClickListener {

    public final ExerciseSortAdapter adapter;
    public final int position;
    public final int exercise_id;

    public SortItemClickListener(ExerciseSortAdapter adapter, int position, int exercise_id) {
        this.adapter = adapter;
        this.position = position;
        this.exercise_id = exercise_id;
    }

    @Override
    public void onClick(View view) {
        //Notify the listener
        adapter.listener.onItemClick(view, position, exercise_id);
    }

}
