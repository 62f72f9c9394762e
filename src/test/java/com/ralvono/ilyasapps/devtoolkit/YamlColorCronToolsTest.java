/*
 * Drives the JSON↔YAML, colour converter and cron parser screens through their input views and
 * buttons, and checks the text, colours, clipboard and toast they produce. The colour screen
 * updates on every setText with no button, so each field is read right after it is set. The YAML
 * and cron screens act only on button clicks.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.activity.ColorConverterActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.CronParserActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.JsonYamlActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** JSON ↔ YAML, colour converter and cron parser screens. */
@RunWith(RobolectricTestRunner.class)
public class YamlColorCronToolsTest {

    @Test
    public void jsonToYamlAndBack() throws Exception {
        JsonYamlActivity a = Screens.open(JsonYamlActivity.class).get();
        String json = "{\"name\":\"app\",\"tags\":[\"a\",\"b\"],\"n\":1,\"none\":null,\"code\":\"007\",\"items\":[{\"k\":\"v\",\"x\":2}]}";
        a.input.setText(json);
        a.findViewById(R.id.format_btn).performClick();
        // The writer quotes the key n and the value 007 so that both keep their text when read
        // back.
        String yaml = "name: app\ntags:\n  - a\n  - b\n\"n\": 1\nnone: null\ncode: \"007\"\nitems:\n  - k: v\n    x: 2\n";
        assertEquals(yaml, a.resultView.getText().toString());
        assertEquals("Converted", a.statusView.getText().toString());

        a.input.setText(yaml);
        a.findViewById(R.id.minify_btn).performClick();
        // Compared through JSONObject so that spacing does not matter. Android's org.json keeps
        // insertion order, so the string must equal the original JSON.
        assertEquals(json, new JSONObject(a.resultView.getText().toString()).toString());
        // Empty containers, escapes and number-like text read back as the screen wrote them.
        json = "{\"roles\":[],\"a\":{},\"msg\":\"tab\\there\",\"n\":1.5,\"v\":\"7d\"}";
        a.input.setText(json);
        a.findViewById(R.id.format_btn).performClick();
        // The screen's own YAML output is fed back in, so writer and reader must agree on empty
        // containers, escapes and number-like text.
        a.input.setText(a.resultView.getText());
        a.findViewById(R.id.minify_btn).performClick();
        assertEquals(json, new JSONObject(a.resultView.getText().toString()).toString());
        // NaN stays a string, while 1e3 reads as the number 1000.
        a.input.setText("x: NaN\ny: 1e3\n");
        a.findViewById(R.id.minify_btn).performClick();
        assertEquals("{\"x\":\"NaN\",\"y\":1000}", new JSONObject(a.resultView.getText().toString()).toString());
        // YAML indented as a whole, with list items at their key's own indent.
        a.input.setText("  tags:\n  - a\n  - k: v\n    x: 2\n  c: 1\n");
        a.findViewById(R.id.minify_btn).performClick();
        assertEquals("{\"tags\":[\"a\",{\"k\":\"v\",\"x\":2}],\"c\":1}", new JSONObject(a.resultView.getText().toString()).toString());

        // A trailing comma is reported with its line and column, and the previous result is
        // cleared.
        a.input.setText("{\"a\": [1,]}");
        a.findViewById(R.id.format_btn).performClick();
        assertEquals("Invalid JSON: Trailing commas are not allowed at line 1, column 10", a.statusView.getText().toString());
        assertEquals("", a.resultView.getText().toString());
        // Input of only spaces counts as empty.
        a.input.setText(" ");
        a.findViewById(R.id.minify_btn).performClick();
        assertEquals("Please enter some input", a.statusView.getText().toString());
    }

    /**
     * Joins the three channel fields, the HSL text and the preview colour as ARGB hex; for example
     * opaque #FF5722 gives ffff5722.
     */
    private static String rgb(ColorConverterActivity a) {
        return a.redInput.getText() + " " + a.greenInput.getText() + " " + a.blueInput.getText() + " " + a.hslText.getText()
                + " " + Integer.toHexString(((ColorDrawable) a.colorPreview.getBackground()).getColor());
    }

