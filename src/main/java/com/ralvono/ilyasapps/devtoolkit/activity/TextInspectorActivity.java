/*
 * Shows live counts of characters, words, lines and sentences for the input text, and offers
 * buttons that rewrite that text. onCreate attaches a text watcher built with this activity and
 * code 3. It wires the stats title row to code 0 and the seven processing buttons to codes 1 to 7,
 * then fills the counters once. updateStats recomputes all four counts from the current input each
 * time it runs and writes them into the four counter views.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import app.ads.ToolHelper;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.TextInspectorClickListener;
import app.ui.listeners.TextChangeListener;

import com.ralvono.ilyasapps.devtoolkit.R;

/**
 * Text Inspector Activity - Text analysis and processing tools
 */
public class TextInspectorActivity extends BaseActivity {

    public EditText inputText;
    public TextView charCountText;
    public TextView wordCountText;
    public TextView lineCountText;
    public TextView sentenceCountText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_inspector);

        setActionBarTitle(getString(R.string.tool_text_inspector));

        // Initialize views
        inputText         = findViewById(R.id.input_text);
        charCountText     = findViewById(R.id.char_count_text);
        wordCountText     = findViewById(R.id.word_count_text);
        lineCountText     = findViewById(R.id.line_count_text);
        sentenceCountText = findViewById(R.id.sentence_count_text);

        // ── Live stats as the user types ─────────────────────────────────────
        inputText.addTextChangedListener(new TextChangeListener(this, 3));

        // The title row shares the listener class with the processing buttons and takes code 0.
        findViewById(R.id.stats_title_row).setOnClickListener(new TextInspectorClickListener(this, 0));

        // ── Text processing ───────────────────────────────────────────────────
        findViewById(R.id.btn_title_case).setOnClickListener(new TextInspectorClickListener(this, 1));
        findViewById(R.id.btn_remove_spaces).setOnClickListener(new TextInspectorClickListener(this, 2));
        findViewById(R.id.btn_lowercase).setOnClickListener(new TextInspectorClickListener(this, 3));
        findViewById(R.id.btn_uppercase).setOnClickListener(new TextInspectorClickListener(this, 4));
        findViewById(R.id.btn_remove_empty_lines).setOnClickListener(new TextInspectorClickListener(this, 5));
        findViewById(R.id.btn_camel_case).setOnClickListener(new TextInspectorClickListener(this, 6));
        findViewById(R.id.btn_snake_case).setOnClickListener(new TextInspectorClickListener(this, 7));

        // Initial stats
        updateStats();

        requestAds(this);
    }

    public final void updateStats() {
        try {
            String text = inputText.getText().toString();

            // Character count
            int charCount = text.length();
            // Java length counts UTF-16 units, so a character outside the basic plane, such as
            // many emoji, counts as 2.
            charCountText.setText(String.valueOf(charCount));

            // Word count
            int wordCount = 0;
            // Blank text must count 0, because splitting an empty string still yields one empty
            // element. Trimming first stops leading spaces from making an empty first token, so "
            // hello  world " counts 2.
            if (!text.trim().isEmpty()) {
                String[] words = text.trim().split("\\s+");
                wordCount = words.length;
            }
            wordCountText.setText(String.valueOf(wordCount));

            // Line count
            int lineCount = 0;
            if (!text.isEmpty()) {
                // The -1 limit keeps trailing empty pieces, so "a\nb\n" counts 3 lines. Only \n
                // splits, so a \r stays part of its line. Empty text skips this step and counts 0
                // rather than 1.
                String[] lines = text.split("\n", -1);
                lineCount = lines.length;
            }
            lineCountText.setText(String.valueOf(lineCount));

            // Sentence count
            int sentenceCount = 0;
            if (!text.trim().isEmpty()) {
                // Split on runs of sentence-ending punctuation
                String[] sentences = text.trim().split("[.!?]+");
                for (String s : sentences) {
                    if (!s.trim().isEmpty()) sentenceCount++;
                }
            }
            sentenceCountText.setText(String.valueOf(sentenceCount));

        } catch (Exception e) {
            // A failure part way through leaves the counters set so far updated and the rest
            // showing their earlier values.
            ToolHelper.logException(e);
        }
    }
}
