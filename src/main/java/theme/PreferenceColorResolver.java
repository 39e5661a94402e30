/*
 * Turns a colour name into a pair of colours. It looks up a tdfc_ colour resource by name at
 * runtime, falls back to colorPrimary, and picks a contrasting text colour from the luminance of
 * the theme colour.
 */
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

    /**
     * [0] is the theme colour, [1] white on dark theme colours and black on light ones.
     */
    public int[] resolveColors() {
        // The stored names are the colour names of the tdfc_<Name> colours; "Default" and unknown
        // names use colorPrimary.
        int colorRes = context.getResources().getIdentifier("tdfc_" + colorName, "color", context.getPackageName());
        // getIdentifier returns 0 when no resource has that name.
        if (colorRes == 0) {
            colorRes = R.color.colorPrimary;
        }
        int themeColor = context.getResources().getColor(colorRes);
        // Pure white has luminance 1.0, above 0.5, so its text is black; pure black has luminance
        // 0 and gets tdfc_White.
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
