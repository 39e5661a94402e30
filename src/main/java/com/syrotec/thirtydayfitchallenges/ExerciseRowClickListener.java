/*
 * Row click handler. It forwards the tapped row's position and exercise id to the adapter's
 * listener, together with the adapter's selectedCount as read at click time.
 */
package com.syrotec.thirtydayfitchallenges;

import android.view.View;

public class ExerciseRowClickListener implements View.OnClickListener {

    /**
     * adapter.listener must be set before any click, or onClick throws NullPointerException.
     */
    public final ExerciseAddRemoveAdapter adapter;
    public final int position;
    public final int exerciseId;

    public ExerciseRowClickListener(ExerciseAddRemoveAdapter adapter, int position, int exerciseId) {
        this.adapter = adapter;
        this.position = position;
        this.exerciseId = exerciseId;
    }

    @Override
    public void onClick(View view) {

        adapter.listener.onItemClick(view, position, exerciseId, adapter.selectedCount, -1, -1, -1);
    }
}
