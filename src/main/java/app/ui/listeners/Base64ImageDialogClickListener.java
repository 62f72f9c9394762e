/*
 * Relays a dialog button press to the Base64 image activity: code 0 calls saveImage, and any other
 * code copies pendingBase64 with no size check, which is how the large-copy prompt's copy-anyway
 * choice gets past the limit; the dialog and which arguments are ignored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.ralvono.ilyasapps.devtoolkit.activity.Base64ImageActivity;

/**
 * Handles all dialog button click listeners for Base64ImageActivity.
 */
public final class Base64ImageDialogClickListener implements DialogInterface.OnClickListener {
    private final int action;
    private final Base64ImageActivity activity;

    public Base64ImageDialogClickListener(Base64ImageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: // saveImage
                activity.saveImage();
                break;
            default: // copyToClipboard
                activity.copyToClipboard(activity.pendingBase64);
                break;
        }
    }
}
