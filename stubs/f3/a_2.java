// Stand-in for the core span factories, on platform spans: 0 block quote, 1 code block, 2 code,
// 3 emphasis, 4 heading, 5 link, 6 list item, 7 strong emphasis, 8 thematic break.
package f3;

import android.graphics.Typeface;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import b4.h;
import b4.m_2;
import b4.q_2;
import b4.r_2;
import e3.f_2;
import render.RendererConfig;

public final class a_2 {
    private static final float[] HEADING_SIZES = {2f, 1.5f, 1.17f, 1f, .83f, .67f};

    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    // One span or an array of spans for the node's text.
    public Object a(RendererConfig config, q_2 node) {
        f_2 theme = config.theme;
        switch (kind) {
            case 0:
                return new QuoteSpan();
            case 1:
                return new Object[] {new TypefaceSpan("monospace"), new LeadingMarginSpan.Standard(theme.d)};
            case 2:
                return new Object[] {new TypefaceSpan("monospace"), new BackgroundColorSpan(0x33808080)};
            case 3:
                return new StyleSpan(Typeface.ITALIC);
            case 4:
                return new Object[] {new RelativeSizeSpan(HEADING_SIZES[((h) node).level - 1]), new StyleSpan(Typeface.BOLD)};
            case 5:
                // Clicks open the URL directly instead of going through the configured link
                // resolver.
                return new URLSpan(((m_2) node).destination);
            case 6:
                // Ordered items get only an indent and no drawn number, which the core renderer's
                // ordered-item span paints.
                return node.a instanceof r_2 ? new LeadingMarginSpan.Standard(theme.a) : new BulletSpan(theme.a / 2);
            case 7:
                return new StyleSpan(Typeface.BOLD);
            default:
                return (LineBackgroundSpan) (canvas, paint, left, right, top, baseline, bottom, text, start, end, line) ->
                        canvas.drawRect(left, (top + bottom - theme.f) / 2f, right, (top + bottom + theme.f) / 2f, paint);
        }
    }
}
