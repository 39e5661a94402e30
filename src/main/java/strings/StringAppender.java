/*
 * Appends two strings to the given builder and returns its whole content, including any earlier
 * text.
 */
package strings;

public class StringAppender {
    public static String append(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
