/*
 * Receives the result of an app update check. When an update is available, it shows a dialog whose
 * positive button opens the app's store listing. That button first tries the store app's market
 * URI and falls back to the web page. The negative button only closes the dialog.
 */
package update;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.syrotec.thirtydayfitchallenges.MainActivity;
import com.syrotec.thirtydayfitchallenges.R;

public class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Only an available update is offered; any other answer shows nothing.
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            return;
        }
        // The activity must still be alive here, because showing a dialog on a finished activity
        // fails.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.prompt_update_Message);
        builder.setPositiveButton(R.string.prompt_update_Button_Positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // One intent is reused for both attempts; only its data changes.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                try {
                    // Without a store app the market scheme fails and the web listing opens.
                    goToMarket.setData(Uri.parse("market://details?id=com.syrotec.thirtydayfitchallenges"));
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.syrotec.thirtydayfitchallenges"));
                    activity.startActivity(goToMarket);
                }
            }
        });
        // A null listener still dismisses the dialog when cancel is tapped.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    public UpdateInfoListener(MainActivity activity) {
        this.activity = activity;
    }
}
