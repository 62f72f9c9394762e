/*
 * Dispatches the Base64 image screen's buttons by an integer code. The actions are switching
 * between the two conversion modes, launching the image picker, copying, sharing or pasting Base64
 * text, clearing the input, and decoding. Copy and share work on the activity's pendingBase64
 * field, which the asynchronous load fills and which is empty after a failed load. Both guard
 * against size: very large text triggers a prompt before copying, and above a smaller limit share
 * is routed to saveImage.
 */
package app.ui.listeners;

import android.text.format.Formatter;
import android.view.View;

import app.ads.ToolHelper;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.Base64ImageActivity;

/**
 * Handles all click listeners for Base64ImageActivity.
 */
public final class Base64ImageClickListener implements View.OnClickListener {
    private final int action;
    private final Base64ImageActivity activity;

    public Base64ImageClickListener(Base64ImageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Base64ImageActivity a = this.activity;
        switch (action) {
            case 0: // image to Base64 mode
                a.setMode(true);
                break;
            case 1: // Base64 to image mode
                a.setMode(false);
                break;
            case 2: { // pick image
                // The request object is filled and passed to the activity's imagePickerLauncher;
                // nothing in this branch waits for or handles the picked image.
                androidx.activity.result.d_2 launcher = a.imagePickerLauncher;
                androidx.activity.result.j_2 request = new androidx.activity.result.j_2();
                request.a = d.c_2.a;
                launcher.a(null, request);
                break;
            }
            case 3: // copy Base64
                // An empty pendingBase64, meaning nothing has loaded or the last load failed,
                // makes copy a no-op.
                if (a.pendingBase64.isEmpty()) break;
                // Ask before copying very large text
                if (a.pendingBase64.length() > 1048576) {
                    // The limit is 1048576 characters; Base64 text is ASCII, so each character is
                    // one byte and formatShortFileSize can show the character count as a byte size
                    // in the message.
                    Object[] args = new Object[]{Formatter.formatShortFileSize(a, a.pendingBase64.length())};
                    L.j_2 builder = new L.j_2(a);
                    f.b_2 params = builder.i;
                    params.d = params.a.getText(R.string.large_copy_title);
                    params.f = a.getString(R.string.large_copy_message, args);
                    // The save-as-file label is paired with dialog listener action 0 and the
                    // copy-anyway label, set through e, with action 1; the branch ends after f, so
                    // the copy then happens only through the dialog listener.
                    Base64ImageDialogClickListener saveListener = new Base64ImageDialogClickListener(a, 0);
                    params.g = params.a.getText(R.string.save_as_file);
                    params.h = saveListener;
                    builder.e(R.string.copy_anyway, new Base64ImageDialogClickListener(a, 1));
                    params.k = params.a.getText(R.string.cancel);
                    builder.f();
                    break;
                }
                a.copyToClipboard(a.pendingBase64);
                break;
            case 4: // share Base64
                if (a.pendingBase64.isEmpty()) break;
                // Large text is saved to a file instead of shared
                if (a.pendingBase64.length() > 102400) {
                    a.saveImage();
                    break;
                }
                try {
                    android.content.Intent shareIntent = new android.content.Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, a.pendingBase64);
                    a.startActivity(android.content.Intent.createChooser(shareIntent, null));
                } catch (Exception e) {
                    ToolHelper.logException(e);
                    a.saveImage();
                }
                break;
            case 5: { // paste Base64
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                if (clipboard != null && clipboard.hasPrimaryClip()) {
                    android.content.ClipData clip = clipboard.getPrimaryClip();
                    android.content.ClipData.Item item = clip.getItemAt(0);
                    if (item.getText() != null) {
                        a.base64Input.setText(item.getText());
                    }
                }
                break;
            }
            case 6: // clear Base64 input
                a.base64Input.setText("");
                // Clearing also hides the decoded result card and the status line, so no output
                // from the previous input stays visible.
                a.decodedCardView.setVisibility(View.GONE);
                a.statusView.setVisibility(View.GONE);
                break;
            default: // Base64 to image
                // Any code not matched above triggers decodeBase64Image.
                a.decodeBase64Image();
                break;
        }
    }
}
