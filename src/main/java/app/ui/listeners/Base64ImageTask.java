/*
 * Converts a picked image to Base64 and posts one result object to Base64ImageResultUpdater
 * through runOnUiThread. It reads the raw bytes first, then loads a bitmap only for the thumbnail.
 * The original bytes are encoded, not the bitmap, so the Base64 reflects the file as stored. A
 * failure at any step becomes an error message instead of a value.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.net.Uri;

import app.ads.Base64Codec;
import app.ads.ToolHelper;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.Base64ImageActivity;

/**
 * Reads a picked image and encodes it to Base64, then posts the result to the UI thread.
 */
public final class Base64ImageTask implements Runnable {
    private final Base64ImageActivity activity;
    private final Uri uri;
    private final int requestId;
    private final boolean showPreview;
    private final boolean copyAfterLoad;

    public Base64ImageTask(Base64ImageActivity activity, Uri uri, int requestId, boolean showPreview, boolean copyAfterLoad) {
        this.activity = activity;
        this.uri = uri;
        this.requestId = requestId;
        this.showPreview = showPreview;
        this.copyAfterLoad = copyAfterLoad;
    }

    @Override
    public void run() {
        Base64ImageActivity a = this.activity;
        Uri u = this.uri;
        String err = null;
        String b64 = null;
        Bitmap thumb = null;
        try {
            byte[] data = a.readAllBytes(u);
            if (data == null) {
                err = a.getString(R.string.error_image_read_memory);
            } else {
                thumb = a.loadOrientedBitmap(u);
                if (thumb == null) {
                    err = a.getString(R.string.error_image_decode_memory);
                } else {
                    b64 = Base64Codec.encode(data);
                }
            }
        } catch (OutOfMemoryError e) {
            ToolHelper.logMessage("OutOfMemoryError converting image to Base64");
            err = a.getString(R.string.error_image_read_memory);
        } catch (Exception e) {
            ToolHelper.logException(e);
            err = a.getString(R.string.error_generic) + ": " + e.getMessage();
        }
        // Posting sits outside the try, so the updater runs both on success and after each caught
        // failure; err stays null only on the path that reaches encode.
        a.runOnUiThread(new Base64ImageResultUpdater(a, requestId, err, showPreview, copyAfterLoad, thumb, b64));
    }
}
