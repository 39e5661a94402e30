/*
 * Click listener that dismisses the AlertDialog it was built with; the owner argument is accepted
 * but never stored.
 */
package com.syrotec.thirtydayfitchallenges;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogClickListener(Object owner, AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
