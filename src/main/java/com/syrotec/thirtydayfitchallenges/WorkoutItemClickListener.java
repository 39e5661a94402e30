package com.syrotec.thirtydayfitchallenges;

/**
 * Forwards a row click with the values captured at bind time and false as the last argument to the
 * adapter's WorkoutListener.
 */
public class WorkoutItemClickListener implements android.view.View.OnClickListener {
	public final int challengeId;
	public final int dayNumber;
	public final boolean isUnlocked;
	public final boolean isDayOff;
	public final WorkoutAdapter adapter;

	public WorkoutItemClickListener(final WorkoutAdapter adapter, final int challengeId, final boolean isUnlocked, final int dayNumber, final boolean isDayOff) {
		this.adapter = adapter;
		this.challengeId = challengeId;
		this.isUnlocked = isUnlocked;
		this.dayNumber = dayNumber;
		this.isDayOff = isDayOff;
	}

	@Override
	public void onClick(final android.view.View view) {
		this.adapter.listener.onItemClick(view, this.challengeId, this.isUnlocked, this.dayNumber, this.isDayOff, false);
	}
}
