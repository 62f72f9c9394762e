/*
 * Runs a SQL tool screen built on the shared transform layout. onCreate binds the input, output
 * and status views. It gives each of six buttons its own listener, built with this activity and a
 * distinct integer code, and relabels the process and clear buttons. The static keyword table and
 * clause pattern are public data for other code to use. protectLiterals swaps every quoted string
 * or identifier for a numbered placeholder, and restoreLiterals puts them back, so the text in
 * between can be reworked without touching quoted content. Both calls must share one list.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.SqlFormatterClickListener;

import com.google.android.material.button.MaterialButton;
import com.ralvono.ilyasapps.devtoolkit.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SQL Formatter Activity - Format and beautify SQL queries
 */
public class SqlFormatterActivity extends BaseActivity {

    /**
     * These public view fields stay null until onCreate assigns them, so no code should use them
     * before the activity is created.
     */
    public EditText inputText;
    public TextView outputText;
    public TextView statusText;

    // SQL keywords
    public static final String[] KEYWORDS = {
        "SELECT", "FROM", "WHERE", "AND", "OR", "INSERT INTO", "VALUES",
        "UPDATE", "SET", "DELETE", "CREATE TABLE", "ALTER TABLE", "DROP TABLE",
        "JOIN", "LEFT JOIN", "RIGHT JOIN", "INNER JOIN", "OUTER JOIN",
        "FULL JOIN", "ON", "GROUP BY", "ORDER BY", "HAVING", "LIMIT",
        "OFFSET", "UNION", "UNION ALL", "AS", "DISTINCT", "CASE",
        "WHEN", "THEN", "ELSE", "END", "NOT", "IN", "EXISTS",
        "BETWEEN", "LIKE", "IS NULL", "IS NOT NULL", "ASC", "DESC",
        "INTO", "CREATE", "INDEX", "VIEW", "TRIGGER"
    };

    // Join and clause keywords
    public static final Pattern JOIN_PATTERN = Pattern.compile(
        "(?i)\\b(LEFT OUTER JOIN|RIGHT OUTER JOIN|FULL OUTER JOIN|" +
        "LEFT JOIN|RIGHT JOIN|INNER JOIN|OUTER JOIN|FULL JOIN|CROSS JOIN|" +
        "JOIN|SELECT|FROM|WHERE|AND|OR|GROUP BY|ORDER BY|" +
        "HAVING|LIMIT|UNION|SET|VALUES|INSERT INTO|UPDATE|DELETE)\\b"
    );

    // ── String / quoted-identifier protection ─────────────────────────────────
    // Matches SQL string literals ('...' with '' escaping), double-quoted
    // identifiers, and backtick-quoted identifiers.

    public static final Pattern LITERAL_PATTERN = Pattern.compile(
        "'(?:[^']|'')*'" +   // Single-quoted string (with '' escaping)
        "|\"(?:[^\"]|\"\")*\"" + // Double-quoted identifier
        "|`[^`]*`"           // Backtick-quoted identifier (MySQL)
    );

    /** Replaces string literals with PUA placeholders. Returns modified sql. */
    public static String protectLiterals(String sql, ArrayList<String> literals) {
        // The appendReplacement overload used below takes a StringBuffer, so a StringBuilder would
        // not compile here.
        StringBuffer sb = new StringBuffer();
        Matcher m = LITERAL_PATTERN.matcher(sql);
        // Matches are found left to right, so list order follows text order. For SELECT 'a', "b"
        // the list becomes 'a' then "b", and the text gets placeholders 0 and 1. A doubled quote
        // such as 'it''s' stays inside one literal. A quote with no closing partner is not matched
        // and is left in place.
        while (m.find()) {
            // The index is the list size minus one, so a list that already holds entries continues
            // numbering from its current size.
            literals.add(m.group());
            // quoteReplacement makes the placeholder count as plain text, not as a group
            // reference.
            m.appendReplacement(sb,
                    Matcher.quoteReplacement("\uE000" + (literals.size() - 1) + "\uE001"));
        }
        // Copies the text after the last match. Without it that tail would be lost, and input with
        // no literals would come back empty instead of unchanged.
        m.appendTail(sb);
        return sb.toString();
    }

    /** Restores literals from PUA placeholders created by {@link #protectLiterals}. */
    public static String restoreLiterals(String sql, ArrayList<String> literals) {
        for (int i = 0; i < literals.size(); i++) {
            // The closing marker keeps placeholder 1 from matching the start of placeholder 10. A
            // placeholder that was removed or split since protection is simply not restored.
            sql = sql.replace("\uE000" + i + "\uE001", literals.get(i));
        }
        return sql;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with other transform tools, which is why the format and minify
        // buttons are found under the generic process and clear ids.
        setContentView(R.layout.activity_transform);

        setActionBarTitle(getString(R.string.tool_sql_formatter));

        // Initialize views
        inputText  = findViewById(R.id.input_text);
        outputText = findViewById(R.id.output_text);
        statusText = findViewById(R.id.status_text);
        MaterialButton btnFormat  = findViewById(R.id.btn_process);
        // The button bound to the clear id becomes the minify button once its label is set below.
        MaterialButton btnMinify  = findViewById(R.id.btn_clear);
        // The four utility buttons get codes 2 to 5; format and minify get 0 and 1 further down.
        findViewById(R.id.btn_paste_input).setOnClickListener(new SqlFormatterClickListener(this, 2));
        findViewById(R.id.btn_clear_input).setOnClickListener(new SqlFormatterClickListener(this, 3));
        findViewById(R.id.btn_copy_output).setOnClickListener(new SqlFormatterClickListener(this, 4));
        findViewById(R.id.btn_share_result).setOnClickListener(new SqlFormatterClickListener(this, 5));

        // The format button reuses the json_format string for its label.
        btnFormat.setText(R.string.json_format);
        btnMinify.setText(R.string.minify);
        btnFormat.setOnClickListener(new SqlFormatterClickListener(this, 0));
        btnMinify.setOnClickListener(new SqlFormatterClickListener(this, 1));

        // Called last, once every view and listener is in place.
        requestAds(this);
    }

    /**
     * Makes the status line visible, sets its text, and colors it with the success or error color
     * resource depending on isSuccess.
     */
    public final void showStatus(String message, boolean isSuccess) {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(message);
        statusText.setTextColor(getResources().getColor(
            isSuccess ? R.color.colorSuccess : R.color.colorError));
    }
}
