/*
 * One click handler serves four buttons of the Markdown preview screen, and the action code fixed
 * at construction picks the behaviour. Code 0 pastes clipboard text into the input editor, 1
 * clears both the editor and the preview, 2 copies the preview text, and any other code shares the
 * editor text through the activity.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.activity.MarkdownPreviewActivity;

public final class MarkdownPreviewClickListener implements View.OnClickListener {
    /**
     * Action code chosen by whoever creates the listener; every value other than 0, 1 and 2 falls
     * to the share branch.
     */
    public final int action;
    public final MarkdownPreviewActivity activity;

    public MarkdownPreviewClickListener(MarkdownPreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MarkdownPreviewActivity markdownPreviewActivity = this.activity;
        switch (this.action) {
            case 0: {
                ClipboardManager clipboardManager = (ClipboardManager) markdownPreviewActivity.getSystemService("clipboard");
                // With no clipboard service or an empty clipboard, the editor is left untouched;
                // only the first item of the clip is read.
                if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) return;
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                // A clip item with no text, such as a bare URI or intent, is ignored rather than
                // clearing the editor.
                if (item.getText() == null) return;
                markdownPreviewActivity.inputEditor.setText(item.getText());
                return;
            }
            case 1:
                markdownPreviewActivity.inputEditor.setText("");
                markdownPreviewActivity.previewView.setText("");
                return;
            case 2: {
                String text = markdownPreviewActivity.previewView.getText().toString();
                // Empty preview text is not copied, so the clipboard keeps whatever it held
                // before.
                if (text.isEmpty()) return;
                markdownPreviewActivity.copyToClipboard(text);
                return;
            }
            default: {
                String text = markdownPreviewActivity.inputEditor.getText().toString();
                // Sharing is skipped for an empty editor, so no empty share sheet opens.
                if (text.isEmpty()) return;
                markdownPreviewActivity.shareText(text);
            }
        }
    }
}
