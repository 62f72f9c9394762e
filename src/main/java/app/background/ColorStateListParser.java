/*
 * Reads the item children of a selector into parallel lists of state sets and colours, then builds
 * one ColorStateList. ColorStateList uses the first item whose states match, so the items keep
 * their XML order.
 */
package app.background;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Builds a ColorStateList from a &lt;selector&gt; whose start tag the parser is on. */
public final class ColorStateListParser {
    private static final int[] ITEM_ATTRS = {android.R.attr.color, android.R.attr.alpha};

    private ColorStateListParser() {}

    public static ColorStateList parse(Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        int innerDepth = parser.getDepth() + 1;
        ArrayList<int[]> states = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        int type;
        // The loop stops at the end of the document or at the selector's own end tag, which is the
        // first end tag whose depth falls below innerDepth.
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() >= innerDepth)) {
            // Only items exactly one level below the selector count. Deeper tags and other names
            // are skipped.
            if (type != XmlPullParser.START_TAG || parser.getDepth() > innerDepth || !"item".equals(parser.getName())) continue;
            // attrs is read at each item, so it must describe the parser's current tag.
            TypedArray a = ProviderSource.obtainAttributes(res, theme, attrs, ITEM_ATTRS);
            // A missing color gives Color.MAGENTA, and a missing alpha gives 1.
            int color = a.getColor(0, Color.MAGENTA);
            float alpha = a.getFloat(1, 1f);
            a.recycle();
            int[] set = new int[attrs.getAttributeCount()];
            int n = 0;
            for (int i = 0; i < set.length; i++) {
                int attr = attrs.getAttributeNameResource(i);
                if (attr != 0 && attr != ITEM_ATTRS[0] && attr != ITEM_ATTRS[1]) {
                    // Every other attribute with a resource id is a state. A true value stores it
                    // as is, and a false value stores it negated, meaning the state must be
                    // absent.
                    set[n++] = attrs.getAttributeBooleanValue(i, false) ? attr : -attr;
                }
            }
            states.add(Arrays.copyOf(set, n));
            // The item alpha scales the colour's own alpha. For example, 0x80FF0000 with alpha 0.5
            // gives 128 × 0.5 = 64, so the stored colour is 0x40FF0000.
            colors.add((color & 0xFFFFFF) | (Math.round(Color.alpha(color) * alpha) << 24));
        }
        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colorArray.length; i++) colorArray[i] = colors.get(i);
        return new ColorStateList(states.toArray(new int[0][]), colorArray);
    }
}
