/*
 * Keeps the coffee dialog in step with its seek bar. Each position from 0 to 5 selects one coffee
 * tier. It stores that tier's SKU in MainActivity.pendingSku for the buy button and updates the
 * heading text, its bottom image and the OK button's price label. The three arrays are parallel
 * and indexed by progress. Prices are read from MainActivity's static fields on every change.
 */
package app.workout;

import android.widget.SeekBar;
import android.widget.TextView;

import com.syrotec.thirtydayfitchallenges.MainActivity;
import com.syrotec.thirtydayfitchallenges.R;

public class CoffeeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public final TextView imageText;
    public final TextView okButton;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each tier 0 to 5 sets its SKU, its heading with its image and the OK text with its price.
        int[] texts = {R.string.prompt_coffee00_Button_Buy, R.string.prompt_coffee01_Button_Buy,
                R.string.prompt_coffee02_Button_Buy, R.string.prompt_coffee03_Button_Buy,
                R.string.prompt_coffee04_Button_Buy, R.string.prompt_coffee05_Button_Buy};
        int[] images = {R.drawable.coffee_00_year, R.drawable.coffee_01_bean, R.drawable.coffee_02_espresso,
                R.drawable.coffee_03_small, R.drawable.coffee_04_medium, R.drawable.coffee_05_large};
        String[] prices = {MainActivity.coffee00Price, MainActivity.coffee01Price, MainActivity.coffee02Price,
                MainActivity.coffee03Price, MainActivity.coffee04Price, MainActivity.coffee05Price};
        // A position outside the arrays leaves the SKU and the labels as they were, so a seek bar
        // with a max above 5 stops updating past 5.
        if (progress < 0 || progress >= texts.length) {
            return;
        }
        int textRes = texts[progress];
        int imageRes = images[progress];
        String price = prices[progress];
        // Progress 3 gives buy_developer_a_coffee_03. The single 0 prefix fits only one digit,
        // which the guard above ensures.
        MainActivity.pendingSku = "buy_developer_a_coffee_0" + progress;
        imageText.setText(textRes);
        // Only the bottom drawable is set; passing null clears the left, top and right ones.
        imageText.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                activity.getResources().getDrawable(imageRes));
        // With a positive-button text of Buy and a price of 1.99, the button reads "Buy 1.99".
        okButton.setText(activity.getString(R.string.prompt_coffee_Button_Positive)
                + " " + price);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public CoffeeSeekListener(MainActivity activity, TextView imageText, TextView okButton) {
        this.activity = activity;
        this.imageText = imageText;
        this.okButton = okButton;
    }
}
