package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.activity.HashGeneratorActivity;

/**
 * kind selects the action: 0 pastes, 1 clears, 2 to 4 copy MD5, SHA-1 and SHA-256, and any other
 * value copies SHA-512.
 */
public final class HashGeneratorClickListener implements View.OnClickListener {
    public final int kind;
    public final HashGeneratorActivity activity;

    public HashGeneratorClickListener(HashGeneratorActivity activity2, int kind) {
        this.kind = kind;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        HashGeneratorActivity activity2 = this.activity;
        switch (kind) {
            case 0:
                ClipboardManager cm = (ClipboardManager) activity2.getSystemService("clipboard");
                if (cm != null && cm.hasPrimaryClip()) {
                    // Only the first clip item is read. A clip without text leaves the input as it
                    // was.
                    ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
                    if (item.getText() != null) {
                        activity2.inputText.setText(item.getText());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Clearing hides all four result cards (8 is View.GONE) but does not empty their
                // text views.
                activity2.inputText.setText("");
                activity2.md5Card.setVisibility(View.GONE);
                activity2.sha1Card.setVisibility(View.GONE);
                activity2.sha256Card.setVisibility(View.GONE);
                activity2.sha512Card.setVisibility(View.GONE);
                return;
            case 2:
                activity2.copyText(activity2.md5Text);
                return;
            case 3:
                activity2.copyText(activity2.sha1Text);
                return;
            case 4:
                activity2.copyText(activity2.sha256Text);
                return;
            default:
                activity2.copyText(activity2.sha512Text);
                return;
        }
    }
}
