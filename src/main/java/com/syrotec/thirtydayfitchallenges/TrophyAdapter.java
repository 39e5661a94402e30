/*
 * RecyclerView adapter that shows a fixed array of TrophyEntry items as cards, each with a title
 * and an icon. When an entry's fourth value is true, binding shows its own image at full opacity;
 * otherwise it shows a locked image at 40% opacity. Each card also gets a TrophyItemClickListener
 * that carries the entry. The Context used for Glide and the touch animator is stored in
 * onCreateViewHolder, so binding relies on at least one holder having been created first.
 */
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

import trophy.TrophyEntry;

public class TrophyAdapter extends RecyclerView.Adapter {
    /**
     * Read by position in onBindViewHolder; its length is the item count.
     */
    public TrophyEntry[] trophies;
    /**
     * Not called here; TrophyItemClickListener casts it to the workout fragment's handler to open
     * the popup.
     */
    public TrophyListener listener;
    public Context context;

    public TrophyAdapter(TrophyEntry[] trophies, TrophyListener listener) {
        this.trophies = trophies;
        this.listener = listener;
        }

    @Override
    public TrophyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_trophy_item, parent, false);
        // Kept for onBindViewHolder, which needs it for Glide and the animator; each new holder
        // overwrites it.
        context = parent.getContext();
        return new TrophyViewHolder(view);
        }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrophyViewHolder holder = (TrophyViewHolder) viewHolder;
        TrophyEntry item = trophies[position];
        // The entry's first value must be a String title; third must be an Integer drawable id and
        // fourth a Boolean unlocked flag.
        holder.title.setText((String) item.first);
        try {
            // Unboxing a null fourth (unlocked) or third (image) throws NullPointerException, and only
            // OutOfMemoryError is caught here.
            if ((Boolean) item.fourth)
            {
                com.bumptech.glide.Glide.with(context).load((Integer) item.third).into(holder.icon);
                holder.icon.setAlpha(1.0f);
            }
            else
            {
                com.bumptech.glide.Glide.with(context).load(R.drawable.trophy_locked).into(holder.icon);
                holder.icon.setAlpha(0.4f);
            }
        }catch (OutOfMemoryError e) {
            // On OutOfMemoryError the icon is cleared, so a recycled row does not keep another
            // trophy's image.
            holder.icon.setImageDrawable(null);
            holder.icon.setImageBitmap(null);
        }

        // The lift-on-touch animator is only applied on API 22 and above; older devices get the
        // card without it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            StateListAnimator sla = AnimatorInflater.loadStateListAnimator(context, R.drawable.lift_on_touch);
            holder.card.setStateListAnimator(sla);
        }

        // A new listener is made on every bind, so each card carries the entry now at its
        // position.
        holder.card.setOnClickListener(new TrophyItemClickListener(this, item));
        }

    public static class TrophyViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final TextView title;
        public final ImageView icon;

        public TrophyViewHolder(View v) {
            super(v);
            card = v.findViewById(R.id.cardView_WorkoutTrophy);
            title = v.findViewById(R.id.textView_WorkoutTrophy);
            icon = v.findViewById(R.id.imageView_WorkoutTrophy);

            // Only logs the position; trophy clicks are handled by the card listener set in
            // onBindViewHolder.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // substring(12) removes "com.syrotec.", so the log tag is
                    // "thirtydayfitchallenges".
                    Log.d("com.syrotec.thirtydayfitchallenges".substring(12), "Element " + getAdapterPosition() + " clicked.");
                }
            });
            }
        }

    /**
     * Has no methods; TrophyItemClickListener casts an instance to the workout fragment's click
     * handler.
     */
    public interface TrophyListener {
    }

    @Override
    public int getItemCount() {
        return trophies.length;
        }
}
