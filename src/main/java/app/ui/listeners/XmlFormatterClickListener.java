/*
 * Maps the XML formatter screen's buttons, by integer code, to pretty-printing, minifying,
 * pasting, clearing, copying and sharing. Both formatting modes go through the activity's single
 * format method, with true for pretty-print and false for minify. The other actions read or reset
 * inputText, outputText and statusText directly, and any unmatched code acts as share.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.activity.XmlFormatterActivity;

/**
 * Handles all click listeners for XmlFormatterActivity.
 */
public final class XmlFormatterClickListener implements View.OnClickListener {
    private final int action;
    private final XmlFormatterActivity activity;

    public XmlFormatterClickListener(XmlFormatterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        XmlFormatterActivity a = this.activity;
        switch (action) {
            case 0: // pretty-print
                a.format(true);
                break;
            case 1: // minify
                a.format(false);
                break;
            case 2: { // paste
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                if (clipboard != null && clipboard.hasPrimaryClip()) {
                    android.content.ClipData clip = clipboard.getPrimaryClip();
                    // Only the first clip item is used, and only if it has text; otherwise the
                    // input stays untouched.
                    android.content.ClipData.Item item = clip.getItemAt(0);
                    if (item.getText() != null) {
                        a.inputText.setText(item.getText());
                    }
                }
                break;
            }
            case 3: // clear
                a.inputText.setText("");
                a.outputText.setText("");
                a.statusText.setVisibility(android.view.View.GONE);
                break;
            case 4: { // copy
                String output = a.outputText.getText().toString();
                // Copy and share skip empty output, so pressing them before formatting does
                // nothing.
                if (!output.isEmpty()) {
                    a.copyToClipboard(output);
                }
                break;
            }
            default: { // share
                String output = a.outputText.getText().toString();
                if (!output.isEmpty()) {
                    a.shareText(output);
                }
                break;
            }
        }
    }
}
