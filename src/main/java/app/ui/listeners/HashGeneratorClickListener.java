/*
 * Performs the hash generator's button actions, chosen by kind: 0 pastes clipboard text into
 * inputText, and 1 clears the input and hides the four result cards. Kinds 2 to 4 copy the MD5,
 * SHA-1 and SHA-256 text, and any kind above 4 copies the SHA-512 text, all through copyText.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.activity.HashGeneratorActivity;

public final class HashGeneratorClickListener implements View.OnClickListener {
    public final int kind;
    public final HashGeneratorActivity activity;

    public HashGeneratorClickListener(HashGeneratorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                ClipboardManager cm = (ClipboardManager) activity.getSystemService("clipboard");
                // Only the first item of the primary clip is pasted; a missing clipboard service,
                // an empty clipboard or a non-text item leaves inputText as it was.
                if (cm != null && cm.hasPrimaryClip()) {
                    ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
                    if (item.getText() != null) {
                        activity.inputText.setText(item.getText());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                activity.inputText.setText("");
                // All four cards are hidden together, so none keeps showing a hash for text that
                // has just been cleared.
                activity.md5Card.setVisibility(View.GONE);
                activity.sha1Card.setVisibility(View.GONE);
                activity.sha256Card.setVisibility(View.GONE);
                activity.sha512Card.setVisibility(View.GONE);
                return;
            case 2:
                activity.copyText(activity.md5Text);
                return;
            case 3:
                activity.copyText(activity.sha1Text);
                return;
            case 4:
                activity.copyText(activity.sha256Text);
                return;
            default:
                activity.copyText(activity.sha512Text);
                return;
        }
    }
}
