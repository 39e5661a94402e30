/*
 * Lists a workout's days as cards: the 1-based day number on a calendar background picked from the
 * user's color preference, the first part of that day's description, and a completed mark for
 * early days. onCreateViewHolder stores the context and the default SharedPreferences that
 * onBindViewHolder reads, so binding depends on a holder having been created first. Each card gets
 * a new top-level DayClickListener holding this adapter, the day number and the position.
 */
package com.syrotec.thirtydayfitchallenges;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import theme.PreferenceColorResolver;

public class WorkoutDailyAdapter extends RecyclerView.Adapter<WorkoutDailyAdapter.DailyItemHolder> {

	public Context context;

	/**
	 * One entry per day, and getItemCount returns its length. A null entry makes onBindViewHolder
	 * throw when it splits the text.
	 */
	public String[] descriptions;
	/**
	 * Counts finished days from the start: with 3, positions 0 to 2 (days 1 to 3) show the
	 * completed icon and all later days hide it with GONE.
	 */
	public int completedDays;
	public DayClickListener listener;
	public android.content.SharedPreferences preferences;

	/**
	 * Inside this adapter the nested name hides the top-level DayClickListener class, which is why
	 * the bind step names that class with its full package.
	 */
	public interface DayClickListener {
	}

	public static class DailyItemHolder extends RecyclerView.ViewHolder {
		public final CardView card;
		public final TextView dayNumber;
		public final TextView description;
		public final ImageView completedIcon;

		public DailyItemHolder(View itemView) {
			super(itemView);
			this.card = itemView.findViewById(R.id.cardView_WorkoutInformationDailyItem);
			this.dayNumber = itemView.findViewById(R.id.textView_WorkoutInformationDailyItem_ImageDayNumber);
			this.completedIcon = itemView.findViewById(R.id.imageView_WorkoutInformationDailyItem_ImageDayNumber_Completed);
			this.description = itemView.findViewById(R.id.textView_WorkoutInformationDailyItem_Description);
			itemView.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(final android.view.View view) {
					// The tag is the package name without its 12-character "com.syrotec." prefix.
					android.util.Log.d("com.syrotec.thirtydayfitchallenges".substring(12), "Element " + getAdapterPosition() + " clicked.");
				}
			});
		}
	}

	@Override
	public WorkoutDailyAdapter.DailyItemHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
		android.view.View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_information_daily_item, parent, false);
		this.context = parent.getContext();
		// Fetched again for every holder created; onBindViewHolder reads pref_general_color from
		// it on each bind.
		this.preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(this.context);
		return new DailyItemHolder(v);
	}

	public WorkoutDailyAdapter(final int dayComplete, final String[] dailyWorkoutDays, DayClickListener listener) {
		this.completedDays = dayComplete;
		this.descriptions = dailyWorkoutDays;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(final WorkoutDailyAdapter.DailyItemHolder holder, final int position) {
		final int day = position + 1;

		// The resolver gets the stored color name and 1; only the first entry of its result is
		// used, as the day number's text color.
		int[] btnColor = new PreferenceColorResolver(this.context, this.preferences.getString("pref_general_color", "Default"), 1).resolveColors();
		int textColor = btnColor[0];
		// Compared in turn against each localized pref_color_ string, and the first match picks
		// the drawable. A value that matches none of them, including the fallback "Default" when
		// it differs from pref_color_Default, gets the primary drawable, the same as the Default
		// case.
		String prefColor = this.preferences.getString("pref_general_color", "Default");
		try {
			if (prefColor.equals(this.context.getString(R.string.pref_color_Default))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_primary);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Red))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_red);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Orange))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_orange);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Amber))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_amber);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Yellow))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_yellow);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Lime))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_lime);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_LightGreen))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_light_green);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Green))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_green);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Teal))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_teal);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Turquoise))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_turquoise);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Cyan))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_cyan);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Blue))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_blue);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_DarkBlue))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_dark_blue);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Purple))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_purple);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Violet))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_violet);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Magenta))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_magenta);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_DeepPink))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_deep_pink);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Crimson))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_crimson);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Brown))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_brown);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Gray))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_gray);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_Black))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_black);
			} else if (prefColor.equals(this.context.getString(R.string.pref_color_White))) {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_white);
			} else {
				holder.dayNumber.setBackgroundResource(R.drawable.category_calendar_primary);
			}
		} catch (final OutOfMemoryError oome) {
			// If decoding the background runs out of memory, the number is shown with no
			// background but still gets its text color and digits below.
			holder.dayNumber.setBackground(null);
		}
		holder.dayNumber.setTextColor(textColor);
		holder.dayNumber.setText(String.valueOf(day));
		
		// Text in the form buildDayDescriptions returns, "lines~dashes~ids", shows only the part
		// before the first ~. A day off, which is two spaces, the day-off text and "~~-1", shows
		// the spaces and the text.
		final String[] dailyInfo = this.descriptions[position].split("~");
		holder.description.setText(String.valueOf(dailyInfo[0]));

		holder.completedIcon.setVisibility(position < this.completedDays ? android.view.View.VISIBLE : android.view.View.GONE);

		// The lift-on-touch animator is attached only on API 22 (LOLLIPOP_MR1) and above; older
		// versions skip this step.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
			holder.card.setStateListAnimator(android.animation.AnimatorInflater.loadStateListAnimator(this.context, R.drawable.lift_on_touch));

		// set click listener
		holder.card.setOnClickListener(new com.syrotec.thirtydayfitchallenges.DayClickListener(this, day, position));
	}

	@Override
	public int getItemCount() {
		return this.descriptions.length;
	}
}
