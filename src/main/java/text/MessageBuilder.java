/*
 * Appends four strings in order to the builder, which keeps them, and returns the builder's full
 * text.
 */
package text;

public class MessageBuilder {
    public static String append(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }
}
