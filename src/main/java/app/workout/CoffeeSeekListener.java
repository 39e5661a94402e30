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
        int textRes;
        int imageRes;
        String price;
        switch (progress) {
            case 0:
                textRes = R.string.prompt_coffee00_Button_Buy;
                imageRes = R.drawable.coffee_00_year;
                price = MainActivity.coffee00Price;
                break;
            case 1:
                textRes = R.string.prompt_coffee01_Button_Buy;
                imageRes = R.drawable.coffee_01_bean;
                price = MainActivity.coffee01Price;
                break;
            case 2:
                textRes = R.string.prompt_coffee02_Button_Buy;
                imageRes = R.drawable.coffee_02_espresso;
                price = MainActivity.coffee02Price;
                break;
            case 3:
                textRes = R.string.prompt_coffee03_Button_Buy;
                imageRes = R.drawable.coffee_03_small;
                price = MainActivity.coffee03Price;
                break;
            case 4:
                textRes = R.string.prompt_coffee04_Button_Buy;
                imageRes = R.drawable.coffee_04_medium;
                price = MainActivity.coffee04Price;
                break;
            case 5:
                textRes = R.string.prompt_coffee05_Button_Buy;
                imageRes = R.drawable.coffee_05_large;
                price = MainActivity.coffee05Price;
                break;
            default:
                return;
        }
        MainActivity.pendingSku = "buy_developer_a_coffee_0" + progress;
        imageText.setText(textRes);
        imageText.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                activity.getResources().getDrawable(imageRes));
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
