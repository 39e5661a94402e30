/*
 * Handles a tap on a day card by opening an AlertDialog titled with the day, showing either a
 * day-off image or that day's exercise list. It reads descriptions[position] from the
 * WorkoutDailyAdapter, takes names and exercise ids from its "~"-separated parts, maps each id
 * into MainActivity.exercises, and hands the result to a ChallengeAdapter. The adapter's listener
 * must be a WorkoutInfoPopup, because its outer fragment supplies the activity, the strings and
 * the shared exerciseRecyclerView. Any exception is logged, and then no dialog is shown.
 */
package com.syrotec.thirtydayfitchallenges;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.workout.Exercise;

import java.util.Objects;

public class DayClickListener implements View.OnClickListener {
    public final WorkoutDailyAdapter adapter;
    /**
     * day is only shown in the dialog title; position indexes adapter.descriptions.
     */
    public final int day, position;
    public DayClickListener(WorkoutDailyAdapter adapter, int day, int position) {
        this.adapter = adapter;
        this.day = day;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        String description = adapter.descriptions[position];
        // A listener of another type throws ClassCastException, and a null listener fails the next
        // check; both are caught below, so nothing opens.
        MainActivity.WorkoutFragment.WorkoutInfoPopup dayListener = (MainActivity.WorkoutFragment.WorkoutInfoPopup) adapter.listener;
        Objects.requireNonNull(dayListener);
        try {
            // Only the card view opens the dialog; clicks on any other view are ignored.
            if (view.getId() == R.id.cardView_WorkoutInformationDailyItem) {
                View popupView = LayoutInflater.from(dayListener.outer.getActivity()).inflate(R.layout.popup_workout_information, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(dayListener.outer.getActivity());
                builder.setView(popupView);
                AlertDialog dialog = builder.create();
                TextView descriptionText = popupView.findViewById(R.id.textView_PopupWorkoutInformation_Description);
                TextView positiveButton = popupView.findViewById(R.id.textView_PopupWorkoutInformation_positive_button);
                ImageView dayOffImage = popupView.findViewById(R.id.imageView_PopupWorkoutInformation_DayOff);
                descriptionText.setText(dayListener.outer.getString(R.string.generic_Day) + " " + day);
                // Description format: <...>~<names separated by #>~<exercise ids separated by ,>
                String[] parts = description.split("~");
                String[] fileNames = parts[1].split("#");
                String[] exerciseIds = parts[2].split(",");
                // Only the first id is checked, so "-1" must stand alone to mark a day off.
                if (exerciseIds[0].equals("-1")) {
                    // A day without exercises
                    dayOffImage.setVisibility(View.VISIBLE);
                } else {
                    Exercise[] exercises = new Exercise[exerciseIds.length];
                    for (int i = 0; i < exerciseIds.length; i++) {
                        // A non-numeric id makes parseInt throw, and the index returned by
                        // findExerciseIndex is used directly.
                        exercises[i] = MainActivity.exercises[dayListener.outer.findExerciseIndex(Integer.parseInt(exerciseIds[i]))];
                    }
                    // Assigning the fragment's shared field replaces any recycler view kept from
                    // an earlier popup.
                    dayListener.outer.exerciseRecyclerView = popupView.findViewById(R.id.recyclerView_PopupWorkoutInformation);
                    dayListener.outer.exerciseRecyclerView.setVisibility(View.VISIBLE);
                    MainActivity.WorkoutFragment fragment = dayListener.outer;
                    fragment.exerciseRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                    // Jumping to row 3 and then smooth-scrolling to row 0 makes a longer list move
                    // back to its top when it opens.
                    dayListener.outer.exerciseRecyclerView.scrollToPosition(3);
                    dayListener.outer.exerciseRecyclerView.setAdapter(new ChallengeAdapter(exercises, fileNames, MainActivity.externalFilesPath, new YouTubeSearchClickListener(dayListener)));
                    RecyclerView.SmoothScroller smoothScroller = new SlowSmoothScroller(dayListener, dayListener.outer.exerciseRecyclerView.getContext());
                    smoothScroller.setTargetPosition(0);
                    ((LinearLayoutManager) dayListener.outer.exerciseRecyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
                }
                // The button listener is set in both branches, so a day-off dialog gets it too.
                positiveButton.setOnClickListener(new DismissDialogClickListener(dayListener, dialog));
                dialog.show();
            }
        } catch (Exception e) {
            // Only the message is logged, not the stack trace.
            Log.i(MainActivity.logTag, "Exception in onClick: " + e.getMessage());
        }
    }
}
