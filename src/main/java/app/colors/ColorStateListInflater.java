/*
 * Builds a ColorStateList from selector XML: loadColorStateList moves to the root start tag, then
 * parseColorStateList turns each direct item child into one color and one state spec, kept in
 * document order. An item's color is its color attribute or, when that attribute references a
 * resource that is not a color int, the default color of the state list held in that resource,
 * loaded recursively. An alpha multiplier and an L* target may then adjust that color. Resource
 * lookups reuse one TypedValue per thread.
 */
package app.colors;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.lorsatix.screentranslation.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.compat.PlatformVersion;
import app.res.ColorStateAttrs;
import app.util.MathUtils;

public final class ColorStateListInflater {
    /**
     * One TypedValue per thread, reused by every item lookup so none allocates its own and
     * separate threads never share an instance.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * The parser must sit on a selector start tag or an XmlPullParserException is thrown; events
     * are consumed through the root's end tag. With a theme, theme attribute references in items
     * are resolved; with null, only plain resource values are read.
     */
    public static ColorStateList parseColorStateList(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        String name = xmlPullParser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items must be direct children of the root; deeper tags and non-item tags are skipped by
        // the depth and name checks below.
        int innerDepth = xmlPullParser.getDepth() + 1;
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;
        while (true) {
            int type = xmlPullParser.next();
            // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
            if (type == 1) {
                break;
            }
            int depth = xmlPullParser.getDepth();
            if (depth < innerDepth && type == 3) {
                break;
            }
            if (type == 2 && depth <= innerDepth && xmlPullParser.getName().equals("item")) {
                // Read below as: index 0 the color, 1 and 3 alpha multipliers, 2 and 4 L* targets.
                int[] itemAttrs = ColorStateAttrs.COLOR_STATE_LIST_ITEM;
                TypedArray array;
                if (theme == null) {
                    array = resources.obtainAttributes(attributeSet, itemAttrs);
                } else {
                    array = theme.obtainStyledAttributes(attributeSet, itemAttrs, 0, 0);
                }
                int resourceId = array.getResourceId(0, -1);
                int baseColor;
                resolveColor:
                {
                    if (resourceId != -1) {
                        ThreadLocal<TypedValue> cache = typedValueCache;
                        TypedValue value = cache.get();
                        if (value == null) {
                            value = new TypedValue();
                            cache.set(value);
                        }
                        resources.getValue(resourceId, value, true);
                        int valueType = value.type;
                        // a referenced resource that is not a plain color int may itself be a color state list
                        if (!(valueType >= 28 && valueType <= 31)) {
                            try (XmlResourceParser parser = resources.getXml(resourceId)) {
                                // try-with-resources closes the parser; any exception from the
                                // nested load falls through to getColor below, so one bad
                                // reference does not abort the whole list.
                                baseColor = loadColorStateList(resources, parser, theme).getDefaultColor();
                                break resolveColor;
                            } catch (Exception e) {
                                // fall back to the plain color attribute
                            }
                        }
                    }
                    baseColor = array.getColor(0, -65281);
                }
                float alphaMod;
                // Index 1 wins over index 3; with neither set, 1.0 leaves alpha unchanged.
                if (array.hasValue(1)) {
                    alphaMod = array.getFloat(1, 1.0F);
                } else if (array.hasValue(3)) {
                    alphaMod = array.getFloat(3, 1.0F);
                } else {
                    alphaMod = 1.0F;
                }
                float lStar;
                // Index 2 is read only where PlatformVersion.supportsLStar() holds; the -1 default
                // means no target was given.
                if (PlatformVersion.supportsLStar() && array.hasValue(2)) {
                    lStar = array.getFloat(2, -1.0F);
                } else {
                    lStar = array.getFloat(4, -1.0F);
                }
                array.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int stateCount = 0;
                // Every attribute other than color, the two alphas and R.attr.lStar is taken as a
                // state. A true value stores the attribute id and false stores its negation, which
                // ColorStateList reads as "state must be absent"; state_pressed="true"
                // state_enabled="false" gives {pressed, -enabled}.
                for (int index = 0; index < attributeCount; index++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(index);
                    if (attributeNameResource != android.R.attr.color && attributeNameResource != android.R.attr.alpha
                            && attributeNameResource != R.attr.alpha && attributeNameResource != R.attr.lStar) {
                        int nextCount = stateCount + 1;
                        if (!attributeSet.getAttributeBooleanValue(index, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        stateSpec[stateCount] = attributeNameResource;
                        stateCount = nextCount;
                    }
                }
                // stateSpec was sized as if every attribute were a state; trimming keeps
                // stateCount entries. A color-only item yields an empty spec, which matches any
                // state.
                int[] trimmedStateSpec = StateSet.trimStateSet(stateSpec, stateCount);
                // Only targets in [0, 100] count, so the -1 default turns the L* step off.
                boolean hasLStar = lStar >= 0.0F && lStar <= 100.0F;
                if (alphaMod != 1.0F || hasLStar) {
                    // Scales the base alpha and rounds to nearest: alpha 255 with alphaMod 0.5
                    // gives (int)(127.5 + 0.5) = 128; the clamp keeps multipliers above 1 or below
                    // 0 inside a byte.
                    int alpha = MathUtils.clamp((int) (Color.alpha(baseColor) * alphaMod + 0.5F), 0, 255);
                    applyLStar:
                    {
                        if (hasLStar) {
                            CamColor baseCam = CamColor.fromColor(baseColor);
                            float hue = baseCam.hue;
                            float highChroma = baseCam.chroma;
                            ViewingConditions conditions = ViewingConditions.DEFAULT;
                            // Chroma below 1, or a target rounding to 0 or 100, skips the search
                            // and uses colorFromLStar.
                            if (!(highChroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                                float clampedHue;
                                if (hue < 0.0F) {
                                    clampedHue = 0.0F;
                                } else {
                                    clampedHue = Math.min(360.0F, hue);
                                }
                                CamColor best = null;
                                boolean firstPass = true;
                                float lowChroma = 0.0F;
                                float midChroma = highChroma;
                                // search the chroma range for the most saturated color at the requested L*
                                while (Math.abs(lowChroma - highChroma) >= 0.4F) {
                                    float bestLDiff = 1000.0F;
                                    float bestDistance = 1000.0F;
                                    CamColor candidate = null;
                                    float lowJ = 0.0F;
                                    float highJ = 100.0F;
                                    // Inner search over J in [0, 100]: each probe renders a color
                                    // at the current chroma and hue, measures its L* and moves
                                    // lowJ or highJ until the bounds are within 0.01.
                                    while (Math.abs(lowJ - highJ) > 0.01F) {
                                        float midJ = ColorMath.mix(highJ, lowJ, 2.0F, lowJ);
                                        int color = CamColor.fromJch(midJ, midChroma, clampedHue).toColor(ViewingConditions.DEFAULT);
                                        float red = ColorSpaceUtils.linearize(Color.red(color));
                                        float green = ColorSpaceUtils.linearize(Color.green(color));
                                        float blue = ColorSpaceUtils.linearize(Color.blue(color));
                                        float[][] matrix = ColorSpaceUtils.RGB_TO_XYZ;
                                        float redPart = red * matrix[1][0];
                                        float redGreenPart = green * matrix[1][1] + redPart;
                                        float y = (blue * matrix[1][2] + redGreenPart) / 100.0F;
                                        float candidateLStar;
                                        // CIE L* from Y: at or below 0.008856 the linear branch
                                        // applies, else 116·cbrt(Y) − 16; for Y = 0.18, cbrt is
                                        // about 0.565 and L* about 49.5.
                                        if (y <= 0.008856452F) {
                                            candidateLStar = y * 903.2963F;
                                        } else {
                                            candidateLStar = (float) Math.cbrt(y) * 116.0F - 16.0F;
                                        }
                                        float lDiff = Math.abs(lStar - candidateLStar);
                                        // Only probes within 0.2 of the target are considered;
                                        // converted back, one is kept if its jStar/aStar/bStar
                                        // distance from the requested hue at the same J and
                                        // chroma, raised to 0.63 and times 1.41, is at most 1.
                                        if (lDiff < 0.2F) {
                                            CamColor exact = CamColor.fromColor(color);
                                            CamColor reference = CamColor.fromJch(exact.j, exact.chroma, clampedHue);
                                            float deltaJ = exact.jStar - reference.jStar;
                                            float deltaA = exact.aStar - reference.aStar;
                                            float deltaB = exact.bStar - reference.bStar;
                                            float distance = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)),
                                                    0.63) * 1.41);
                                            if (distance <= 1.0F) {
                                                candidate = exact;
                                                bestDistance = distance;
                                                bestLDiff = lDiff;
                                            }
                                        }
                                        if (bestLDiff == 0.0F && bestDistance == 0.0F) {
                                            break;
                                        }
                                        if (candidateLStar < lStar) {
                                            lowJ = midJ;
                                        } else {
                                            highJ = midJ;
                                        }
                                    }
                                    // A hit at the full base chroma is used at once; leaving
                                    // applyLStar still applies the alpha step below.
                                    if (firstPass) {
                                        if (candidate != null) {
                                            baseColor = candidate.toColor(conditions);
                                            break applyLStar;
                                        }
                                        midChroma = ColorMath.mix(highChroma, lowChroma, 2.0F, lowChroma);
                                        firstPass = false;
                                    } else {
                                        // A miss lowers the upper chroma bound and a hit becomes
                                        // best and raises the lower bound, so best ends as the
                                        // highest chroma tried that reached the target.
                                        if (candidate == null) {
                                            highChroma = midChroma;
                                        } else {
                                            best = candidate;
                                            lowChroma = midChroma;
                                        }
                                        midChroma = ColorMath.mix(highChroma, lowChroma, 2.0F, lowChroma);
                                    }
                                }
                                if (best != null) {
                                    baseColor = best.toColor(conditions);
                                } else {
                                    baseColor = ColorSpaceUtils.colorFromLStar(lStar);
                                }
                            } else {
                                baseColor = ColorSpaceUtils.colorFromLStar(lStar);
                            }
                        }
                    }
                    // Keeps the adjusted RGB and sets the computed alpha on top: RGB 0x336699 with
                    // alpha 128 gives 0x80336699.
                    baseColor = 0xffffff & baseColor | alpha << 24;
                }
                int newSize = listSize + 1;
                int length = colorList.length;
                int grownSize = 8;
                // Both arrays grow to 8 when they held 4 or fewer items, else to double; from the
                // initial 20, the first growth comes at the 21st item, to 40.
                if (newSize > length) {
                    int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                    System.arraycopy(colorList, 0, grownColors, 0, listSize);
                    colorList = grownColors;
                }
                colorList[listSize] = baseColor;
                Object[] specs;
                if (newSize > stateSpecList.length) {
                    // Array.newInstance with the int[] component type makes a real int[][], so the
                    // cast back below succeeds.
                    Class<?> componentType = stateSpecList.getClass().getComponentType();
                    if (listSize > 4) {
                        grownSize = listSize * 2;
                    }
                    specs = (Object[]) Array.newInstance(componentType, grownSize);
                    System.arraycopy(stateSpecList, 0, specs, 0, listSize);
                } else {
                    specs = stateSpecList;
                }
                specs[listSize] = trimmedStateSpec;
                stateSpecList = (int[][]) specs;
                listSize = newSize;
            }
        }
        // Copies to exact length, as ColorStateList uses both arrays whole; a selector with no
        // items yields two empty arrays.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }

    public static ColorStateList loadColorStateList(Resources resources, XmlPullParser xmlPullParser, Resources.Theme theme) throws IOException, XmlPullParserException {
        int next;
        // The set reads attributes of whichever tag the parser is on, so it still describes the
        // root once the loop below stops there.
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlPullParser);
        // Skips ahead to the first start tag; reaching END_DOCUMENT first throws.
        do {
            next = xmlPullParser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next == 2) {
            return parseColorStateList(resources, xmlPullParser, asAttributeSet, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }
}
