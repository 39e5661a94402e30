/*
 * Shows a pressed highlight on the card, then posts a second runnable on the card's own queue that
 * clears the highlight 300 milliseconds later.
 */
package com.syrotec.thirtydayfitchallenges;

import androidx.cardview.widget.CardView;

public class WeightCardPressRunnable implements Runnable {

    public final MainActivity.WorkoutFragment owner;
    public final CardView card;

    public WeightCardPressRunnable(MainActivity.WorkoutFragment owner, CardView card)
    {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public void run() {
        // A short press shows that the weight card opens the weight manager; nothing is clicked.
        card.setPressed(true);
        card.postDelayed(new Runnable() {
            @Override
            public void run() {
                card.setPressed(false);
            }
        }, 300L);
    }
}
