/*
 * Handles a tap on an exercise checkbox in the add/remove list. Checking a box opens a modal
 * dialog that asks for a baseline (min), a goal (max) and a unit, and checks the fields live as
 * the user types. Save checks the values again: it either unchecks the box with a toast, or writes
 * a range label into adapter.extraNames, marks the row selected, increments adapter.selectedCount
 * and passes the unit and range to adapter.listener. Unchecking clears the label, marks the row
 * unselected, decrements the count and reports -1 for the unit and range. All of this state lives
 * on the adapter.
 */
package com.syrotec.thirtydayfitchallenges;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import app.workout.InputUtils;

import java.util.Locale;

/**
 * Holds the adapter, row position and exercise id captured when the row was bound.
 */
public class ExerciseCheckListener implements View.OnClickListener {

    public final ExerciseAddRemoveAdapter adapter;
    public final int position;
    public final int exercise_id;

    public ExerciseCheckListener(ExerciseAddRemoveAdapter adapter, int position, int exercise_id) {
        this.adapter = adapter;
        this.position = position;
        this.exercise_id = exercise_id;
    }

    @Override
    public void onClick(View view) {
        // This listener is only attached to the row's CheckBox, so the cast holds.
        final CheckBox checkBox = (CheckBox) view;

        //Parameters
        final int[] metric = new int[1];
        final int[] num_min = new int[1];
        final int[] num_max = new int[1];

        // The checkbox has already toggled when onClick runs, so isChecked() being true means the
        // user just checked it.
        if (checkBox.isChecked()) {

            LayoutInflater inflater = LayoutInflater.from(adapter.context);
            // The layout is inflated without a parent because the AlertDialog supplies the
            // container.
            final View dialogLayout = inflater.inflate(R.layout.my_challenge_exercise_add_remove_item_dialog, null);

            final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setView(dialogLayout);
            builder.setIcon(R.drawable.ic_round_content_paste_24_black);
            builder.setTitle(adapter.items[position].name);
            // Because the dialog can't be cancelled, it closes only through Save or Cancel, and
            // both settle the checkbox state.
            builder.setCancelable(false);

            //Add-remove views
            final TextInputLayout min = dialogLayout.findViewById(R.id.textInputLayout_MyChallengeExerciseAddRemoveItemDialog_Min);
            final TextInputLayout max = dialogLayout.findViewById(R.id.textInputLayout_MyChallengeExerciseAddRemoveItemDialog_Max);
            final RadioButton units_repetitions = dialogLayout.findViewById(R.id.radioButton_MyChallengeExerciseAddRemoveItemDialog_Repetitions);
            final RadioButton units_seconds = dialogLayout.findViewById(R.id.radioButton_MyChallengeExerciseAddRemoveItemDialog_Seconds);

            //Set "expand message" flags
            min.setErrorEnabled(true);
            max.setErrorEnabled(true);

            //Listeners
            min.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    //Validate inputs
                    boolean error = false;
                    // Old errors are cleared first so a fixed field stops showing a stale message.
                    min.setError(null);
                    max.setError(null);

                    int min_; int max_;
                    // An empty field counts as 0, which then fails the at-least check.
                    if (min.getEditText().getText().length() > 0) {
                        min_ = InputUtils.parseIntField(min);
                    } else {
                        min_ = 0;
                    }
                    if (max.getEditText().getText().length() > 0) {
                        max_ = InputUtils.parseIntField(max);
                    } else {
                        max_ = 0;
                    }
                    if (min_ < 1) {
                        min.setError(
                                String.format(Locale.US, adapter.context.getString(R.string.ErrorText_MustBeAtLeast), 1)
                        );
                        error = true;
                    }
                    if (max_ < 2) {
                        max.setError(
                                String.format(Locale.US, adapter.context.getString(R.string.ErrorText_MustBeAtLeast), 2)
                        );
                        error = true;
                    }
                    // The range is compared only when both fields pass their minimums. For
                    // example, min 5 and max 3 flag both fields, while min 0 and max 3 flag only
                    // min.
                    if (!error) {
                        // The two conditions are equivalent, so both fields are flagged together.
                        if (min_ >= max_) {
                            min.setError(
                                    String.format(Locale.US, adapter.context.getString(R.string.ErrorText_MustBeLessThan), adapter.context.getString(R.string.generic_goal))
                            );
                        }
                        if (max_ <= min_) {
                            max.setError(
                                    String.format(Locale.US, adapter.context.getString(R.string.ErrorText_MustBeGreaterThan), adapter.context.getString(R.string.generic_baseline))
                            );
                        }
                    }
                }
            });

            // Same checks as the min watcher, run when the max field changes.
            max.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //Validate inputs
                    boolean error = false;
                    min.setError(null);
                    max.setError(null);

                    int min_; int max_;
                    if (min.getEditText().getText().length() > 0) {
                        min_ = InputUtils.parseIntField(min);
                    } else {
                        min_ = 0;
                    }
                    if (max.getEditText().getText().length() > 0) {
                        max_ = InputUtils.parseIntField(max);
                    } else {
                        max_ = 0;
                    }
                    if (min_ < 1) {
                        min.setError(
                                String.format(Locale.US, adapter.context.getString(R.string.ErrorText_MustBeAtLeast), 1)
                        );
                        error = true;
                    }
                    if (max_ < 2) {
                        max.setError(
                                String.format(Locale.US, adapter.context.getString(R.string.ErrorText_MustBeAtLeast), 2)
                        );
                        error = true;
                    }
                    if (!error) {
                        if (min_ >= max_) {
                            min.setError(
                                    String.format(Locale.US, adapter.context.getString(R.string.ErrorText_MustBeLessThan), adapter.context.getString(R.string.generic_goal))
                            );
                        }
                        if (max_ <= min_) {
                            max.setError(
                                    String.format(Locale.US, adapter.context.getString(R.string.ErrorText_MustBeGreaterThan), adapter.context.getString(R.string.generic_baseline))
                            );
                        }
                    }
                }
            });

            //Preselect the exercise's unit
            if (adapter.items[position].countTypeId == 1) {
                units_repetitions.setChecked(true);
            } else {
                units_seconds.setChecked(true);
            }

            // The dialog is dismissed before the values are checked, so invalid input cannot keep
            // it open. Instead the checkbox is unchecked and the user has to check it again.
            builder.setPositiveButton(R.string.generic_save, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();

                    int min_; int max_;
                    if (min.getEditText().getText().length() > 0) {
                        min_ = InputUtils.parseIntField(min);
                    } else {
                        min_ = 0;
                    }
                    if (max.getEditText().getText().length() > 0) {
                        max_ = InputUtils.parseIntField(max);
                    } else {
                        max_ = 0;
                    }

                    //Re-check the inputs
                    boolean error = false;
                    // The same rules as the live checks, applied to the final values. For example,
                    // min 10 and max 30 pass, while min 30 and max 30 fail.
                    error = error || (max_ <= min_);    //Invalid range
                    error = error || (min_ >= max_);    //Invalid range
                    error = error || (max_ < 2);        //At least 2 (1+1)
                    error = error || (min_ < 1);        //At least 1

                    if (error) {
                        checkBox.setChecked(false);
                        Toast.makeText(adapter.context, R.string.ErrorText_TryAgain, Toast.LENGTH_LONG).show();
                    } else {
                        //Grab settings
                        num_min[0] = Integer.valueOf(min.getEditText().getText().toString());
                        num_max[0] = Integer.valueOf(max.getEditText().getText().toString());

                        if (units_repetitions.isChecked()) {
                            // The unit is passed to the listener as 1 for repetitions and 2 for
                            // seconds.
                            metric[0] = 1;
                        } else {
                            metric[0] = 2;
                        }

                        //Save exercise mapping to an extras array
                        adapter.extraNames[position] =
                                num_min[0] +
                                        adapter.context.getString(R.string.HEX_arrow_right) +
                                        num_max[0] + " " +
                                        (metric[0] == 1 ? adapter.context.getString(R.string.generic_rep) : adapter.context.getString(R.string.generic_sec));

                        // Rebinds the row so the new label appears.
                        adapter.notifyItemChanged(position);

                        //Record if checked
                        adapter.selected.put(position, checkBox.isChecked());

                        //Save quantity of exercises selected
                        adapter.selectedCount++;

                        //Notify the listener
                        adapter.listener.onItemClick(view, position, exercise_id, adapter.selectedCount, metric[0], num_min[0], num_max[0]);
                    }
                }
            });
            // Cancel unchecks the box, leaving selected, selectedCount and extraNames as they were
            // before the tap.
            builder.setNegativeButton(
                    android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            checkBox.setChecked(false);
                        }
                    }
            );

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        } else {
            //Unmapping
            adapter.extraNames[position] = "";
            adapter.notifyItemChanged(position);

            //Record if checked
            adapter.selected.put(position, checkBox.isChecked());

            //Decrement quantity of exercises selected
            adapter.selectedCount--;

            //Signal removal
            adapter.listener.onItemClick(view, position, exercise_id, adapter.selectedCount, -1, -1, -1);
        }
    }
}
