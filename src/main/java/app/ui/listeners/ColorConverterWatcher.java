/*
 * Reacts to edits in the color converter's inputs. With kind2 0 it normalizes the typed hex text
 * and passes it to setFromHex. With any other kind2 it reads all three RGB fields, checks them,
 * writes the matching hex into hexInput and calls setFromRgb. Both paths return at once while
 * activity.updatingFromCode is true, which is how text set by code avoids starting another
 * conversion.
 */
package app.ui.listeners;

import android.text.Editable;
import android.view.View;

import app.ads.ToolHelper;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.ColorConverterActivity;

import java.util.Locale;

public final class ColorConverterWatcher extends TextWatcherBase {
    public final int kind2;
    public final ColorConverterActivity activity;

    public ColorConverterWatcher(ColorConverterActivity activity, int kind2) {
        // The base kind is always 0 here; the branch taken in afterTextChanged depends only on
        // kind2.
        super(0);
        this.kind2 = kind2;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String hex;
        int r;
        int g;
        int b;
        int kind = this.kind2;
        switch (kind) {
            case 0:
                if (!activity.updatingFromCode) {
                    hex = editable.toString().trim();
                    // A missing leading hash is added, so "fff" becomes "#fff" before the short
                    // form is expanded.
                    if (!hex.startsWith("#")) {
                        hex = "#" + hex;
                    }
                    // Expand short form #RGB to #RRGGBB
                    if (hex.length() == 4) {
                        // Each digit is doubled, so "#abc" becomes "#aabbcc".
                        hex = "#" + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2) + hex.charAt(3) + hex.charAt(3);
                    }
                    // Only lengths 7 and 9 reach setFromHex; any other length, such as a partly
                    // typed value, is ignored without an error, and the digits themselves are not
                    // checked here.
                    if (hex.length() == 7 || hex.length() == 9) {
                        activity.setFromHex(hex);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (!activity.updatingFromCode) {
                    try {
                        String rs = activity.redInput.getText().toString().trim();
                        String gs = activity.greenInput.getText().toString().trim();
                        String bs = activity.blueInput.getText().toString().trim();
                        // While any of the three fields is still empty nothing happens and no
                        // error is shown.
                        if (rs.isEmpty() || gs.isEmpty() || bs.isEmpty()) {
                            return;
                        }
                        r = Integer.parseInt(rs);
                        g = Integer.parseInt(gs);
                        b = Integer.parseInt(bs);
                        // Each channel must lie in 0 to 255; an out-of-range value shows the
                        // invalid-color message and leaves the hex field unchanged.
                        if (r < 0 || r > 255 || g < 0 || g > 255 || b < 0 || b > 255) {
                            activity.errorView.setText(activity.getString(R.string.invalid_color));
                            activity.errorView.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The flag is raised before hexInput is set so that any watcher on this
                        // activity ignores the resulting text change, and it is lowered only after
                        // setFromRgb and hiding the error.
                        activity.updatingFromCode = true;
                        // Two upper-case hex digits per channel, so 255, 128, 0 gives "#FF8000".
                        String nh = String.format(Locale.US, "#%02X%02X%02X", r, g, b);
                        activity.hexInput.setText(nh);
                        activity.setFromRgb(r, g, b);
                        activity.errorView.setVisibility(View.GONE);
                        activity.updatingFromCode = false;
                    } catch (NumberFormatException e) {
                        activity.errorView.setText(activity.getString(R.string.invalid_color));
                        activity.errorView.setVisibility(View.VISIBLE);
                    } catch (Exception e2) {
                        ToolHelper.logException(e2);
                    }
                    return;
                }
                return;
        }
    }
}
