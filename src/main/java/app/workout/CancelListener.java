package app.workout;

import android.content.DialogInterface;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        // On cancel, editButton.p() runs only when activeChallengeIndex is 800 or 803.
        if (MainActivity.activeChallengeIndex == 800 || MainActivity.activeChallengeIndex == 803) {
            MainActivity.editButton.p();
        }
    }
}
