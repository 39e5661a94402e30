package app.workout;

import android.content.DialogInterface;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        // On cancel, playButton.show() runs only when currentPage is 800 or 803.
        if (MainActivity.currentPage == 800 || MainActivity.currentPage == 803) {
            MainActivity.playButton.show();
        }
    }
}
