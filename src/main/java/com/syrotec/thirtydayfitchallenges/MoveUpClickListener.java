/*
 * Moves a row one place up by swapping it with the previous entry in both adapter.items and
 * adapter.extraNames. It then rebinds both rows and reports the original position and exercise id
 * to adapter.listener. The adapter never attaches it to the first row.
 */
package com.syrotec.thirtydayfitchallenges;

import android.view.View;

import app.workout.Exercise;

public class MoveUpClickListener implements View.OnClickListener {

    public final ExerciseSortAdapter adapter;
    public final int position;
    public final int exercise_id;

    public MoveUpClickListener(ExerciseSortAdapter adapter, int position, int exercise_id) {
        this.adapter = adapter;
        this.position = position;
        this.exercise_id = exercise_id;
    }

    @Override
    public void onClick(View view) {
        //Swap sort order of entries
        Exercise temp = adapter.items[position];
        adapter.items[position] = adapter.items[position-1];
        adapter.items[position-1] = temp;

        //Also swap extra name
        String temp2 = adapter.extraNames[position];
        adapter.extraNames[position] = adapter.extraNames[position-1];
        adapter.extraNames[position-1] = temp2;

        // Rebinding both rows refreshes their text and images and replaces their button listeners
        // with ones that hold the new positions.
        adapter.notifyItemChanged(position-1);
        adapter.notifyItemChanged(position);

        //Notify the listener
        adapter.listener.onItemClick(view, position, exercise_id);
    }

}
