/*
 * Keeps a hex field, three RGB fields, an HSL readout and a preview swatch showing the same
 * colour. onCreate attaches one watcher to the hex field (index 0) and a single shared watcher to
 * the R, G and B fields (index 1). setFromHex parses a colour string, writes the RGB fields, then
 * calls setFromRgb, which paints the preview and formats HSL. updatingFromCode is true only while
 * setFromHex rewrites the RGB fields, because each setText call there fires the watchers attached
 * to those fields.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import app.ads.ToolHelper;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listeners.ColorConverterClickListener;
import app.ui.listeners.ColorConverterWatcher;

import com.ralvono.ilyasapps.devtoolkit.R;

import java.util.Locale;

public class ColorConverterActivity extends BaseActivity {

    public View colorPreview;
    public EditText hexInput, redInput, greenInput, blueInput;
    public TextView hslText, errorView;
    /**
     * Set only after a colour has parsed successfully, so a string that fails to parse leaves it
     * false.
     */
    public boolean updatingFromCode = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_converter);

        setActionBarTitle(getString(R.string.tool_color_converter));

        colorPreview = findViewById(R.id.colorPreview);
        hexInput = findViewById(R.id.hexInput);
        redInput = findViewById(R.id.redInput);
        greenInput = findViewById(R.id.greenInput);
        blueInput = findViewById(R.id.blueInput);
        hslText = findViewById(R.id.hslText);
        errorView = findViewById(R.id.statusView);

        hexInput.addTextChangedListener(new ColorConverterWatcher(this, 0));

        // One watcher shared by the R, G and B fields
        ColorConverterWatcher rgbWatcher = new ColorConverterWatcher(this, 1);
        redInput.addTextChangedListener(rgbWatcher);
        greenInput.addTextChangedListener(rgbWatcher);
        blueInput.addTextChangedListener(rgbWatcher);

        ((ImageView) findViewById(R.id.hexCopyBtn)).setOnClickListener(new ColorConverterClickListener(this, 0));
        ((ImageView) findViewById(R.id.rgbCopyBtn)).setOnClickListener(new ColorConverterClickListener(this, 1));
        ((ImageView) findViewById(R.id.hslCopyBtn)).setOnClickListener(new ColorConverterClickListener(this, 2));

        // Initial colour shown on launch
        setFromHex("#FF5722");

        requestAds(this);
    }

    /**
     * Never writes hexInput itself. Color.parseColor accepts #RRGGBB, #AARRGGBB and colour names,
     * and any alpha is dropped because only the red, green and blue parts are kept. For example,
     * #FF5722 gives 255, 87 and 34.
     */
    public final void setFromHex(String hex) {
        try {
            int color = Color.parseColor(hex);
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            updatingFromCode = true;
            redInput.setText(String.valueOf(r));
            greenInput.setText(String.valueOf(g));
            blueInput.setText(String.valueOf(b));
            setFromRgb(r, g, b);
            // The error line is hidden only when parsing and updating succeed. A string that
            // parseColor rejects raises IllegalArgumentException and shows invalid_hex instead.
            errorView.setVisibility(View.GONE);
            updatingFromCode = false;
        } catch (IllegalArgumentException e) {
            errorView.setText(getString(R.string.invalid_hex));
            errorView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ToolHelper.logException(e);
        }
    }

    /**
     * Converts RGB to HSL using the usual max/min formulas on channels scaled to 0..1. For
     * #FF5722, max is 1, min is 0.133 and l is 0.567. Because l is above 0.5, s = 0.867 / (2 −
     * 1.133) = 1. h = 60 × ((0.341 − 0.133) / 0.867) ≈ 14. The readout is hsl(14, 100%, 57%).
     */
    public final void setFromRgb(int r, int g, int b) {
        try {
            int color = Color.rgb(r, g, b);
            colorPreview.setBackgroundColor(color);

            float rf = r / 255f, gf = g / 255f, bf = b / 255f;
            float max = Math.max(rf, Math.max(gf, bf));
            float min = Math.min(rf, Math.min(gf, bf));
            float h, s, l = (max + min) / 2f;

            // Equal channels make a grey, which has no hue or saturation. Setting both to zero
            // also avoids dividing by d = 0.
            if (max == min) {
                h = 0;
                s = 0;
            } else {
                float d = max - min;
                s = l > 0.5f ? d / (2f - max - min) : d / (max + min);
                // Java's float % keeps the sign of the left operand, so h can come out negative
                // when blue exceeds green. The +360 afterwards wraps it into 0..360.
                if (max == rf) h = (gf - bf) / d % 6;
                else if (max == gf) h = (bf - rf) / d + 2;
                else h = (rf - gf) / d + 4;
                h *= 60;
                if (h < 0) h += 360;
            }

            // Locale.US keeps the number format independent of the device locale. %.0f rounds each
            // value to a whole number.
            hslText.setText(String.format(Locale.US, "hsl(%.0f, %.0f%%, %.0f%%)",
                    h, s * 100f, l * 100f));
        } catch (Exception e) {
            ToolHelper.logException(e);
        }
    }
}