    @Test
    public void colourHexRgbHslAndCopy() {
        ColorConverterActivity a = Screens.open(ColorConverterActivity.class).get();
        assertEquals("#FF5722", a.hexInput.getText().toString());
        // #FF5722 gives 255 87 34. Lightness is (255+34)/510, about 57%. Saturation is 100%
        // because min 34 and max 255 span the full range allowed at that lightness. Hue is
        // 60×(87−34)/(255−34), about 14.
        assertEquals("255 87 34 hsl(14, 100%, 57%) ffff5722", rgb(a));
        // Three hex digits expand to six, and the # is optional: 0f0 becomes 00FF00.
        a.hexInput.setText("0f0");
        assertEquals("0 255 0 hsl(120, 100%, 50%) ff00ff00", rgb(a));

        // 300 is outside 0-255, so the error is shown.
        a.redInput.setText("300");
        assertEquals("Invalid color value", a.errorView.getText().toString());
        // Fields are set one at a time and each change recomputes. Only after blue is set is the
        // colour FF00AA, with the error hidden.
        a.redInput.setText("255");
        a.greenInput.setText("0");
        a.blueInput.setText("170");
        assertEquals(View.GONE, a.errorView.getVisibility());
        assertEquals("#FF00AA", a.hexInput.getText().toString());
        assertEquals("255 0 170 hsl(320, 100%, 50%) ffff00aa", rgb(a));

        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        String copied = "";
        // Each button puts its own format on the clipboard, and all three share one toast text.
        for (int id : new int[] {R.id.hexCopyBtn, R.id.rgbCopyBtn, R.id.hslCopyBtn}) {
            a.findViewById(id).performClick();
            copied += clipboard.getPrimaryClip().getItemAt(0).getText() + ";";
        }
        assertEquals("#FF00AA;rgb(255, 0, 170);hsl(320, 100%, 50%);", copied);
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        // G is not a hex digit, so the error view comes back.
        a.hexInput.setText("#12345G");
        assertEquals(View.VISIBLE, a.errorView.getVisibility());
        assertEquals("Invalid hex color", a.errorView.getText().toString());
    }

    @Test
    public void cronDescriptionBreakdownAndBadField() {
        CronParserActivity a = Screens.open(CronParserActivity.class).get();
        View parse = a.findViewById(R.id.btnPrimary);
        // Five fields: the breakdown has one line per field from minute to day of week.
        a.cronInput.setText("*/5 * * * *");
        parse.performClick();
        assertEquals("Parsed successfully", a.resultText.getText().toString());
        assertEquals("Every 5 minutes\n\nMinute: Every 5 minutes\nHour: Every hour\nDay of month: Every day-of-month\n"
                + "Month: Every month\nDay of week: Every day-of-week", a.hintView.getText().toString());
        // Six fields make the first one seconds. Month names and day numbers 1-5 are spelled out.
        // Only the first 70 characters are compared.
        a.cronInput.setText("30 0 9 * JAN-MAR 1-5");
        parse.performClick();
        assertEquals("At 30, At 09:00, From JAN to MAR, From Monday to Friday\n\nSecond: At 30",
                a.hintView.getText().toString().substring(0, 70));

        a.cronInput.setText("0 25 * * *");
        parse.performClick();
        // The message names the field, the bad value and the allowed range, and the hint switches
        // to examples.
        assertEquals("Invalid cron expression: Hour \"25\" is invalid (allowed 0 to 23)", a.resultText.getText().toString());
        assertEquals("Examples:", a.hintView.getText().toString().substring(0, 9));
        // 7 is accepted as Sunday in day of week.
        a.cronInput.setText("0 9 * * 7");
        parse.performClick();
        assertEquals("Parsed successfully", a.resultText.getText().toString());
        assertEquals("At 09:00, At Sunday", a.hintView.getText().toString().substring(0, 19));
        // Four fields give the bare error with no field detail.
        a.cronInput.setText("* * * *");
        parse.performClick();
        assertEquals("Invalid cron expression", a.resultText.getText().toString());
        a.cronInput.setText("");
        parse.performClick();
        assertEquals("Please enter a cron expression", a.resultText.getText().toString());
    }
}
