package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.JsonYamlClickListener;

import com.google.android.material.button.MaterialButton;
import com.ralvono.ilyasapps.devtoolkit.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Compact YAML subset parser: block mappings, block lists and scalars
 * (strings, numbers, booleans, null), with nesting driven by indentation.
 */
public class JsonYamlActivity extends BaseActivity {

    public EditText input;
    public TextView resultView;
    public TextView statusView;

    /**
     * Counts leading spaces only. A tab stops the count, so a tab-indented line has indent 0, and
     * so does an empty string.
     */
    public static int countIndent(String line) {
        int count = 0;
        for (char c : line.toCharArray()) {
            if (c == ' ') count++;
            else break;
        }
        return count;
    }

    public static Object parseYaml(String yaml) throws JSONException {
        // The split is on "\n" only. A trailing "\r" from CRLF input is dropped by the trim calls
        // that follow.
        String[] allLines = yaml.split("\n");
        ArrayList<String> lines = new ArrayList<>();
        for (String l : allLines) {
            // This drops blank lines and lines whose first non-space character is '#'. A '#' after
            // a value stays part of that value.
            if (!l.trim().isEmpty() && !l.trim().startsWith("#")) lines.add(l);
        }
        // Input with no content lines becomes an empty object, not null.
        if (lines.isEmpty()) return new JSONObject();
        String first = lines.get(0).trim();
        // The first line's indent is the top level, so text indented as a whole parses the same.
        if (first.startsWith("- ") || first.equals("-")) {
            return parseList(lines, countIndent(lines.get(0)));
        }
        return parseMap(lines, countIndent(lines.get(0)));
    }

    /**
     * Reads items at or deeper than indent and stops at the first less-indented line. Lines that
     * do not start with "- " are skipped, not consumed as item content.
     */
    public static JSONArray parseList(ArrayList<String> lines, int indent) throws JSONException {
        JSONArray arr = new JSONArray();
        int i = 0;
        while (i < lines.size()) {
            String line = lines.get(i);
            int lineIndent = countIndent(line);
            if (lineIndent < indent) break;
            String trimmed = line.trim();
            if (!trimmed.startsWith("- ") && !trimmed.equals("-")) { i++; continue; }

            String itemContent = trimmed.substring(1).trim();
            // A bare "-" takes the following lines deeper than the list indent as a nested list
            // when they start with "- ", else as a nested map. If there are none, the item is dropped.
            if (itemContent.isEmpty()) {
                ArrayList<String> childLines = new ArrayList<>();
                i++;
                while (i < lines.size() && countIndent(lines.get(i)) > indent) {
                    childLines.add(lines.get(i));
                    i++;
                }
                String childFirst = childLines.isEmpty() ? "" : childLines.get(0).trim();
                if (childFirst.startsWith("- ") || childFirst.equals("-")) arr.put(parseList(childLines, countIndent(childLines.get(0))));
                else if (!childLines.isEmpty()) arr.put(parseMap(childLines, countIndent(childLines.get(0))));
            } else if (itemContent.contains(":")) {
                // Re-indent the inline "key: value" so it parses as the first entry of a nested map
                ArrayList<String> childLines = new ArrayList<>();
                String fakeFirst = "";
                // Example: "  - name: a" has lineIndent 2 and becomes "    name: a" at indent 4. A
                // following "    age: 3" then joins the same map.
                for (int k = 0; k < lineIndent + 2; k++) fakeFirst += " ";
                childLines.add(fakeFirst + itemContent);
                i++;
                while (i < lines.size() && countIndent(lines.get(i)) > indent) {
                    childLines.add(lines.get(i));
                    i++;
                }
                arr.put(parseMap(childLines, lineIndent + 2));
            } else {
                // Only items with no ':' at all reach this branch. "- a:b" takes the map branch
                // above instead.
                arr.put(parseScalar(itemContent));
                i++;
            }
        }
        return arr;
    }

