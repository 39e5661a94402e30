package app.workout;

import android.content.DialogInterface;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        // On cancel, editButton.show() runs only when activeChallengeIndex is 800 or 803.
        if (MainActivity.activeChallengeIndex == 800 || MainActivity.activeChallengeIndex == 803) {
            MainActivity.editButton.show();
        }
    }
}
