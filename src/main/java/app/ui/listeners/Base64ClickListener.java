/*
 * Turns a press on the Base64 text screen into one of six actions: encode, decode, paste, clear,
 * copy or share. The integer code fixed at construction picks the action. Each press reads the
 * activity's input or output field and writes the outcome back into the activity's views, with
 * showStatus reporting success or failure. The listener keeps nothing between presses beyond the
 * code and the activity reference.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.ToolHelper;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.Base64Activity;

public final class Base64ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 4 falls through to share.
     */
    private final int action;
    private final Base64Activity activity;

    public Base64ClickListener(Base64Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Base64Activity a = this.activity;
        switch (action) {
            case 0: { // encode
                // The text is encoded exactly as typed, without trimming, so leading and trailing
                // spaces and newlines become part of the Base64 output; decode below trims
                // instead.
                String text = a.inputText.getText().toString();

                if (text.isEmpty()) {
                    a.showStatus(a.getString(R.string.error_empty_input), false);
                    return;
                }

                try {
                    // NO_WRAP keeps the result on one line; the default flag would insert a line
                    // break every 76 output characters.
                    String encoded = android.util.Base64.encodeToString(
                        text.getBytes("UTF-8"),
                        android.util.Base64.NO_WRAP
                    );
                    a.outputText.setText(encoded);
                    a.showStatus(a.getString(R.string.base64_encoded_success), true);
                } catch (java.io.UnsupportedEncodingException e) {
                    ToolHelper.logException(e);
                    a.showStatus(a.getString(R.string.error_generic) + ": " + e.getMessage(), false);
                }
                break;
            }

            case 1: { // decode
                // Surrounding whitespace is stripped before decoding, so a pasted value with a
                // trailing newline still decodes.
                String text = a.inputText.getText().toString().trim();

                if (text.isEmpty()) {
                    a.showStatus(a.getString(R.string.error_empty_input), false);
                    return;
                }

                try {
                    byte[] decodedBytes = app.ads.Base64Codec.decode(text);
                    // Bytes that are not valid UTF-8 do not throw here; the String constructor
                    // substitutes replacement characters, so binary data shows as garbled text
                    // rather than an error.
                    String decoded = new String(decodedBytes, "UTF-8");
                    a.outputText.setText(decoded);
                    a.showStatus(a.getString(R.string.base64_decoded_success), true);
                } catch (IllegalArgumentException e) {
                    // Any IllegalArgumentException from the decoder is treated as malformed input,
                    // and the output is cleared so an earlier result is not left beside the error
                    // message.
                    a.outputText.setText("");
                    a.showStatus(a.getString(R.string.error_base64_invalid), false);
                } catch (java.io.UnsupportedEncodingException e) {
                    ToolHelper.logException(e);
                    a.showStatus(a.getString(R.string.error_generic) + ": " + e.getMessage(), false);
                }
                break;
            }

            case 2: { // paste
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                if (clipboard != null && clipboard.hasPrimaryClip()) {
                    android.content.ClipData clip = clipboard.getPrimaryClip();
                    // Only the first item of the primary clip is used; if it carries no text, such
                    // as a URI-only clip, the input field is left unchanged.
                    android.content.ClipData.Item item = clip.getItemAt(0);
                    if (item.getText() != null) {
                        a.inputText.setText(item.getText());
                    }
                }
                break;
            }

            case 3: { // clear
                a.inputText.setText("");
                a.outputText.setText("");
                a.statusView.setVisibility(android.view.View.GONE);
                break;
            }

            case 4: { // copy
                String output = a.outputText.getText().toString();
                // Empty output makes copy a no-op, and share below behaves the same way.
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