    /**
     * Only lines exactly at indent become keys. Deeper lines not taken by a child block are
     * skipped, lines without ':' are skipped, and a shallower line ends the map.
     */
    public static JSONObject parseMap(ArrayList<String> lines, int indent) throws JSONException {
        JSONObject obj = new JSONObject();
        int i = 0;
        while (i < lines.size()) {
            String line = lines.get(i);
            int lineIndent = countIndent(line);
            if (lineIndent < indent) break;
            if (lineIndent > indent) { i++; continue; }

            String trimmed = line.trim();
            int colonIdx = trimmed.indexOf(':');
            if (colonIdx == -1) { i++; continue; }
            String key = trimmed.substring(0, colonIdx).trim();
            if (key.startsWith("\"") && key.endsWith("\"")) key = key.substring(1, key.length() - 1);
            String valuePart = trimmed.substring(colonIdx + 1).trim();

            // An empty value opens a nested block, a list if its first line starts with "- ", or
            // null when nothing deeper follows. List items may also stand at the key's own indent.
            if (valuePart.isEmpty()) {
                ArrayList<String> childLines = new ArrayList<>();
                i++;
                while (i < lines.size() && (countIndent(lines.get(i)) > indent
                        || countIndent(lines.get(i)) == indent
                        && (lines.get(i).trim().startsWith("- ") || lines.get(i).trim().equals("-")))) {
                    childLines.add(lines.get(i));
                    i++;
                }
                if (!childLines.isEmpty()) {
                    String childFirst = childLines.get(0).trim();
                    int childIndentVal = countIndent(childLines.get(0));
                    if (childFirst.startsWith("- ") || childFirst.equals("-")) {
                        obj.put(key, parseList(childLines, childIndentVal));
                    } else {
                        obj.put(key, parseMap(childLines, childIndentVal));
                    }
                } else {
                    obj.put(key, JSONObject.NULL);
                }
            } else {
                // A repeated key replaces the earlier value through JSONObject.put, so the last
                // one wins.
                obj.put(key, parseScalar(valuePart));
                i++;
            }
        }
        return obj;
    }

    /**
     * The order matters: exact lowercase null, ~, true and false first, then [] and {} as an empty
     * array and object, then quoted text (double-quoted text unescaped as the JSON-style escapes
     * YamlWriter writes, single-quoted text as written), then plain numbers only (sign, digits,
     * point, exponent) as Long, else Double. "007" becomes 7 and "1.5" becomes a Double; "7d" and
     * "NaN" stay text. A number past the Long range falls through to Double.
     */
    public static Object parseScalar(String s) throws JSONException {
        if (s.equals("null") || s.equals("~")) return JSONObject.NULL;
        if (s.equals("true")) return Boolean.TRUE;
        if (s.equals("false")) return Boolean.FALSE;
        if (s.equals("[]")) return new JSONArray();
        if (s.equals("{}")) return new JSONObject();
        if (s.startsWith("\"") && s.endsWith("\"")) return new JSONTokener(s).nextValue();
        if (s.startsWith("'") && s.endsWith("'")) {
            return s.substring(1, s.length() - 1);
        }
        if (!s.matches("[-+]?([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][-+]?[0-9]+)?")) return s;
        try { return Long.parseLong(s); } catch (NumberFormatException ignored) {}
        try { return Double.parseDouble(s); } catch (NumberFormatException ignored) {}
        return s;
    }

    public final void showStatus(String msg, boolean success) {
        statusView.setVisibility(android.view.View.VISIBLE);
        statusView.setText(msg);
        statusView.setTextColor(getResources().getColor(success ? R.color.green : R.color.red));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_formatter);
        setActionBarTitle(getString(R.string.json_yaml_title));

        input = findViewById(R.id.input);
        resultView = findViewById(R.id.result);
        statusView = findViewById(R.id.status_bar);

        MaterialButton jsonToYamlBtn = findViewById(R.id.format_btn);
        MaterialButton yamlToJsonBtn = findViewById(R.id.minify_btn);
        jsonToYamlBtn.setText(R.string.json_to_yaml);
        yamlToJsonBtn.setText(R.string.yaml_to_json);

        jsonToYamlBtn.setOnClickListener(new JsonYamlClickListener(this, 0));
        yamlToJsonBtn.setOnClickListener(new JsonYamlClickListener(this, 1));
        findViewById(R.id.clear_btn).setOnClickListener(new JsonYamlClickListener(this, 2));
        findViewById(R.id.paste_btn).setOnClickListener(new JsonYamlClickListener(this, 3));
        findViewById(R.id.copy_btn).setOnClickListener(new JsonYamlClickListener(this, 4));
        findViewById(R.id.share_btn).setOnClickListener(new JsonYamlClickListener(this, 5));

        requestAds(this);
    }
}
