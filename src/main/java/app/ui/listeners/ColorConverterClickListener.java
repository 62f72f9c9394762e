/*
 * Copies one of three color notations from the color converter screen, chosen by an integer code:
 * the hex field, an rgb() string built from the three channel fields, or the text of hslText for
 * any other code.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.activity.ColorConverterActivity;

public final class ColorConverterClickListener implements View.OnClickListener {
    private final int action;
    private final ColorConverterActivity activity;

    public ColorConverterClickListener(ColorConverterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: { // copy hex
                ColorConverterActivity a = this.activity;
                // Trimmed text is copied; an empty field copies nothing.
                String text = a.hexInput.getText().toString().trim();
                if (!text.isEmpty()) {
                    a.copyToClipboard(text);
                }
                break;
            }
            case 1: { // copy rgb()
                ColorConverterActivity a = this.activity;
                String redText = a.redInput.getText().toString().trim();
                String greenText = a.greenInput.getText().toString().trim();
                String blueText = a.blueInput.getText().toString().trim();
                // All three channels must be non-empty, but nothing checks that they are numbers;
                // red 255, green 0 and blue 128 yield rgb(255, 0, 128).
                if (!redText.isEmpty() && !greenText.isEmpty() && !blueText.isEmpty()) {
                    String rgb = "rgb(" + redText + ", " + greenText + ", " + blueText + ")";
                    a.copyToClipboard(rgb);
                }
                break;
            }
            default: { // copy css
                ColorConverterActivity a = this.activity;
                String text = a.hslText.getText().toString().trim();
                if (!text.isEmpty()) {
                    a.copyToClipboard(text);
                }
                break;
            }
        }
    }
}
