/*
 * Drives the UUID generator screen by integer code. The actions are generating and copying a
 * single random UUID, generating a batch whose size comes from countInput, and copying or sharing
 * that batch. A single result goes to uuidText and a batch to multipleUuidsText, and each reveals
 * its container. Only a successful generate vibrates the device.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.ToolHelper;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.UuidGeneratorActivity;

import java.util.UUID;

/**
 * Handles all click listeners for UuidGeneratorActivity.
 */
public final class UuidGeneratorClickListener implements View.OnClickListener {
    private final int action;
    private final UuidGeneratorActivity activity;

    public UuidGeneratorClickListener(UuidGeneratorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UuidGeneratorActivity a = this.activity;
        switch (action) {
            case 0: { // generate one
                // UUID.randomUUID gives a random version 4 value in the 36-character hyphenated
                // form.
                String uuid = UUID.randomUUID().toString();
                a.uuidText.setText(uuid);
                a.singleResultContainer.setVisibility(View.VISIBLE);
                a.vibrateDevice();
                break;
            }

            case 1: { // copy one
                String text = a.uuidText.getText().toString();
                if (!text.isEmpty()) {
                    a.copyToClipboard(text);
                }
                break;
            }

            case 2: { // generate multiple
                String countStr = a.countInput.getText().toString().trim();

                if (countStr.isEmpty()) {
                    a.countInput.setError(a.getString(R.string.error_empty_input));
                    a.countInput.requestFocus();
                    break;
                }

                try {
                    // Text that is not an integer, or is beyond int range such as 99999999999,
                    // throws NumberFormatException, and the field is marked with the generic error
                    // instead of generating.
                    int count = Integer.parseInt(countStr);

                    // Validate range
                    if (count < 1) {
                        // Out-of-range counts are clamped, not rejected: 0 or -3 gives 1, and 120
                        // gives 50.
                        count = 1;
                    } else if (count > 50) {
                        count = 50;
                    }

                    // Generate multiple UUIDs
                    StringBuilder multipleUuids = new StringBuilder();
                    for (int i = 0; i < count; i++) {
                        // A newline goes before every UUID except the first, so a count of 3 gives
                        // three lines with no trailing newline.
                        if (i > 0) {
                            multipleUuids.append("\n");
                        }
                        multipleUuids.append(UUID.randomUUID().toString());
                    }

                    a.multipleUuidsText.setText(multipleUuids.toString());
                    a.multipleResultCard.setVisibility(View.VISIBLE);
                    a.vibrateDevice();
                } catch (NumberFormatException e) {
                    ToolHelper.logException(e);
                    a.countInput.setError(a.getString(R.string.error_generic));
                    a.countInput.requestFocus();
                }
                break;
            }

            case 3: { // copy multiple
                String text = a.multipleUuidsText.getText().toString();
                if (!text.isEmpty()) {
                    a.copyToClipboard(text);
                }
                break;
            }

            default: { // share multiple
                String text = a.multipleUuidsText.getText().toString();
                if (!text.isEmpty()) {
                    // The batch is shared as plain text through an ACTION_SEND chooser built here
                    // with no title; empty text skips sharing.
                    android.content.Intent shareIntent = new android.content.Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                    a.startActivity(android.content.Intent.createChooser(shareIntent, null));
                }
                break;
            }
        }
    }
}
