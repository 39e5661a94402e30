/*
 * Binds an Exercise array to RecyclerView rows showing a preview image, the name, and the
 * dailyTexts entry at the same index. Previews load through Glide from a raw resource, a file
 * under videoDirectory, or a drawable. On every bind, the play and search buttons each get a new
 * listener holding the row position and exercise id, and both forward to the one
 * ExerciseClickListener passed to the constructor. context is captured in onCreateViewHolder and
 * must be set before any bind.
 */
package com.syrotec.thirtydayfitchallenges;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.workout.Exercise;

import java.io.File;

public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.ExerciseItemHolder> {

	public Context context;

	public Exercise[] exercises;
	/**
	 * Parallel to exercises: entry i is shown on row i, so it needs at least as many elements as
	 * exercises, or binding throws ArrayIndexOutOfBoundsException.
	 */
	public String[] dailyTexts;
	public ExerciseClickListener listener;
	/**
	 * When null, string concatenation turns the checked path into "null/" followed by the url.
	 */
	public String videoDirectory = null;

	public static interface ExerciseClickListener {
		/**
		 * position is the adapter row and exerciseId the Exercise id captured at bind time; view
		 * is the button that was tapped, which is the only way to tell play from search.
		 */
		void onItemClick(View v, int position, int exerciseId);
	}

	public static class ExerciseItemHolder extends RecyclerView.ViewHolder {
		public final ImageView image;
		public final TextView name;
		public final TextView daily;
		public final ImageButton playButton;
		public final ImageButton searchButton;

		public ExerciseItemHolder(View itemView) {
			super(itemView);
			this.image = itemView.findViewById(R.id.imageView_WorkoutInformationExerciseItem_Image);
			this.name = itemView.findViewById(R.id.textView_WorkoutInformationExerciseItem_Name);
			this.daily = itemView.findViewById(R.id.textView_WorkoutInformationExerciseItem_Daily);
			this.playButton = itemView.findViewById(R.id.imageButton_WorkoutInformationExerciseItem_Play);
			this.searchButton = itemView.findViewById(R.id.imageButton_WorkoutInformationExerciseItem_Search);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final android.view.View view) {
					android.util.Log.d("com.syrotec.thirtydayfitchallenges".substring(12), "Element " + getAdapterPosition() + " clicked.");
				}
			});
		}
	}

	@Override
	public ExerciseAdapter.ExerciseItemHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
		android.view.View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_information_exercise_item, parent, false);
		// Kept for onBindViewHolder, which needs it for Glide, resource lookups and the package
		// name.
		this.context = parent.getContext();
		return new ExerciseItemHolder(v);
	}

	public ExerciseAdapter(final Exercise[] workoutDayExercises, final String[] workoutDayExerciseDailyValues, final String exerciseVideoDirectory, ExerciseClickListener listener) {
		this.exercises = workoutDayExercises;
		this.dailyTexts = workoutDayExerciseDailyValues;
		this.listener = listener;
		this.videoDirectory = exerciseVideoDirectory;
	}

	@Override
	public void onBindViewHolder(final ExerciseAdapter.ExerciseItemHolder holder, final int position) {
		final int exerciseId = this.exercises[position].id;
		final String exerciseVideoBaseName = this.exercises[position].animationName;
		final String exerciseVideoFileName = this.exercises[position].url;
		final String exerciseImage = this.exercises[position].imageName;
		// flipHorizontal == 1 flips the preview horizontally.
		holder.image.setScaleX((this.exercises[position].flipHorizontal == 1) ? -1 : 1);
		// Preview source, in order: on API 28+, the raw resource "<base>_s55_r42", then
		// "<base>_s55_r83", then the url file inside videoDirectory; otherwise, and on older
		// versions, the drawable named imageName. getIdentifier returns 0 for a missing name,
		// which moves on to the next choice.
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && this.context.getResources().getIdentifier(exerciseVideoBaseName + "_s55_r42", "raw", this.context.getPackageName()) != 0)
				com.bumptech.glide.Glide.with(this.context).load(this.context.getResources().getIdentifier(exerciseVideoBaseName + "_s55_r42", "raw", this.context.getPackageName())).into(holder.image);
			else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && this.context.getResources().getIdentifier(exerciseVideoBaseName + "_s55_r83", "raw", this.context.getPackageName()) != 0)
				com.bumptech.glide.Glide.with(this.context).load(this.context.getResources().getIdentifier(exerciseVideoBaseName + "_s55_r83", "raw", this.context.getPackageName())).into(holder.image);
			else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && new File(this.videoDirectory + "/" + exerciseVideoFileName).exists())
				com.bumptech.glide.Glide.with(this.context).load("file://" + this.videoDirectory + "/" + exerciseVideoFileName).into(holder.image);
			else
				com.bumptech.glide.Glide.with(this.context).load(this.context.getResources().getIdentifier(exerciseImage, "drawable", this.context.getPackageName())).into(holder.image);
		} catch (OutOfMemoryError oome) {
			// Clearing both the drawable and the bitmap keeps a recycled holder from showing the
			// previous row's picture when loading runs out of memory.
			holder.image.setImageDrawable(null);
			holder.image.setImageBitmap(null);
		}
		holder.name.setText(this.exercises[position].name);
		holder.daily.setText(this.dailyTexts[position]);
		// Listeners are rebuilt on every bind, so a click reports the position and id of the
		// exercise last bound to this holder.
		holder.playButton.setOnClickListener(new com.syrotec.thirtydayfitchallenges.ExercisePlayClickListener(this, position, exerciseId));
		holder.searchButton.setOnClickListener(new com.syrotec.thirtydayfitchallenges.ExerciseSearchClickListener(this, position, exerciseId));
	}

	@Override
	public int getItemCount() {
		return this.exercises.length;
	}
}
