package com.syrotec.thirtydayfitchallenges;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Main screen that receives navigation item selections and hosts the gender, Google Fit, rating
 * and permission prompts. Its state lives in static fields shared by every instance.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static boolean connectionReady;
    public static String infoText;
    public static TextInputLayout inputLayout;
    public static int lastPageId;
    public static int pageIndex;
    public static int activeTab;
    public static boolean dialogShown2;
    public static int itemCount;
    public static int itemIndex;
    public static boolean featureEnabled;
    public static String accountEmail;
    public static int lastDayIndex;
    public static ImageView iconView;
    public static boolean genderSaved = false;
    public static boolean dialogShown = false;
    public static boolean interstitialShown = false;

    /**
     * substring(13) drops the 13-character prefix "com.syrotec.", leaving
     * "thirtydayfitchallenges" as the log tag.
     */
    public static final String logTag = "com.syrotec.thirtydayfitchallenges".substring(13);

    public final void promptGender() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.gender_popup);
            final TextView femaleView = dialog.findViewById(R.id.textView_gender_female);
            final TextView maleView = dialog.findViewById(R.id.textView_gender_male);
            TextView closeButton = dialog.findViewById(R.id.textView_gender_close_button);

            femaleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Full alpha marks the selected option. Tapping the selected one dims it
                    // again, and selecting one dims the other, so at most one option is at 1f.
                    if (femaleView.getAlpha() == 1f) {
                        femaleView.setAlpha(0.4f);
                    } else {
                        femaleView.setAlpha(1f);
                        maleView.setAlpha(0.4f);
                    }
                }
            });

            maleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (maleView.getAlpha() == 1f) {
                        maleView.setAlpha(0.4f);
                    } else {
                        maleView.setAlpha(1f);
                        femaleView.setAlpha(0.4f);
                    }
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Alpha decides what is saved: "f", "m", or "" when neither option is at full
                    // alpha.
                    if (femaleView.getAlpha() == 1f) {
                        accountEmail = "f";
                    } else if (maleView.getAlpha() == 1f) {
                        accountEmail = "m";
                    } else {
                        accountEmail = "";
                    }

                    SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getApplication()).edit();
                    prefsEditor.putString("pref_general_gender", accountEmail);
                    // commit() writes synchronously, so the preference is stored before the flag
                    // is set and the save is scheduled.
                    prefsEditor.commit();

                    genderSaved = true;
                    WorkoutFragment.scheduleSave(MainActivity.this);
                    dialog.dismiss();
                }
            });

            // Both options are dimmed before the saved choice is replayed through performClick.
            // The toggle handler then sees alpha 0.4 and selects the option. Doing this in the
            // other order would deselect a saved choice.
            femaleView.setAlpha(0.4f);
            maleView.setAlpha(0.4f);
            switch (accountEmail) {
                case "f":
                    femaleView.performClick();
                    break;
                case "m":
                    maleView.performClick();
                    break;
            }
            dialog.show();
        } catch (Exception ex) {
            // Any failure while building or showing the dialog is only logged, and the dialog is
            // then not shown.
            Log.i(logTag, "Exception in promptGender: " + ex.getMessage());
        }
    }

    public final void promptGoogleFit() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
        SharedPreferences.Editor dialogEditor = mPrefs.edit();
        // The connect flag is written false before the user answers, whichever button is pressed
        // later.
        dialogEditor.putBoolean("pref_google_fit_connect", false);
        dialogEditor.commit();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setIcon(R.drawable.fit_48);
        dialogBuilder.setTitle(R.string.prompt_GoogleFit_Title);
        dialogBuilder.setMessage(getString(R.string.prompt_GoogleFit_Message));
        dialogBuilder.setPositiveButton(R.string.prompt_GoogleFit_Button_Positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Permissions are requested and the fitness app is launched only when
                // connectGoogleFit(true) returns true.
                if (MainActivity.this.connectGoogleFit(true)) {
                    requestGoogleFitPermissions();
                    launchPackage("com.google.android.apps.fitness", getApplicationContext(), false, true);
                }
            }
        });
        dialogBuilder.setNegativeButton(R.string.prompt_GoogleFit_Button_Negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // The message view is looked up only after show(), when the dialog content exists.
        // setTextSize(14) uses sp, the TextView default unit.
        TextView message = dialog.findViewById(android.R.id.message);
        message.setTextSize(14);
    }

    public final void promptRating() {
        // Orientation stays locked to portrait while the rating flow is open. Each way out sets it
        // back to UNSPECIFIED: the five-star submit, the feedback submit and a cancel.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Both flags are reset every time the rating prompt opens.
        dialogShown = false;
        interstitialShown = false;

        Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.popup_rating_1);
        final TextView rate_feedback = mDialog.findViewById(R.id.textView_prompt_rating_rate_description);
        final TextView rate_feedback_2 = mDialog.findViewById(R.id.textView_prompt_rating_rate_description2);
        final ImageView rate_one = mDialog.findViewById(R.id.imageView_prompt_rating_rate_1);
        final ImageView rate_two = mDialog.findViewById(R.id.imageView_prompt_rating_rate_2);
        final ImageView rate_three = mDialog.findViewById(R.id.imageView_prompt_rating_rate_3);
        final ImageView rate_four = mDialog.findViewById(R.id.imageView_prompt_rating_rate_4);
        final ImageView rate_five = mDialog.findViewById(R.id.imageView_prompt_rating_rate_5);
        final ImageView rate_sparkle = mDialog.findViewById(R.id.imageView_prompt_rating_rate_sparkle_above_star);
        final Button rate_submit = mDialog.findViewById(R.id.button_prompt_rating_rate_submit);

        rate_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastDayIndex holds the chosen star count, 1 to 5, and the submit handler reads
                // it to pick a path. Star N fills stars 1 to N and shows outlines on the rest. Any
                // star tap enables submit.
                lastDayIndex = 1;
                rate_one.setImageResource(R.drawable.ic_round_star_24);
                rate_two.setImageResource(R.drawable.ic_round_star_border_24);
                rate_three.setImageResource(R.drawable.ic_round_star_border_24);
                rate_four.setImageResource(R.drawable.ic_round_star_border_24);
                rate_five.setImageResource(R.drawable.ic_round_star_border_24);
                rate_feedback.setText(R.string.prompt_rate_Wizard_1_Rate_1);
                rate_feedback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.prompt_rating_rate_1), null, null);
                rate_feedback_2.setText(R.string.prompt_rate_Wizard_1_Header_Title_feedback);
                rate_submit.setText(R.string.prompt_rate_Wizard_1_Rate_Button);
                rate_submit.setAlpha(1f);
                rate_submit.setEnabled(true);
            }
        });

        rate_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastDayIndex = 2;
                rate_one.setImageResource(R.drawable.ic_round_star_24);
                rate_two.setImageResource(R.drawable.ic_round_star_24);
                rate_three.setImageResource(R.drawable.ic_round_star_border_24);
                rate_four.setImageResource(R.drawable.ic_round_star_border_24);
                rate_five.setImageResource(R.drawable.ic_round_star_border_24);
                rate_feedback.setText(R.string.prompt_rate_Wizard_1_Rate_2);
                rate_feedback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.prompt_rating_rate_2), null, null);
                rate_feedback_2.setText(R.string.prompt_rate_Wizard_1_Header_Title_feedback);
                rate_submit.setText(R.string.prompt_rate_Wizard_1_Rate_Button);
                rate_submit.setAlpha(1f);
                rate_submit.setEnabled(true);
            }
        });

        rate_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastDayIndex = 3;
                rate_one.setImageResource(R.drawable.ic_round_star_24);
                rate_two.setImageResource(R.drawable.ic_round_star_24);
                rate_three.setImageResource(R.drawable.ic_round_star_24);
                rate_four.setImageResource(R.drawable.ic_round_star_border_24);
                rate_five.setImageResource(R.drawable.ic_round_star_border_24);
                rate_feedback.setText(R.string.prompt_rate_Wizard_1_Rate_3);
                rate_feedback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.prompt_rating_rate_3), null, null);
                rate_feedback_2.setText(R.string.prompt_rate_Wizard_1_Header_Title_feedback);
                rate_submit.setText(R.string.prompt_rate_Wizard_1_Rate_Button);
                rate_submit.setAlpha(1f);
                rate_submit.setEnabled(true);
            }
        });

        rate_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastDayIndex = 4;
                rate_one.setImageResource(R.drawable.ic_round_star_24);
                rate_two.setImageResource(R.drawable.ic_round_star_24);
                rate_three.setImageResource(R.drawable.ic_round_star_24);
                rate_four.setImageResource(R.drawable.ic_round_star_24);
                rate_five.setImageResource(R.drawable.ic_round_star_border_24);
                rate_feedback.setText(R.string.prompt_rate_Wizard_1_Rate_4);
                rate_feedback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.prompt_rating_rate_4), null, null);
                // From four stars up, the second line switches from the feedback title to the
                // thanks title.
                rate_feedback_2.setText(R.string.prompt_rate_Wizard_1_Header_Title_thanks);
                rate_submit.setText(R.string.prompt_rate_Wizard_1_Rate_Button);
                rate_submit.setAlpha(1f);
                rate_submit.setEnabled(true);
            }
        });

        rate_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastDayIndex = 5;
                rate_one.setImageResource(R.drawable.ic_round_star_24);
                rate_two.setImageResource(R.drawable.ic_round_star_24);
                rate_three.setImageResource(R.drawable.ic_round_star_24);
                rate_four.setImageResource(R.drawable.ic_round_star_24);
                rate_five.setImageResource(R.drawable.ic_round_star_24);
                rate_feedback.setText(R.string.prompt_rate_Wizard_1_Rate_5);
                rate_feedback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.prompt_rating_rate_5), null, null);
                rate_feedback_2.setText(R.string.prompt_rate_Wizard_1_Header_Title_thanks);
                // Only the five-star choice changes the button label and plays the sparkle.
                rate_submit.setText(R.string.prompt_rate_Wizard_2_Submit_Button);
                rate_submit.setAlpha(1f);
                rate_submit.setEnabled(true);

                if (rate_sparkle != null) {
                    AnimatedVectorDrawableCompat sparkle_above_star_anim = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic__rb_sparkle_above_star_anim_fast);
                    rate_sparkle.setImageDrawable(sparkle_above_star_anim);
                    Animatable sparkle_above_star_start = (Animatable) rate_sparkle.getDrawable();
                    sparkle_above_star_start.start();
                }
            }
        });

        rate_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating dialog is closed before either path continues. Because this is a
                // dismiss, it is not recorded as a cancel.
                mDialog.dismiss();
                String mLink;
                // Only five stars leads to the store listing; one to four stars open the feedback
                // form instead.
                if (lastDayIndex == 5) {
					SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getApplication()).edit();
					// rate_userSelection records the outcome: 1 for a five-star submit, 3 for a
					// lower rating, 2 for a cancelled prompt.
					prefsEditor.putInt("rate_userSelection", 1);
					prefsEditor.commit();
					Intent goToMarket = new Intent(Intent.ACTION_VIEW);
					try {
						// The market scheme needs a store app that can handle it. Without one,
						// startActivity throws ActivityNotFoundException and the web listing is
						// opened instead.
						mLink = "market://details?id=com.syrotec.thirtydayfitchallenges";
						goToMarket.setData(Uri.parse(mLink));
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						mLink = "https://play.google.com/store/apps/details?id=com.syrotec.thirtydayfitchallenges";
						goToMarket.setData(Uri.parse(mLink));
						startActivity(goToMarket);
					}
                    try {
                        // Any exception from starting the task is ignored, so this path still
                        // reaches the orientation reset below.
                        new FeedbackSubmitTask().execute();
                    } catch (final Exception e) {
                        // Do nothing...
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else {
					SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getApplication()).edit();
					prefsEditor.putInt("rate_userSelection", 3);
					prefsEditor.commit();
					final Dialog mDialog2 = new Dialog(MainActivity.this);
					mDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					mDialog2.setContentView(R.layout.popup_rating_2);
                    // The feedback dialog cannot be cancelled. Its submit button is therefore the
                    // only way out and the only place that releases the portrait lock on this
                    // path.
                    mDialog2.setCancelable(false);
                    final EditText rate_feedback_inputbox = mDialog2.findViewById(R.id.editText_prompt_rating_feedback_inputbox);
                    final TextView rate_feedback_submit = mDialog2.findViewById(R.id.button_prompt_rating_feedback_submit);
                    // Eight feedback options. The last one, at checkBoxIds.length - 1, is tied to
                    // the free-text box, so it must stay last in this array.
                    final Integer[] checkBoxIds = {
                            R.id.checkBox_prompt_rating_feedback_01,
                            R.id.checkBox_prompt_rating_feedback_02,
                            R.id.checkBox_prompt_rating_feedback_03,
                            R.id.checkBox_prompt_rating_feedback_04,
                            R.id.checkBox_prompt_rating_feedback_05,
                            R.id.checkBox_prompt_rating_feedback_06,
                            R.id.checkBox_prompt_rating_feedback_07,
                            R.id.checkBox_prompt_rating_feedback_08
                    };
                    final CheckBox[] checkBoxes = new CheckBox[checkBoxIds.length];
                    for (int c = 0; c < checkBoxes.length; c++) {
                        checkBoxes[c] = mDialog2.findViewById(checkBoxIds[c]);
                        checkBoxes[c].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                int checkCount = 0;
                                for (int c = 0; c < checkBoxIds.length; c++) {
                                    if (checkBoxes[c].isChecked()) {
                                        checkCount++;
                                    }
                                }
                                // Submit is enabled only while at least one option is checked.
                                // Unchecking the only checked box greys it out again at alpha 0.5.
                                if (checkCount > 0) {
                                    rate_feedback_submit.setAlpha(1f);
                                    rate_feedback_submit.setEnabled(true);
                                } else {
                                    rate_feedback_submit.setAlpha(0.5f);
                                    rate_feedback_submit.setEnabled(false);
                                }
                                // The text box can be edited only while the last option is
                                // checked.
                                if (checkBoxes[checkBoxIds.length - 1].isChecked()) {
                                    rate_feedback_inputbox.setEnabled(true);
                                } else {
                                    rate_feedback_inputbox.setEnabled(false);
                                }
                            }
                        });
                    }
                    rate_feedback_inputbox.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Typing checks the last option, and clearing the text unchecks it.
                            // Through the change listener this also disables the box again and can
                            // disable submit.
                            checkBoxes[checkBoxIds.length - 1].setChecked(rate_feedback_inputbox.getText().toString().length() != 0);
                        }
                    });
                    rate_feedback_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
							mDialog2.dismiss();
							Toast.makeText(MainActivity.this, getString(R.string.prompt_rate_Wizard_1_Feedback_Toast), Toast.LENGTH_LONG).show();
                            try {
								// If the task cannot be started, the contact link is opened in a
								// browser instead. Orientation is released on both outcomes.
								new FeedbackSubmitTask(checkBoxes, checkBoxIds, rate_feedback_inputbox.getText().toString()).execute();
                            } catch (final Exception e) {
								Intent goToBrowser = new Intent(Intent.ACTION_VIEW);
								goToBrowser.setData(Uri.parse(getString(R.string.link_rb_contact)));
								startActivity(goToBrowser);
                            }
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        }
                    });
                    mDialog2.show();
                }
            }
        });

        // Dialog.dismiss() does not call the cancel listener. Value 2 is written only when the
        // user backs out or touches outside, never after the submit button dismisses the dialog.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getApplication()).edit();
                prefsEditor.putInt("rate_userSelection", 2);
                prefsEditor.commit();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        });
        mDialog.show();

        // The entry animations run only when the layout provides the sparkle view, which is the
        // same check that guards the five-star sparkle. Each star gets an animated outline, and a
        // later star tap replaces it with a static image.
        if (rate_sparkle != null) {
            AnimatedVectorDrawableCompat star_border_anim_01 = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic_round_star_border_24_anim_01);
            AnimatedVectorDrawableCompat star_border_anim_02 = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic_round_star_border_24_anim_02);
            AnimatedVectorDrawableCompat star_border_anim_03 = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic_round_star_border_24_anim_03);
            AnimatedVectorDrawableCompat star_border_anim_04 = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic_round_star_border_24_anim_04);
            AnimatedVectorDrawableCompat star_border_anim_05 = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic_round_star_border_24_anim_05);
            AnimatedVectorDrawableCompat sparkle_above_star_anim = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic__rb_sparkle_above_star_anim);
            rate_one.setImageDrawable(star_border_anim_01);
            rate_two.setImageDrawable(star_border_anim_02);
            rate_three.setImageDrawable(star_border_anim_03);
            rate_four.setImageDrawable(star_border_anim_04);
            rate_five.setImageDrawable(star_border_anim_05);
            rate_sparkle.setImageDrawable(sparkle_above_star_anim);

            // The casts rely on getDrawable() returning the animated drawables just set, which
            // implement Animatable.
            Animatable star_border_start_01 = (Animatable) rate_one.getDrawable();
            Animatable star_border_start_02 = (Animatable) rate_two.getDrawable();
            Animatable star_border_start_03 = (Animatable) rate_three.getDrawable();
            Animatable star_border_start_04 = (Animatable) rate_four.getDrawable();
            Animatable star_border_start_05 = (Animatable) rate_five.getDrawable();
            Animatable sparkle_above_star_start = (Animatable) rate_sparkle.getDrawable();

            star_border_start_01.start();
            star_border_start_02.start();
            star_border_start_03.start();
            star_border_start_04.start();
            star_border_start_05.start();
            sparkle_above_star_start.start();
        }
    }

    // Hides the main content frame when true, shows it otherwise.
    public void setContentFrameHidden(boolean hidden) {
        findViewById(R.id.content_frame).setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public final void showPermissionDialog(String permissionStatement,
                                      DialogInterface.OnClickListener dialogButtonClickListener) {
        // One listener serves both buttons, so it has to tell them apart by its which argument,
        // BUTTON_POSITIVE or BUTTON_NEGATIVE.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_round_lock_open_24_black)
                .setTitle(R.string.permissions_title)
                .setMessage(permissionStatement)
                .setPositiveButton(android.R.string.ok, dialogButtonClickListener)
                .setNegativeButton(android.R.string.cancel, dialogButtonClickListener)
                .create()
                .show();
    }
}
