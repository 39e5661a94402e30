/*
 * Click listener that starts the pro purchase through the shared purchaseTrigger view; the
 * fragment argument is ignored.
 */
package com.syrotec.thirtydayfitchallenges;

import android.view.View;

public class ProButtonClickListener implements View.OnClickListener {

    public ProButtonClickListener(MainActivity.WorkoutFragment fragment)
    {

    }

    @Override
    public void onClick(View v) {
        // Sets the pending SKU before triggering purchaseTrigger's click.
        MainActivity.pendingSku = "pro_00";
        MainActivity.purchaseTrigger.performClick();
    }
}
