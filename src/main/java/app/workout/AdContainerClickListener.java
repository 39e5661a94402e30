/*
 * Click handler for the ad container that starts the remove-ads purchase by reusing the purchase
 * trigger view's own click handler.
 */
package app.workout;

import android.view.View;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class AdContainerClickListener implements View.OnClickListener {
    /**
     * onClick works only through MainActivity's static fields.
     */
    public final MainActivity activity;

    @Override
    public void onClick(View v) {
        // Sets the pending SKU to remove_ads_00 before triggering purchaseTrigger's click handler.
        MainActivity.pendingSku = "remove_ads_00";
        MainActivity.purchaseTrigger.performClick();
    }

    public AdContainerClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
