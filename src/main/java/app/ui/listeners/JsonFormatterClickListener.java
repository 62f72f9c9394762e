/*
 * Routes the JSON formatter's buttons. Actions 0 and 1 both call activity.format, with true for
 * formatted and false for minified output. Every other action value is passed to runTextAction
 * together with the input, result and status views, which choose clear, paste, copy or share.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.activity.JsonFormatterActivity;

/**
 * Click handler for JsonFormatterActivity: 0 formats, 1 minifies, 2 clears, 3 pastes, 4 copies,
 * and any other value shares.
 */
public final class JsonFormatterClickListener implements View.OnClickListener {
    private final int action;
    private final JsonFormatterActivity activity;

    public JsonFormatterClickListener(JsonFormatterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JsonFormatterActivity a = this.activity;
        switch (action) {
            case 0: // format
                a.format(true);
                break;
            case 1: // minify
                a.format(false);
                break;
            default: // clear, paste, copy or share
                a.runTextAction(action, a.input, a.resultView, a.statusView);
        }
    }
}
