/*
 * On dialog dismissal, sets the held activity's requested orientation back to unspecified,
 * releasing any lock so the system chooses rotation again.
 */
package app.workout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

public class OrientationResetListener implements DialogInterface.OnDismissListener {
    public final Activity activity;

    public OrientationResetListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
