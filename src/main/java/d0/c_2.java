package d0;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.syrotec.thirtydayfitchallenges.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Inflates a <selector> color state list. Each item's color can be scaled in alpha and moved to a
 * requested L* tone.
 */
public final class c_2 {
    /**
     * One TypedValue per thread is reused, so resolving item colors allocates nothing after the
     * first use.
     */
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
    /**
     * The parser must sit on the root start tag. Only "item" tags exactly one level below it are
     * read, and deeper tags are skipped.
     */
    public static ColorStateList b(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        final int innerDepth = parser.getDepth() + 1;
        // Starts with room for 20 items and grows as more are found.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[stateSpecList.length];
        int listSize = 0;
        int type;
        final String tagName = parser.getName();
        if (!tagName.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + tagName);
        }
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            final int depth = parser.getDepth();
            // An end tag above item depth closes the selector, so any trailing content is not
            // read.
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            }
            if (type != XmlPullParser.START_TAG || depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }
            TypedArray a;
            if (theme == null) {
                a = r.obtainAttributes(attrs, a0.c_2.a);
            } else {
                a = theme.obtainStyledAttributes(attrs, a0.c_2.a, 0, 0);
            }
            // -65281 is 0xFFFF00FF, opaque magenta, used when the item has no color.
            int baseColor = -65281;
            final int colorRes = a.getResourceId(0, -1);
            boolean isColorInt = false;
            if (colorRes != -1) {
                ThreadLocal<TypedValue> typedValueCache = c_2.a;
                TypedValue value = typedValueCache.get();
                if (value == null) {
                    value = new TypedValue();
                    typedValueCache.set(value);
                }
                r.getValue(colorRes, value, true);
                // Types 28..31 are plain color ints
                isColorInt = value.type >= 28 && value.type <= 31;
            }
            if (colorRes != -1 && !isColorInt) {
                // The referenced color is a color state list itself; use its default color.
                try {
                    // A color that refers to another state list is parsed recursively. If that
                    // fails, getColor is used instead.
                    baseColor = a(r, r.getXml(colorRes), theme).getDefaultColor();
                } catch (Exception e) {
                    baseColor = a.getColor(0, baseColor);
                }
            } else {
                baseColor = a.getColor(0, baseColor);
            }

            float alphaMod = 1.0f;
            // The attribute at index 1 takes precedence over index 3. The default of 1.0 leaves
            // alpha as it is.
            if (a.hasValue(1)) {
                alphaMod = a.getFloat(1, alphaMod);
            } else if (a.hasValue(3)) {
                alphaMod = a.getFloat(3, alphaMod);
            }

            // -1 means no L* was given. Any value outside 0..100 is ignored below.
            float lStar = i0.a_2.a() && a.hasValue(2)
                    ? a.getFloat(2, -1f) : a.getFloat(4, -1f);

            // Every attribute read happens before recycle(). The array must not be used after this
            // line.
            a.recycle();

            int numAttrs = attrs.getAttributeCount();
            int[] stateSpec = new int[numAttrs];
            int i = 0;
            // Every attribute other than color, alpha or lStar is a state. A false value stores
            // the negated id, meaning the state must be absent.
            for (int j = 0; j < numAttrs; j++) {
                final int stateResId = attrs.getAttributeNameResource(j);
                if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha
                        && stateResId != R.attr.alpha && stateResId != R.attr.lStar) {
                    if (attrs.getAttributeBooleanValue(j, false)) {
                        stateSpec[i] = stateResId;
                    } else {
                        stateSpec[i] = -stateResId;
                    }
                    i++;
                }
            }
            stateSpec = StateSet.trimStateSet(stateSpec, i);

            // Apply alpha modulation.
            final boolean hasLStar = lStar >= 0f && lStar <= 100f;
            // An item with no alpha or L* change keeps its color exactly as parsed.
            if (alphaMod != 1.0f || hasLStar) {
                int color = baseColor;
                // Example: alpha 255 with alphaMod 0.5 gives (int) (127.5 + 0.5) = 128.
                int alpha = h0.a_2.b((int) (Color.alpha(baseColor) * alphaMod + 0.5f), 0, 255);
                lStarSearch:
                if (hasLStar) {
                    // Search for a color with the requested L* that keeps the hue and as much chroma as possible.
                    a_2 cam = a_2.a(color);
                    float hue = cam.a;
                    float maxChroma = cam.b;
                    k_2 viewingConditions = k_2.k;
                    // Near-gray colors, or an L* that rounds to 0 or 100, skip the search and use
                    // b_2.a(lStar) directly.
                    if (!(maxChroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                        float targetHue;
                        if (hue < 0.0f) {
                            targetHue = 0.0f;
                        } else {
                            targetHue = Math.min(360.0f, hue);
                        }
                        float chroma = maxChroma;
                        a_2 bestCam = null;
                        boolean firstPass = true;
                        float lowChroma = 0.0f;
                        // Bisects chroma until the range is under 0.4. The first pass tries the
                        // full chroma of the original color.
                        while (Math.abs(lowChroma - maxChroma) >= 0.4f) {
                            float bestLStarDiff = 1000.0f;
                            float bestDistance = 1000.0f;
                            float lowTone = 0.0f;
                            float highTone = 100.0f;
                            a_2 toneCam = null;
                            // Binary search over the tone for the current chroma.
                            while (Math.abs(lowTone - highTone) > 0.01f) {
                                float midTone = (highTone - lowTone) / 2.0f + lowTone;
                                int candidate = a_2.b(midTone, chroma, targetHue).c(k_2.k);
                                float red = b_2.b(Color.red(candidate));
                                float green = b_2.b(Color.green(candidate));
                                float blue = b_2.b(Color.blue(candidate));
                                float[][] matrix = b_2.d;
                                float y = (blue * matrix[1][2] + (green * matrix[1][1] + red * matrix[1][0])) / 100.0f;
                                float candidateLStar;
                                // The CIE L* curve is linear below 0.008856 and cube-root above
                                // it. Example: Y = 1 gives 116 - 16 = 100.
                                if (y <= 0.008856452f) {
                                    candidateLStar = y * 903.2963f;
                                } else {
                                    candidateLStar = (float) Math.cbrt(y) * 116.0f - 16.0f;
                                }
                                float lStarDiff = Math.abs(lStar - candidateLStar);
                                // A candidate counts only if it is within 0.2 of the target L* and
                                // within 1.0 of the target hue.
                                if (lStarDiff < 0.2f) {
                                    a_2 candidateCam = a_2.a(candidate);
                                    a_2 targetCam = a_2.b(candidateCam.c, candidateCam.b, targetHue);
                                    float deltaJ = candidateCam.d - targetCam.d;
                                    float deltaA = candidateCam.e - targetCam.e;
                                    float deltaB = candidateCam.f - targetCam.f;
                                    float distance = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)),
                                            0.63) * 1.41);
                                    if (distance <= 1.0f) {
                                        bestDistance = distance;
                                        toneCam = candidateCam;
                                        bestLStarDiff = lStarDiff;
                                    }
                                }
                                // These limits reset to 1000 on each chroma pass, so an exact
                                // match ends the tone search early.
                                if (bestLStarDiff == 0.0f && bestDistance == 0.0f) {
                                    break;
                                }
                                if (candidateLStar < lStar) {
                                    lowTone = midTone;
                                } else {
                                    highTone = midTone;
                                }
                            }
                            // A match at full chroma is taken at once. Otherwise the search
                            // continues at half the chroma.
                            if (firstPass) {
                                if (toneCam != null) {
                                    color = toneCam.c(viewingConditions);
                                    break lStarSearch;
                                }
                                chroma = (maxChroma - lowChroma) / 2.0f + lowChroma;
                                firstPass = false;
                            } else {
                                // Without a match, the chroma's upper bound is lowered. With a
                                // match, the lower bound is raised and the match is kept.
                                if (toneCam == null) {
                                    maxChroma = chroma;
                                } else {
                                    bestCam = toneCam;
                                    lowChroma = chroma;
                                }
                                chroma = (maxChroma - lowChroma) / 2.0f + lowChroma;
                            }
                        }
                        if (bestCam != null) {
                            color = bestCam.c(viewingConditions);
                        } else {
                            color = b_2.a(lStar);
                        }
                    } else {
                        color = b_2.a(lStar);
                    }
                }
                // Alpha comes from the original color's alpha, not from the L* result. Only the
                // RGB bits are taken from color.
                baseColor = color & 0x00FFFFFF | (alpha << 24);
            }

            // Growth happens only past the initial 20 items. The 21st item, for example, grows the
            // arrays to 40 entries.
            int listSizeAlloc = listSize + 1;
            if (listSizeAlloc > colorList.length) {
                int[] tmp = new int[listSize <= 4 ? 8 : listSize * 2];
                System.arraycopy(colorList, 0, tmp, 0, listSize);
                colorList = tmp;
            }
            colorList[listSize] = baseColor;

            if (listSizeAlloc > stateSpecList.length) {
                int[][] tmp = new int[listSize <= 4 ? 8 : listSize * 2][];
                System.arraycopy(stateSpecList, 0, tmp, 0, listSize);
                stateSpecList = tmp;
            }
            stateSpecList[listSize] = stateSpec;
            listSize = listSizeAlloc;
        }

        // The arrays are trimmed to exactly listSize entries so that ColorStateList receives no
        // empty slots.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);

        return new ColorStateList(stateSpecs, colors);
    }
    public static ColorStateList a(Resources r, XmlPullParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        final AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        // Anything before the first start tag is skipped. A document without one is rejected.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            // Skip everything before the first start tag.
        }

        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        return b(r, parser, attrs, theme);
    }

}
