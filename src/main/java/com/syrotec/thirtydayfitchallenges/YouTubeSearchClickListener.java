/*
 * Handles actions on the exercise items of the info popup by searching for a video of the exercise
 * when its search button is pressed. It first asks the YouTube app to run a search. If no activity
 * handles that intent, it opens the mobile YouTube results page in a browser. Other views are
 * ignored, and any exception is logged and dropped.
 */
package com.syrotec.thirtydayfitchallenges;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.util.Locale;

public class YouTubeSearchClickListener implements ChallengeAdapter.ExerciseListener {

    public final MainActivity.WorkoutFragment.WorkoutInfoPopup owner;

    public YouTubeSearchClickListener(MainActivity.WorkoutFragment.WorkoutInfoPopup owner)
    {
        this.owner = owner;
    }

    public void onItemAction(View view, int position, int id) {
        try {
            // Only the search button reacts; position is not used, and the exercise is found by
            // id.
            if (view.getId() == R.id.imageButton_PopupWorkoutInformationExerciseItem_Search) {
                Intent intent;
                try {
                    intent = new Intent(Intent.ACTION_SEARCH);
                    intent.setPackage("com.google.android.youtube");
                    // The exercise's name, found through findExerciseIndex, is formatted into the
                    // localized search suffix string.
                    intent.putExtra("query", String.format(Locale.US, owner.outer.getString(R.string.WorkoutInformation_YouTube_search_suffix), MainActivity.exercises[owner.outer.findExerciseIndex(id)].name));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.outer.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Only spaces are encoded, so "Push Up" becomes Push%20Up and other characters
                    // pass unchanged.
                    String url = "https://m.youtube.com/results?q=" + MainActivity.exercises[owner.outer.findExerciseIndex(id)].name.replace(" ", "%20");
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    owner.outer.startActivity(intent);
                }
            }
        } catch (Exception ex) {
            Log.i(MainActivity.logTag, "Exception in onClick: " + ex.getMessage());
        }
    }
}
