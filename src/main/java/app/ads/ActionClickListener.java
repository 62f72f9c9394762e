/*
 * Opens the language dialog from the settings screen. A click reads the saved language code, maps
 * it to a list position, and shows a single-choice list of ToolHelper.LANGUAGE_NAMES with that
 * position checked. The choice goes to a LanguageChangeListener, which also gets the activity and
 * the summary row.
 */
package app.ads;

import android.content.Context;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.SettingsActivity;

/** Kind 0: the settings language picker, a single-choice list of every language. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity activity;
    public final TextView summary;

    public ActionClickListener(int kind, SettingsActivity activity, TextView summary) {
        this.kind = kind;
        this.activity = activity;
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity sa = activity;
        // Read from device-protected storage while the user is locked, as the screen does.
        UserManager um = (UserManager) sa.getSystemService(Context.USER_SERVICE);
        // When the user manager is missing, ordinary storage is read. A missing key gives the
        // empty string, not null.
        String saved = PreferenceManager.getDefaultSharedPreferences(um != null && !um.isUserUnlocked()
                ? sa.createDeviceProtectedStorageContext() : sa).getString("app_language", "");
        // The saved code, possibly empty, becomes the index the list shows as checked, and the
        // same index is handed to the listener below.
        int checked = ToolHelper.resolveLanguageIndex(saved);
        L.j_2 dialog = new L.j_2(sa);
        f.b_2 params = dialog.i;
        params.d = params.a.getText(R.string.language_title);
        params.n = ToolHelper.LANGUAGE_NAMES;
        params.p = new LanguageChangeListener(saved, checked, sa, summary);
        params.r = checked;
        params.q = true;
        dialog.e(R.string.cancel, null);
        dialog.f();
    }
}
