/*
 * Handles the HTML entity screen's buttons. Encode and decode read the input, write the converted
 * text to resultView and report through showStatus; every other action goes to the activity's
 * shared runTextAction. encode and decode are static and pure, so they work without an activity.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.HtmlEntityActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Click handler for HtmlEntityActivity: 0 encodes, 1 decodes, 2 clears, 3 pastes, 4 copies, and
 * any other value shares.
 */
public final class HtmlEntityClickListener implements View.OnClickListener {
    /**
     * Matches one entity including its semicolon: a name starting with a letter, # with up to
     * seven decimal digits, or #x with up to six hex digits. For example, &amp; and &#x41; match,
     * while &#; and a bare & do not.
     */
    public static final Pattern ENTITY = Pattern.compile("&([A-Za-z][A-Za-z0-9]*|#[0-9]{1,7}|#[xX][0-9a-fA-F]{1,6});");

    private final int action;
    private final HtmlEntityActivity activity;

    public HtmlEntityClickListener(HtmlEntityActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Replaces &, <, >, " and ' by their entities; every other character is kept.
     */
    public static String encode(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // The apostrophe becomes the numeric form, which unescapeHtml4 turns back in
                // decode.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Turns each named entity of HTML 4 and &apos;, and decimal or hex numeric entities, back into
     * characters through commons-text. Anything else, including a number that is no valid code
     * point, is kept as written.
     */
    public static String decode(String text) {
        Matcher m = ENTITY.matcher(text);
        StringBuilder sb = new StringBuilder(text.length());
        int last = 0;
        while (m.find()) {
            String value = m.group();
            try {
                // unescapeHtml4 handles HTML 4 names and numeric forms, and unescapeXml then
                // catches &apos;. Each call sees only one matched entity and its output is never
                // re-scanned, so &amp;lt; decodes to &lt;, not <.
                value = StringEscapeUtils.unescapeXml(StringEscapeUtils.unescapeHtml4(value));
            } catch (IllegalArgumentException ignored) {}
            sb.append(text, last, m.start()).append(value);
            last = m.end();
        }
        // The tail after the last match is appended; with no matches the whole text comes back
        // unchanged.
        return sb.append(text, last, text.length()).toString();
    }

    @Override
    public void onClick(View v) {
        HtmlEntityActivity a = this.activity;
        switch (action) {
            case 0: // encode
            case 1: { // decode
                String text = a.input.getText().toString();
                // Only truly empty text is rejected; whitespace-only input is still converted.
                if (text.isEmpty()) {
                    a.showStatus(a.getString(R.string.error_empty_input), false);
                    break;
                }
                a.resultView.setText(action == 0 ? encode(text) : decode(text));
                a.showStatus(a.getString(action == 0 ? R.string.encoded : R.string.decoded) + " ✓", true);
                break;
            }
            default: // clear, paste, copy or share
                a.runTextAction(action, a.input, a.resultView, a.statusView);
        }
    }
}
