/*
 * Drives the JSON, XML and SQL formatter screens. This file also holds the open and assertStatus
 * helpers that the other screen tests import. The JSON test enters its input by pasting from the
 * clipboard, then checks format, minify, copy, share and clear in order on the same activity. The
 * XML and SQL tests use the btn_process and btn_clear ids, which format and minify on those
 * screens.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static com.ralvono.ilyasapps.devtoolkit.Screens.click;
import static com.ralvono.ilyasapps.devtoolkit.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvono.ilyasapps.devtoolkit.activity.JsonFormatterActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.SqlFormatterActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.XmlFormatterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormatterToolsTest {

    /**
     * Builds the activity through Screens.open(type).get() and fails unless the action bar title
     * matches. Callers therefore get a created screen whose title has already been verified.
     */
    static <T extends Activity> T open(Class<T> type, String title) {
        T a = Screens.open(type).get();
        assertEquals(title, a.getActionBar().getTitle().toString());
        return a;
    }

    /**
     * The status must be visible and have exactly this text. color is a resource id, resolved
     * through getColor before comparing it with the current text color.
     */
    static void assertStatus(Activity a, int id, String expected, int color) {
        TextView status = a.findViewById(id);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(expected, status.getText().toString());
        assertEquals(a.getColor(color), status.getCurrentTextColor());
    }

    @Test
    public void jsonFormatMinifyCopyShareClear() {
        JsonFormatterActivity a = open(JsonFormatterActivity.class, "JSON Formatter");
        ClipboardManager cm = a.getSystemService(ClipboardManager.class);
        cm.setPrimaryClip(ClipData.newPlainText("t", "{\"a\": 1, \"b\": [true, null, {}], \"a\": \"\\u00e9\"}"));
        click(a, R.id.paste_btn);
        click(a, R.id.format_btn);
        // With the duplicate key, the later value "é" wins but the key keeps its first position.
        // The escape is decoded, and an empty object stays "{}" on one line.
        assertEquals("{\n  \"a\": \"é\",\n  \"b\": [\n    true,\n    null,\n    {}\n  ]\n}", text(a, R.id.result));
        // Column 33, counted from 1, is the opening quote of the second "a" on the single input
        // line.
        assertStatus(a, R.id.status_bar, "Valid JSON\n1 duplicate key(s); first \"a\" at line 1, column 33", R.color.green);
        click(a, R.id.minify_btn);
        assertEquals("{\"a\":\"é\",\"b\":[true,null,{}]}", text(a, R.id.result));

        click(a, R.id.copy_btn);
        assertEquals("{\"a\":\"é\",\"b\":[true,null,{}]}", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        // Share starts a chooser. The send intent inside it, under EXTRA_INTENT, must carry the
        // minified text.
        click(a, R.id.share_btn);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("{\"a\":\"é\",\"b\":[true,null,{}]}", send.getStringExtra(Intent.EXTRA_TEXT));

        click(a, R.id.clear_btn);
        // Joining the two texts checks that input and result are both empty in a single assertion.
        assertEquals("", text(a, R.id.input) + text(a, R.id.result));
        assertEquals(View.GONE, a.findViewById(R.id.status_bar).getVisibility());
    }

    @Test
    public void jsonErrorsClearOldOutput() {
        JsonFormatterActivity a = Screens.open(JsonFormatterActivity.class).get();
        // A valid format runs first so that the result holds text the following error must clear.
        a.input.setText("[1]");
        click(a, R.id.format_btn);
        a.input.setText("{\n  \"a\": [1, 2,]\n}");
        click(a, R.id.format_btn);
        assertEquals("", text(a, R.id.result));
        assertStatus(a, R.id.status_bar, "Invalid JSON: Trailing commas are not allowed at line 2, column 14", R.color.red);
        // Input made only of whitespace and newlines counts as empty.
        a.input.setText("  \n ");
        click(a, R.id.minify_btn);
        assertStatus(a, R.id.status_bar, "Please enter some JSON", R.color.red);
    }

    @Test
    public void xmlPrettyMinifyAndError() {
        XmlFormatterActivity a = open(XmlFormatterActivity.class, "XML Formatter");
        a.inputText.setText("<?xml version=\"1.0\"?><a x=\"1\"><b>t</b><c/></a>");
        click(a, R.id.btn_process);
        // The XML declaration is dropped. The output is trimmed before comparing, so trailing line
        // breaks are not checked.
        assertEquals("<a x=\"1\">\n  <b>t</b>\n  <c/>\n</a>", text(a, R.id.output_text).trim());
        assertStatus(a, R.id.status_text, "XML formatted", R.color.colorSuccess);
        // Already indented input, the screen's own output included, formats the same.
        for (int i = 0; i < 2; i++) {
            // The second pass feeds the screen's own output back in. It must come out identical,
            // so existing indentation is not added to again.
            a.inputText.setText(i == 0 ? "<a>\n  <b>x</b>\n</a>" : text(a, R.id.output_text));
            click(a, R.id.btn_process);
            assertEquals("<a>\n  <b>x</b>\n</a>", text(a, R.id.output_text).trim());
        }
        a.inputText.setText("<a>\n  <b> x </b>\n\t<c/>\n</a>");
        click(a, R.id.btn_clear);
        // Minifying removes whitespace-only text between tags but keeps " x " inside <b>.
        assertEquals("<a><b> x </b><c/></a>", text(a, R.id.output_text));
        a.inputText.setText("<a><b></a>");
        click(a, R.id.btn_process);
        assertEquals("", text(a, R.id.output_text));
        String status = text(a, R.id.status_text);
        // 13 is the length of "Invalid XML: ", so the check also requires some reason text after
        // the prefix.
        assertTrue(status, status.startsWith("Invalid XML: ") && status.length() > 13);
        a.inputText.setText(" ");
        click(a, R.id.btn_process);
        assertStatus(a, R.id.status_text, "Please enter some input", R.color.colorError);
    }

    @Test
    public void sqlFormatKeepsLiteralsAndMinify() {
        SqlFormatterActivity a = open(SqlFormatterActivity.class, "SQL Formatter");
        // Lowercase keywords, a backticked name, keywords inside quoted literals and runs of
        // spaces together test that only real keywords are changed.
        a.inputText.setText("select u.id, `order`   from users u left join orders o on o.uid = u.id\n"
                + "where u.name = 'it''s select and from' and u.tag = \"or\" or x in (1) order by u.id desc");
        click(a, R.id.btn_process);
        // Each main clause starts a new line, and AND/OR in the WHERE clause go on lines indented
        // by four spaces. The escaped '' quote and the words inside both literals come through
        // unchanged.
        assertEquals("SELECT u.id, `order`\nFROM users u\nLEFT JOIN orders o ON o.uid = u.id\n"
                + "WHERE u.name = 'it''s select and from'\n    AND u.tag = \"or\"\n    OR x IN (1)\n"
                + "ORDER BY u.id DESC", text(a, R.id.output_text));
        assertStatus(a, R.id.status_text, "SQL formatted", R.color.colorSuccess);
        a.inputText.setText("select *\n  from t ;\n\n select 'a   b' ;  ");
        click(a, R.id.btn_clear);
        // Newlines and runs of whitespace collapse to single spaces, the space before ';' is
        // removed, the ends are trimmed, and spaces inside the literal are kept.
        assertEquals("select * from t; select 'a   b';", text(a, R.id.output_text));
        assertStatus(a, R.id.status_text, "SQL minified", R.color.colorSuccess);
    }
}
