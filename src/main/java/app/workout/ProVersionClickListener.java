package app.workout;

import android.app.Dialog;
import android.view.View;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class ProVersionClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Sets the pending SKU to pro_00 before triggering purchaseTrigger's click handler.
        MainActivity.pendingSku = "pro_00";
        MainActivity.purchaseTrigger.performClick();
    }

    public ProVersionClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
