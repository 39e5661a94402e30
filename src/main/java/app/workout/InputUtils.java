/*
 * Parses a text field's content as an int; blank or non-numeric text throws NumberFormatException.
 */
package app.workout;

import com.google.android.material.textfield.TextInputLayout;

public final class InputUtils {
    public static int parseIntField(TextInputLayout field) {
        String s = field.getEditText().getText().toString();
        return Integer.parseInt(s);
    }
}
