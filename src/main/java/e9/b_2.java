/*
 * Scales a ratio and guards against division by zero.
 */
package e9;

public class b_2 {
    // part of total, scaled: a(10, 30, 100.0) gives 33.33. A total of 0 gives 0.
    public static double a(int part, int total, double scale) {
        if (total == 0) {
            return 0.0;
        }
        // part * scale is a double, so this is not integer division.
        return part * scale / total;
    }
}
