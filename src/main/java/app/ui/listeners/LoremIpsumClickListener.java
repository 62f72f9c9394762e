/*
 * Handles the lorem ipsum screen. Generate validates the count field and builds words, sentences
 * or paragraphs depending on the checked radio button. It then shows the text with its word and
 * character counts and reveals the result card. Copy and share act on the result text only when it
 * is non-empty.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.ToolHelper;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.LoremIpsumActivity;

import java.util.List;

/**
 * Click handler for LoremIpsumActivity: 0 generates, 1 copies, and any other value shares.
 */
public final class LoremIpsumClickListener implements View.OnClickListener {
    private final int action;
    private final LoremIpsumActivity activity;

    public LoremIpsumClickListener(LoremIpsumActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoremIpsumActivity a = this.activity;
        switch (action) {
            case 0: { // generate
                // One to four digits, at least 1; anything else is reported on the field.
                Integer count = ToolHelper.parseSmallInt(a.countInput.getText().toString().trim());
                // A null from parseSmallInt means the text did not parse, and zero is also
                // refused. The error stays on the field, which takes focus.
                if (count == null || count < 1) {
                    a.countInput.setError(a.getString(R.string.error_invalid_count));
                    a.countInput.requestFocus();
                    break;
                }
                int mode = a.modeGroup.getCheckedRadioButtonId();
                String text;
                // Any other checked id, including -1 when no button is checked, falls through to
                // paragraphs.
                if (mode == R.id.mode_words) {
                    text = LoremIpsumActivity.buildWords(count);
                } else if (mode == R.id.mode_sentences) {
                    text = LoremIpsumActivity.buildSentences(count);
                } else {
                    // Whole paragraphs, wrapping to the first again after the last.
                    List<String> paragraphs = LoremIpsumActivity.PARAGRAPHS;
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < count; i++) {
                        if (i > 0) sb.append("\n\n");
                        // The modulo cycles through the list: with five paragraphs and a count of
                        // 7, the indices run 0 to 4, then 0 and 1.
                        sb.append(paragraphs.get(i % paragraphs.size()));
                    }
                    text = sb.toString();
                }
                a.resultView.setText(text);
                // Words are counted by splitting on runs of whitespace, so the blank lines between
                // paragraphs add no words. The length counts every character, line breaks
                // included.
                a.infoView.setText(a.getString(R.string.lorem_info, text.split("\\s+").length, text.length()));
                a.resultCard.setVisibility(View.VISIBLE);
                break;
            }
            case 1: { // copy
                String text = a.resultView.getText().toString();
                if (!text.isEmpty()) a.copyToClipboard(text);
                break;
            }
            default: { // share
                String text = a.resultView.getText().toString();
                if (!text.isEmpty()) a.shareText(text);
                break;
            }
        }
    }
}
