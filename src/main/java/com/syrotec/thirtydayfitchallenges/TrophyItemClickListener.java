/*
 * Click listener that opens the trophy popup for its entry. It casts the adapter's listener to the
 * workout fragment's handler and calls showWorkoutTrophyPopup on its outer fragment. Exceptions
 * thrown there are logged at info level and dropped.
 */
package com.syrotec.thirtydayfitchallenges;

import android.util.Log;
import android.view.View;

import trophy.TrophyEntry;

public class TrophyItemClickListener implements View.OnClickListener {

    public final TrophyAdapter adapter;
    public final TrophyEntry trophy;

    public TrophyItemClickListener(TrophyAdapter adapter, TrophyEntry trophy) {
        this.adapter = adapter;
        this.trophy = trophy;
    }

    @Override
    public void onClick(View view) {
        MainActivity.WorkoutFragment.TrophyClickHandler handler = (MainActivity.WorkoutFragment.TrophyClickHandler) adapter.listener;
        try {
            handler.outer.showWorkoutTrophyPopup(trophy);
        }catch (Exception ex) {
            Log.i(MainActivity.logTag, "Exception in onClick: "+ex.getMessage());
        }
    }
}
