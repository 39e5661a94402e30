package com.syrotec.thirtydayfitchallenges;

/**
 * Forwards a row click with the values captured at bind time and false as the last argument to the
 * adapter's WorkoutListener.
 */
public class WorkoutItemClickListener implements android.view.View.OnClickListener {
	public final int position;
	public final int value;
	public final boolean isTimed;
	public final boolean isSecondary;
	public final WorkoutAdapter adapter;

	public WorkoutItemClickListener(final WorkoutAdapter adapter, final int position, final boolean isTimed, final int value, final boolean isSecondary) {
		this.adapter = adapter;
		this.position = position;
		this.isTimed = isTimed;
		this.value = value;
		this.isSecondary = isSecondary;
	}

	@Override
	public void onClick(final android.view.View view) {
		WorkoutAdapter.WorkoutListener listener = this.adapter.listener;
		final int position = this.position;
		final boolean isTimed = this.isTimed;
		final int value = this.value;
		final boolean isSecondary = this.isSecondary;

		listener.onItemClick(view, position, isTimed, value, isSecondary, false);
	}
}
