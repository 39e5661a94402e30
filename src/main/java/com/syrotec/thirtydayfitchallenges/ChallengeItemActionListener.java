package com.syrotec.thirtydayfitchallenges;

import android.view.View;

/**
 * Sends the same callback with the same arguments as ChallengeItemClickListener, to
 * adapter.listener (the YouTubeSearchClickListener).
 */
public class ChallengeItemActionListener implements View.OnClickListener {

    public final ChallengeAdapter adapter;
    public final int position;
    public final int exercise_id;

    public ChallengeItemActionListener(ChallengeAdapter adapter, int position, int exercise_id) {
        this.adapter = adapter;
        this.position = position;
        this.exercise_id = exercise_id;
    }

    @Override
    public void onClick(View view) {
        //Notify the listener
        adapter.listener.onItemAction(view, position, exercise_id);
    }

}
