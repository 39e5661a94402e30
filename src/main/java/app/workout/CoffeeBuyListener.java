/*
 * Positive button of the coffee dialog: it closes the dialog, then starts the purchase of
 * whichever coffee SKU is pending.
 */
package app.workout;

import android.app.AlertDialog;
import android.view.View;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class CoffeeBuyListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // pendingSku holds the coffee chosen on the seek bar; purchaseTrigger's click handler buys it.
        MainActivity.purchaseTrigger.performClick();
    }

    /**
     * The dialog passed in must be the one this button belongs to, since onClick dismisses it.
     */
    public CoffeeBuyListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
