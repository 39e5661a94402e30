/*
 * Close button of the terms popup: it finishes MainActivity and writes no preference, so
 * acceptance stays unrecorded.
 */
package workout;

import android.view.View;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class TermsCloseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View v) {
        // Declining the terms closes the app; the popup cannot be cancelled otherwise.
        activity.finish();
    }

    public TermsCloseClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
