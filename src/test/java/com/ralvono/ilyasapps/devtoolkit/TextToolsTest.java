/*
 * Tests the regex tester, text diff and text inspector screens by setting their input views
 * directly and reading their output views and spans. The regex screen matches off the main thread,
 * so match() advances the clock, waits for the task and idles the looper before reading the
 * result. The diff and inspector screens work synchronously on click or text change.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvono.ilyasapps.devtoolkit.activity.RegexTesterActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.TextDiffActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.TextInspectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Regex tester, text diff and text inspector screens. */
@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {

    // The 300 ms debounce, the match on the worker thread, then its result on the main thread.
    private static String match(RegexTesterActivity a, String pattern, String text) throws Exception {
        a.patternInput.setText(pattern);
        a.testInput.setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Blocks until the worker's match task is done, so the result it posts is queued before
        // the looper is idled.
        a.matchTask.get();
        ShadowLooper.idleMainLooper();
        return a.resultText.getText().toString();
    }

    @Test
    public void regexLiveMatchesGroupsFlagsErrorsTimeout() throws Exception {
        RegexTesterActivity a = Screens.open(RegexTesterActivity.class).get();
        // Case-sensitive matching skips B2, so two matches remain: a1 at 0-2 and c3 at 6-8.
        assertEquals("2 matches", match(a, "([a-z])(\\d)", "a1 B2 c3"));
        assertEquals("Match 1: \"a1\" at 0-2\nMatch 2: \"c3\" at 6-8", a.messageText.getText().toString());
        Spanned shown = (Spanned) a.hintText.getText();
        BackgroundColorSpan[] marks = shown.getSpans(0, shown.length(), BackgroundColorSpan.class);
        // The highlighted copy of the text carries one background span per match; the second span
        // covers 6-8, which is c3.
        assertEquals("2 6 8", marks.length + " " + shown.getSpanStart(marks[1]) + " " + shown.getSpanEnd(marks[1]));
        assertEquals(View.VISIBLE, a.resultCard.getVisibility());
        assertEquals("Match 1 groups:\n  Group 1: a\n  Group 2: 1\nMatch 2 groups:\n  Group 1: c\n  Group 2: 3",
                a.matchText.getText().toString());

        // With ignore case on, [a-z] also takes B, giving three matches; the flag stays on for the
        // calls below.
        a.ignoreCaseBox.setChecked(true);
        assertEquals("3 matches", match(a, "([a-z])(\\d)", "a1 B2 c3"));
        assertEquals("No matches", match(a, "x", "a1"));
        assertEquals(View.GONE, a.hintText.getVisibility());
        // "(a" leaves a group open: the count line says Invalid pattern, the message gives the
        // reason, and the result card is hidden.
        assertEquals("Invalid pattern", match(a, "(a", "a1"));
        assertEquals("Unclosed group", a.messageText.getText().toString());
        assertEquals(View.GONE, a.resultCard.getVisibility());

        // A real match first, so the timeout case below must change the shown result back to No
        // matches.
        assertEquals("1 match", match(a, "a", "a"));
        // Catastrophic backtracking, stopped by the one-second deadline.
        long start = System.nanoTime();
        // Forty a's and no b force (a+)+ into exponential backtracking. The screen reports no
        // matches once its deadline passes, and the five-second bound shows the match was cut
        // short rather than run to the end.
        assertEquals("No matches", match(a, "(a+)+\\1b", "a".repeat(40)));
        assertEquals(true, System.nanoTime() - start < 5_000_000_000L);
        // After the timeout no callback is left waiting.
        assertEquals(null, a.pendingCallback);
    }

    @Test
    public void diffRowsColouredWithCounts() {
        TextDiffActivity a = Screens.open(TextDiffActivity.class).get();
        View compare = a.findViewById(R.id.btn_compare);
        a.leftInput.setText("a\nb\nc");
        a.rightInput.setText("a\nc\nd");
        // Clicked twice: the second run must replace the rows rather than add to them, or more
        // than four rows would be read below.
        compare.performClick();
        compare.performClick();
        assertEquals("2 unchanged, 1 removed, 1 added", a.statusText.getText().toString());
        assertEquals(View.VISIBLE, a.resultCard.getVisibility());
        String rows = "";
        for (int i = 0; i < a.resultContainer.getChildCount(); i++) rows += ((TextView) a.resultContainer.getChildAt(i)).getText() + ";";
        // Kept lines get two spaces, removed lines "- " and added lines "+ ": a and c are kept, b
        // is removed and d is added.
        assertEquals("  a;- b;  c;+ d;", rows);
        assertEquals(a.getColor(R.color.diff_removed_bg), ((ColorDrawable) a.resultContainer.getChildAt(1).getBackground()).getColor());
        assertEquals(a.getColor(R.color.diff_added_bg), ((ColorDrawable) a.resultContainer.getChildAt(3).getBackground()).getColor());
        // One empty side counts as missing input: a message is shown and the result card is
        // hidden.
        a.rightInput.setText("");
        compare.performClick();
        assertEquals("Please enter some input", a.statusText.getText().toString());
        assertEquals(View.GONE, a.resultCard.getVisibility());
    }

    private static String counts(TextInspectorActivity a) {
        return a.charCountText.getText() + " " + a.wordCountText.getText() + " " + a.lineCountText.getText() + " " + a.sentenceCountText.getText();
    }

    @Test
    public void inspectorCountsAndTransforms() {
        TextInspectorActivity a = Screens.open(TextInspectorActivity.class).get();
        // Empty input gives zero for all four counts.
        assertEquals("0 0 0 0", counts(a));
        a.inputText.setText("hello  wORLD. how are you?\nb\nb\n");
        // 31 characters, including the three newlines. 7 words, since the double space does not
        // add a word. 4 lines, because three newlines end in an empty fourth.
        assertEquals("31 7 4 3", counts(a));
        // Each click works on the current text, so the results chain. Traced from the asserts:
        // uppercase, lowercase, title case, sentence case, collapse spaces and drop the trailing
        // newline, drop the duplicate B line, sort the lines, reverse the whole text. The ids are
        // used as they stand.
        int[] buttons = {R.id.stats_title_row, R.id.btn_title_case, R.id.btn_remove_spaces, R.id.btn_lowercase,
                R.id.btn_remove_empty_lines, R.id.btn_camel_case, R.id.btn_snake_case, R.id.btn_uppercase};
        String[] results = {"HELLO  WORLD. HOW ARE YOU?\nB\nB\n", "hello  world. how are you?\nb\nb\n",
                "Hello  World. How Are You?\nB\nB\n", "Hello  world. How are you?\nB\nB\n",
                "Hello world. How are you?\nB\nB", "Hello world. How are you?\nB", "B\nHello world. How are you?",
                "?uoy era woH .dlrow olleH\nB"};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(results[i], a.inputText.getText().toString());
        }
        // The final text "?uoy era woH .dlrow olleH\nB" has 27 characters, 6 words, 2 lines and 2
        // sentences.
        assertEquals("27 6 2 2", counts(a));
    }
}
