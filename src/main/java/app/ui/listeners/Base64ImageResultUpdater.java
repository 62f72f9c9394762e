/*
 * Applies the outcome of a background image-to-Base64 load on the UI thread, carrying everything
 * the worker produced as final fields. A result is dropped unless its requestId still matches the
 * activity's, so only the newest load touches the views, and nothing runs once the activity is
 * finishing or destroyed. On error it clears the pending Base64 and the picked URI. On success it
 * shows the thumbnail, a capped text preview and the text length, and stores the full text for
 * copy and share.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.Base64ImageActivity;

/**
 * Handles the runOnUiThread result update for Base64ImageTask.
 */
public final class Base64ImageResultUpdater implements Runnable {
    private final Base64ImageActivity activity;
    private final int requestId;
    private final String error;
    private final boolean showPreview;
    private final boolean copyAfterLoad;
    private final Bitmap thumbnail;
    private final String text;

    public Base64ImageResultUpdater(Base64ImageActivity activity, int requestId, String error, boolean showPreview, boolean copyAfterLoad, Bitmap thumbnail, String text) {
        this.activity = activity;
        this.requestId = requestId;
        this.error = error;
        this.showPreview = showPreview;
        this.copyAfterLoad = copyAfterLoad;
        this.thumbnail = thumbnail;
        this.text = text;
    }

    @Override
    public void run() {
        Base64ImageActivity a = this.activity;
        // Ignore stale async Base64 image load.
        if (requestId != a.requestId || a.isFinishing() || a.isDestroyed()) return;
        if (error != null) {
            a.pendingBase64 = "";
            a.pickedUri = null;
            a.pickedCardView.setVisibility(View.GONE);
            // Without a preview, the error goes to the status line. With a preview, the input card
            // is hidden and, when copyAfterLoad is set, the error replaces the reading status.
            if (!showPreview) {
                a.showStatus(error, false);
                return;
            }
            a.inputCardView.setVisibility(View.GONE);
            if (!copyAfterLoad) return;
            a.showStatus(error, false);
            return;
        }
        a.pickedImageView.setImageBitmap(thumbnail);
        a.inputCardView.setVisibility(View.VISIBLE);
        a.pendingBase64 = text;
        // The preview holds at most 5000 characters: a 12000-character result displays the first
        // 5000, then a newline and the truncation note, while pendingBase64 keeps all 12000.
        int maxPreview = 5000;
        if (text.length() > maxPreview) {
            String preview = text.substring(0, maxPreview) + "\n" + a.getString(R.string.image_preview_truncated);
            a.hintView.setText(preview);
        } else {
            a.hintView.setText(text);
        }
        a.detailView.setText(a.getString(R.string.image_picked_details, text.length()));
        a.pickedCardView.setVisibility(View.VISIBLE);
        if (copyAfterLoad) {
            a.showStatus(a.getString(R.string.base64_copied_image), true);
        }
    }
}
