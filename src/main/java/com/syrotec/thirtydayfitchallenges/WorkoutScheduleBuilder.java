/*
 * Turns a WorkoutDay into one text per day. buildDayDescriptions asks interpolateDayValues for
 * each exercise's count on every day, where 0 marks a rest day and -1 marks a day when the
 * exercise is out of rotation. It then joins each day's other counts into three parts separated by
 * ~: the description lines, the padded counts joined by #, and the exercise ids joined by commas.
 * Counts ramp from a level-scaled minimum on day 1 to the maximum on the last day.
 */
package com.syrotec.thirtydayfitchallenges;

import android.content.Context;
import android.util.SparseBooleanArray;

import java.text.DecimalFormat;
import java.util.Locale;

public class WorkoutScheduleBuilder {

	public String[] buildDayDescriptions(Context context, WorkoutDay workoutDay, int onlyDay) {
		// Exercise day values
		int[][] exerciseDayValues = new int[workoutDay.exercises.length][];
		for (int act = 0; act < workoutDay.exercises.length; act++) {
			exerciseDayValues[act] = new int[workoutDay.totalDays];
			// Arguments go by position: daysRest fills restDays, exercisesPerDay fills alternateSets,
			// countMin and countMax give the range, and sortOrder fills exerciseIndex.
			exerciseDayValues[act] = interpolateDayValues(workoutDay.totalDays, workoutDay.daysRest, workoutDay.level, workoutDay.exercisesPerDay, workoutDay.exercises.length, workoutDay.exercises[act].countMin, workoutDay.exercises[act].countMax, workoutDay.exercises[act].sortOrder);
		}

		// Day description values
		String[] daysDescriptions = new String[workoutDay.totalDays];
		// With onlyDay above 0 the body runs once, for that day (day++ then fails day <= 1), and
		// every other entry stays null; onlyDay must not exceed totalDays.
		for (int day = 1; day <= (onlyDay > 0 ? 1 : workoutDay.totalDays); day++) {
			if (onlyDay > 0)
				day = onlyDay;
			String allEntriesDash = null;
			String allEntriesPound = null;
			String entryDash;
			for (int act = 0; act < workoutDay.exercises.length; act++) {
				if (exerciseDayValues[act][day - 1] != -1) {
					entryDash = "";
					// Pads counts so they line up: 5 becomes four spaces then "5", 12 gets two
					// spaces, and three digits get none.
					entryDash += (String.valueOf(exerciseDayValues[act][day - 1]).length() == 1 ? "    " : "");
					entryDash += (String.valueOf(exerciseDayValues[act][day - 1]).length() == 2 ? "  " : "");
					entryDash += exerciseDayValues[act][day - 1] + " " + context.getString((workoutDay.exercises[act].countTypeId == 1) ? R.string.generic_rep : R.string.generic_sec);
					// Names come from string resources keyed by the id padded to three digits, so
					// id 7 looks up db_Exercise_007_Name; Locale.US keeps the digits ASCII.
					daysDescriptions[day - 1] = (daysDescriptions[day - 1] == null ? "" : daysDescriptions[day - 1] + "\n") + entryDash + " " + context.getString(context.getResources().getIdentifier(String.format(Locale.US, "db_Exercise_%03d_Name", workoutDay.exercises[act].id), "string", context.getPackageName()));
					allEntriesDash = (allEntriesDash == null ? "" : allEntriesDash + "#") + entryDash;
					allEntriesPound = (allEntriesPound == null ? "" : allEntriesPound + ",") + workoutDay.exercises[act].id;
				}
			}
			// Rest days give 0 to every exercise, so a first line starting with 0 turns the whole
			// day into a day off with an empty dash list and -1 as the id list.
			if (String.valueOf(daysDescriptions[day - 1]).trim().startsWith("0 "))
				daysDescriptions[day - 1] = "  " + context.getString(R.string.generic_day_off) + "~~-1";
			else
				daysDescriptions[day - 1] = daysDescriptions[day - 1] + "~" + allEntriesDash + "~" + allEntriesPound;
		}
		return daysDescriptions;
	}

