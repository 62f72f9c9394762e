/*
 * Reacts after each edit of a watched field. The kind held by TextWatcherBase decides which
 * activity type the shared BaseActivity reference is cast to, so each instance must be built with
 * the matching activity or the cast fails. Hashing and Markdown rendering run inline on every
 * change; regex matching and statistics are handed to their activity.
 */
package app.ui.listeners;

import android.text.Editable;
import android.view.View;

import app.ads.ToolHelper;
import app.ui.BaseActivity;

import com.ralvono.ilyasapps.devtoolkit.activity.HashGeneratorActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.MarkdownPreviewActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.RegexTesterActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.TextInspectorActivity;

/**
 * Live input watcher; kind selects the cast and the action: 0 hashes the text, 1 renders the
 * Markdown preview, 2 schedules a regex match, 3 updates the text statistics.
 */
public final class TextChangeListener extends TextWatcherBase {
    public final BaseActivity activity;

    public TextChangeListener(BaseActivity activity, int kind) {
        super(kind);
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A kind outside 0 to 3 does nothing.
        switch (this.kind) {
            case 0: {
                HashGeneratorActivity a = (HashGeneratorActivity) activity;
                String text = s.toString();
                // Empty input hides the four result cards; any other text fills all four.
                int visibility = text.isEmpty() ? View.GONE : View.VISIBLE;
                // A digest failure is logged and returns before the cards change, so they keep
                // their previous visibility, and any digests already set in this call stay.
                try {
                    if (!text.isEmpty()) {
                        a.md5Text.setText(HashGeneratorActivity.digestHex(text, "MD5"));
                        a.sha1Text.setText(HashGeneratorActivity.digestHex(text, "SHA-1"));
                        a.sha256Text.setText(HashGeneratorActivity.digestHex(text, "SHA-256"));
                        a.sha512Text.setText(HashGeneratorActivity.digestHex(text, "SHA-512"));
                    }
                } catch (Exception e) {
                    ToolHelper.logException(e);
                    return;
                }
                a.md5Card.setVisibility(visibility);
                a.sha1Card.setVisibility(visibility);
                a.sha256Card.setVisibility(visibility);
                a.sha512Card.setVisibility(visibility);
                return;
            }
            case 1: {
                MarkdownPreviewActivity a = (MarkdownPreviewActivity) activity;
                // The whole current text is passed on every change, not just the edited part.
                a.markdownRenderer.setMarkdown(a.previewView, s.toString());
                return;
            }
            case 2:
                ((RegexTesterActivity) activity).scheduleMatch();
                return;
            case 3:
                ((TextInspectorActivity) activity).updateStats();
                return;
        }
    }
}
