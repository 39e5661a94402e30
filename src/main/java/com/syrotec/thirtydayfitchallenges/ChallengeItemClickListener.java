/*
 * Forwards a tap to adapter.listener.onItemAction, passing the position and exercise id captured
 * when this listener was created. That is the same callback ChallengeItemActionListener uses, so
 * the listener can't tell which of the two listeners fired.
 */
package com.syrotec.thirtydayfitchallenges;

import android.view.View;

/**
 * Forwards a row tap to adapter.listener (the YouTubeSearchClickListener).
 */
public class ChallengeItemClickListener implements View.OnClickListener {

    public final ChallengeAdapter adapter;
    public final int position;
    public final int exercise_id;

    public ChallengeItemClickListener(ChallengeAdapter adapter, int position, int exercise_id) {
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