	public int[] interpolateDayValues(int totalDays, int restDays, int level, int alternateSets, int exerciseCount, int numberMin, int numberMax, int exerciseIndex) {
		int min;
		int max;

		// Scales the range with integer results. Min 10 and max 30 give 2 and 7 at level 0, 5 and
		// 15 at level 1, 15 and 45 at level 3, and 20 and 60 at level 4; any other level keeps 10
		// and 30. Cases match by value even though default sits before case 3.
		switch (level) {
			case 0:
				min = numberMin / 4;
				max = numberMax / 4;
				break;
			case 1:
				min = numberMin / 2;
				max = numberMax / 2;
				break;
			case 2:
			default:
				min = numberMin;
				max = numberMax;
				break;
			case 3:
				min = (int) (numberMin * 1.5);
				max = (int) (numberMax * 1.5);
				break;
			case 4:
				min = numberMin * 2;
				max = numberMax * 2;
				break;
		}

		int actCount = ((alternateSets == -1) ? exerciseCount : alternateSets);

		int[] vals = new int[totalDays];

		int activeDays = totalDays - restDays;

		double restAdjusted = restDays;
		if (restAdjusted == 0)
			restAdjusted++;

		double spread = ((double) activeDays / restAdjusted);
		double offset = spread / 2;

		int off = (int) Math.round(spread);
		int moff = (int) Math.round(offset);
		String intpart = new DecimalFormat(".00").format(offset);
		// When offset's fraction is .75 or more and moff is at least 2, the first rest day moves
		// one day earlier.
		if (Integer.parseInt(intpart.substring(intpart.length() - 2, intpart.length())) >= 75)
			if (moff >= 2)
				moff--;

		SparseBooleanArray restLocations = new SparseBooleanArray();
		SparseBooleanArray noExerciseDays = new SparseBooleanArray();
		int restMult = 0;
		for (int day = 1; day <= totalDays; day++) {

			if (restDays > 0)
				if (day < totalDays)
					if (day == moff + 1 || day == moff + 1 + (off + 1) * restMult) {
						restLocations.append(day, true);
						restMult++;
					}

			boolean dayNotInc = true;
			// Replays the rotation from day 1. Each day takes actCount slots cycling through
			// 1..exerciseCount, and the exercise is on this day only if its 1-based exerciseIndex
			// falls in the day's slots. With 4 exercises and 2 per day, index 3 is on days 2, 4, 6
			// and so on.
			for (int cntDay = 1, cntAct = 0; cntDay <= day; cntDay++) {
				for (int actInd = 1; actInd <= actCount; actInd++) {
					if (++cntAct > exerciseCount)
						cntAct = 1;
					if (cntDay == day && cntAct == exerciseIndex) {
						dayNotInc = false;
						break;
					}
				}
			}
			if (dayNotInc)
				noExerciseDays.append(day, true);

		}

		int activeDaysReduced = restLocations.size();
		for (int day = 0; day < noExerciseDays.size(); day++)
			if (!restLocations.get(noExerciseDays.keyAt(day)))
				activeDaysReduced++;

		// Step per counted day, so the last day reaches max. With 30 days, 4 rest days, min 10 and
		// max 39 the step is 29/25 = 1.16, and day 5 gets (5-1-1)*1.16+10, truncated to 13.
		double difference = (min == max) ? 0 : ((double) (max - min) / (totalDays - activeDaysReduced - 1));
		int restCount = 0;
		int noExDayCount = 0;
		for (int day = 1; day <= totalDays; day++) {
			// Rest is checked first, so a rest day is 0 even for an exercise not scheduled that
			// day.
			if (restLocations.get(day)) {
				vals[day - 1] = 0;
				restCount++;
			} else if (noExerciseDays.get(day)) {
				vals[day - 1] = -1;
				noExDayCount++;
			} else {
				if (day == 1) {
					vals[day - 1] = min;
				} else if (day == totalDays) {
					vals[day - 1] = max;
				} else {
					vals[day - 1] = (int) ((day - (restCount + noExDayCount) - 1) * difference + min);
				}
			}
		}

		return vals;
	}
}
