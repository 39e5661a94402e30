package theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.syrotec.thirtydayfitchallenges.R;

/**
 * Turns the colour name stored in "pref_general_color" into the theme colour and the colour of
 * the text and icons drawn on it.
 */
public class PreferenceColorResolver {
    public final Context context;
    public final String colorName;

    // Name strings and colour resources in the same order; "Default" and unknown names use
    // colorPrimary.
    private static final int[] NAMES = {
            R.string.pref_color_Red, R.string.pref_color_DeepOrange, R.string.pref_color_Orange,
            R.string.pref_color_Amber, R.string.pref_color_Yellow, R.string.pref_color_Lime,
            R.string.pref_color_LightGreen, R.string.pref_color_Green, R.string.pref_color_Teal,
            R.string.pref_color_Turquoise, R.string.pref_color_Cyan, R.string.pref_color_Blue,
            R.string.pref_color_DarkBlue, R.string.pref_color_Purple, R.string.pref_color_Violet,
            R.string.pref_color_Magenta, R.string.pref_color_DeepPink, R.string.pref_color_Crimson,
            R.string.pref_color_Brown, R.string.pref_color_Gray, R.string.pref_color_Black,
            R.string.pref_color_White};
    private static final int[] COLORS = {
            R.color.tdfc_Red, R.color.tdfc_DeepOrange, R.color.tdfc_Orange,
            R.color.tdfc_Amber, R.color.tdfc_Yellow, R.color.tdfc_Lime,
            R.color.tdfc_LightGreen, R.color.tdfc_Green, R.color.tdfc_Teal,
            R.color.tdfc_Turquoise, R.color.tdfc_Cyan, R.color.tdfc_Blue,
            R.color.tdfc_DarkBlue, R.color.tdfc_Purple, R.color.tdfc_Violet,
            R.color.tdfc_Magenta, R.color.tdfc_DeepPink, R.color.tdfc_Crimson,
            R.color.tdfc_Brown, R.color.tdfc_Gray, R.color.tdfc_Black,
            R.color.tdfc_White};

    /**
     * [0] is the theme colour, [1] white on dark theme colours and black on light ones.
     */
    public int[] resolveColors() {
        int colorRes = R.color.colorPrimary;
        for (int i = 0; i < NAMES.length; i++) {
            if (context.getString(NAMES[i]).equals(colorName)) {
                colorRes = COLORS[i];
                break;
            }
        }
        int themeColor = context.getResources().getColor(colorRes);
        int textColor = ColorUtils.calculateLuminance(themeColor) > 0.5
                ? Color.BLACK
                : context.getResources().getColor(R.color.tdfc_White);
        return new int[]{themeColor, textColor};
    }

    public PreferenceColorResolver(Context context, String colorName, int mode) {
        this.context = context;
        this.colorName = colorName;
    }
}
