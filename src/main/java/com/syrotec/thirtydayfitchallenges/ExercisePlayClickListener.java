package com.syrotec.thirtydayfitchallenges;

/**
 * Forwards play clicks with the bound position and exercise id to the adapter's
 * ExerciseClickListener.
 */
public class ExercisePlayClickListener implements android.view.View.OnClickListener {
	public final int position;
	public final int exerciseId;
	public final ExerciseAdapter adapter;

	public ExercisePlayClickListener(final ExerciseAdapter adapter, final int position, final int exerciseId) {
		this.adapter = adapter;
		this.position = position;
		this.exerciseId = exerciseId;
	}

	@Override
	public void onClick(final android.view.View view) {
		this.adapter.listener.onItemClick(view, this.position, this.exerciseId);
	}
}
