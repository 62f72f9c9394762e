/*
 * Handles the URL encoder screen's buttons by integer code: encode, decode, paste, clear, copy and
 * share, with any unmatched code acting as share. Encoding and decoding read the activity's
 * inputText, write to outputText, and report through showResult with a success flag. Paste fills
 * the input from the clipboard, and copy and share act only on non-empty output.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.ads.ToolHelper;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.UrlEncoderActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Handles all click listeners for UrlEncoderActivity.
 */
public final class UrlEncoderClickListener implements View.OnClickListener {
    private final int action;
    private final UrlEncoderActivity activity;

    public UrlEncoderClickListener(UrlEncoderActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UrlEncoderActivity a = this.activity;
        switch (action) {
            case 0: { // encode
                // The text is encoded as typed, without trimming, so surrounding whitespace ends
                // up as %20 or %0A in the result.
                String text = a.inputText.getText().toString();

                if (text.isEmpty()) {
                    a.showResult(a.getString(R.string.error_empty_input), false);
                    break;
                }

                try {
                    // URLEncoder applies form encoding, where a space becomes + and a literal plus
                    // becomes %2B, so the replacement touches only spaces: a b+c becomes a+b%2Bc
                    // and then a%20b%2Bc.
                    String encoded = URLEncoder.encode(text, "UTF-8");
                    // Replace + with %20 for proper URL encoding
                    encoded = encoded.replace("+", "%20");
                    a.outputText.setText(encoded);
                    a.showResult(a.getString(R.string.encoded) + " ✓", true);
                } catch (UnsupportedEncodingException e) {
                    ToolHelper.logException(e);
                    a.showResult(a.getString(R.string.error_generic) + ": " + e.getMessage(), false);
                }
                break;
            }

            case 1: { // decode
                // Decode trims its input, and URLDecoder also turns each + into a space, so a+b
                // decodes to a b.
                String text = a.inputText.getText().toString().trim();

                if (text.isEmpty()) {
                    a.showResult(a.getString(R.string.error_empty_input), false);
                    break;
                }

                try {
                    String decoded = URLDecoder.decode(text, "UTF-8");
                    a.outputText.setText(decoded);
                    a.showResult(a.getString(R.string.decoded) + " ✓", true);
                } catch (UnsupportedEncodingException e) {
                    ToolHelper.logException(e);
                    a.showResult(a.getString(R.string.error_generic) + ": " + e.getMessage(), false);
                } catch (IllegalArgumentException e) {
                    a.outputText.setText("");
                    a.showResult(a.getString(R.string.error_url_invalid), false);
                }
                break;
            }

            case 2: { // paste
                ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && clipboard.hasPrimaryClip()) {
                    ClipData clip = clipboard.getPrimaryClip();
                    // Only the first clip item's text is pasted; a clip without text leaves the
                    // input as it was.
                    ClipData.Item item = clip.getItemAt(0);
                    if (item.getText() != null) {
                        a.inputText.setText(item.getText());
                    }
                }
                break;
            }

            case 3: { // clear
                a.inputText.setText("");
                a.outputText.setText("");
                // Clearing also hides the status line, so no message from an earlier result
                // lingers.
                a.statusText.setVisibility(View.GONE);
                break;
            }

            case 4: { // copy
                String output = a.outputText.getText().toString();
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
