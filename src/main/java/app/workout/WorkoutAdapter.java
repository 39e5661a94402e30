/*
 * Supplies a RecyclerView with one row per Exercise, showing its image and name, and highlights
 * the row whose index equals selectedIndex. The view context is captured in onCreateViewHolder and
 * read by onBindViewHolder, so binding depends on a holder having been created first. Binding
 * fills views only on large or extra-large screens in landscape; elsewhere rows keep their
 * inflated content. Row taps only log the adapter position.
 */
package app.workout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrotec.thirtydayfitchallenges.R;

public class WorkoutAdapter extends RecyclerView.Adapter<WorkoutAdapter.WorkoutViewHolder> {
    public Exercise[] items;
    /**
     * Starts at 0, so the first row is highlighted; onBindViewHolder reads it, so a change shows
     * only on rows that are bound again.
     */
    public int selectedIndex;
    public Context context;

    public static class WorkoutViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final ImageView imageView;
        public final TextView nameView;

        public WorkoutViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.relativeLayout_FragmentWorkoutTabletLeft);
            imageView = (ImageView) view.findViewById(R.id.imageView_FragmentWorkoutTabletLeft_Image);
            nameView = (TextView) view.findViewById(R.id.textView_FragmentWorkoutTabletLeft_Name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    Log.d("com.examplez.thirtydayfitchallenges".substring(13), "Element " + getAdapterPosition() + " clicked.");
                }
            });
        }
    }

    public WorkoutAdapter(Exercise[] items) {
        this.items = items;

        selectedIndex = 0;
    }

    @Override
    public WorkoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_workout__tablet_left, parent, false);

        // Stored for onBindViewHolder, which needs resources and the package name; the adapter has
        // no context until a holder has been created.
        context = parent.getContext();

        return new WorkoutViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WorkoutViewHolder holder, final int position) {
        // only bound on large or extra large screens in landscape
        if ((context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) && ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            // A flipHorizontal of 1 mirrors the image with scale -1, and any other value resets it
            // to 1; the reset matters because a recycled holder may still carry the mirror from a
            // previous row.
            if (items[position].flipHorizontal == 1) {holder.imageView.setScaleX(-1f);} else {holder.imageView.setScaleX(1f);}

            try {
                // The drawable is looked up by imageName at runtime, and getIdentifier returns 0
                // when no drawable has that name.
                com.bumptech.glide.Glide.with(context).load(context.getResources().getIdentifier(items[position].imageName, "drawable", context.getPackageName())).into(holder.imageView);
            } catch (OutOfMemoryError e) {
                holder.imageView.setImageDrawable(null);
                holder.imageView.setImageBitmap(null);
            }

            holder.nameView.setText(items[position].name);

            // The selected row gets full opacity and bold text, and the others get 40% opacity and
            // normal text; both branches set both values so recycled holders never keep stale
            // styling.
            if (selectedIndex == position) {
                holder.container.setAlpha(1.0f);
                holder.nameView.setTypeface(null, Typeface.BOLD);
            } else {
                holder.container.setAlpha(0.4f);
                holder.nameView.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
