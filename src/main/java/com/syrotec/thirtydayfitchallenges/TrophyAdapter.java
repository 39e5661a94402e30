package com.syrotec.thirtydayfitchallenges;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import model.Trophy;

/**
 * Binds the trophy array to cards. The array is kept by reference, so changes to it show up on the
 * next bind.
 */
public class TrophyAdapter extends RecyclerView.e_2 {
    public Trophy[] trophies;
    public TrophyListener listener;
    public Context context;

    public TrophyAdapter(Trophy[] trophies, TrophyListener listener) {
        this.trophies = trophies;
        this.listener = listener;
        }

    @Override
    public TrophyViewHolder f(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_trophy_item, parent, false);
        // The bind step loads images with this context, so it relies on a view having been
        // inflated first.
        context = parent.getContext();
        return new TrophyViewHolder(view);
        }

    @Override
    public void e(RecyclerView.a0_2 viewHolder, int position) {
        TrophyViewHolder holder = (TrophyViewHolder) viewHolder;
        Trophy item = trophies[position];
        holder.title.setText((String) item.title);
        try {
            // Unboxing a null unlocked or iconRes throws NullPointerException, and only
            // OutOfMemoryError is caught here.
            if ((Boolean) item.unlocked)
            {
                com.bumptech.glide.b_2.d(context).l((Integer) item.iconRes).v(holder.icon);
                holder.icon.setAlpha(1.0f);
            }
            else
            {
                com.bumptech.glide.b_2.d(context).l(R.drawable.trophy_locked).v(holder.icon);
                // Locked trophies share one locked image, dimmed to 40% opacity.
                holder.icon.setAlpha(0.4f);
            }
        }catch (OutOfMemoryError e) {
            // Clears the icon so a recycled holder does not keep the previous trophy's image.
            holder.icon.setImageDrawable(null);
            holder.icon.setImageBitmap(null);
        }

        if(Build.VERSION.SDK_INT >= 22) {
            StateListAnimator sla = AnimatorInflater.loadStateListAnimator(context, R.drawable.lift_on_touch);
            holder.card.setStateListAnimator(sla);
        }

        // A new listener is created on each bind, so a recycled card always opens the trophy it
        // now shows.
        holder.card.setOnClickListener(new TrophyItemClickListener(this, item));
        }

    public static class TrophyViewHolder extends RecyclerView.a0_2 {
        public final CardView card;
        public final TextView title;
        public final ImageView icon;

        public TrophyViewHolder(View v) {
            super(v);
            card = v.findViewById(R.id.cardView_WorkoutTrophy);
            title = v.findViewById(R.id.textView_WorkoutTrophy);
            icon = v.findViewById(R.id.imageView_WorkoutTrophy);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // substring(13) removes "com.syrotec.", so the log tag is
                    // "thirtydayfitchallenges".
                    Log.d("com.syrotec.thirtydayfitchallenges".substring(13), "Element " + g() + " clicked.");
                }
            });
            }
        }

    public interface TrophyListener {
    }

    @Override
    public int a() {
        return trophies.length;
        }
}
