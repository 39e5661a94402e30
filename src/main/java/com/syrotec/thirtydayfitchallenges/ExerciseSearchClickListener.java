package com.syrotec.thirtydayfitchallenges;

/**
 * Search clicks go through the same ExerciseClickListener.onItemClick as play clicks, so the
 * callback can tell them apart only by the clicked view.
 */
public class ExerciseSearchClickListener implements android.view.View.OnClickListener {
	public final int position;
	public final int exerciseId;
	public final ExerciseAdapter adapter;

	public ExerciseSearchClickListener(final ExerciseAdapter adapter, final int position, final int exerciseId) {
		this.adapter = adapter;
		this.position = position;
		this.exerciseId = exerciseId;
	}

	@Override
	public void onClick(final android.view.View view) {
		this.adapter.listener.onItemClick(view, this.position, this.exerciseId);
	}
}
