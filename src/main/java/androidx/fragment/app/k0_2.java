/*
 * Holds three untyped values that the getters cast back: m reads p as a Long, while o reads q and
 * n reads r as Integers.
 */
package androidx.fragment.app;

/**
 * One weight entry: p the date in epoch milliseconds (Long), q the weight in pounds (Integer),
 * r the weight in kilograms (Integer).
 */
public class k0_2 {
    public Object p;
    public Object q;
    public Object r;

    public k0_2(int classId) {
        // The class id (10 weight entry, 7 trophy) picks nothing here: each holder has its own class.
    }

    public long m() {
        // Unboxing throws ClassCastException if p holds another type, and NullPointerException if
        // p was never set.
        return (Long) p;
    }

    // Pounds.
    public int o() {
        return (Integer) q;
    }

    // Kilograms.
    public int n() {
        return (Integer) r;
    }
}
