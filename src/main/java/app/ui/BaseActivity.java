/*
 * Abstract activity base that applies the saved language and night-mode preferences before any UI
 * exists, shows banner ads only under consent and the shouldShowAds check, and gives subclasses
 * shared clipboard, share, vibration and title helpers. attachBaseContext reads app_language
 * first, then onCreate applies dark_mode before super.onCreate and stores the consent info in
 * consentHelper, which requestAds reads later, so requestAds depends on onCreate having run.
 * onSaveInstanceState and onRestoreInstanceState carry EditText text over 65536 characters through
 * the viewsById map of a ViewCacheModel instead of the bundle. The pause, resume and destroy
 * callbacks forward to the adManager banner when one exists.
 */
package app.ui;

import O.H_2;
import O.P_2;

import app.ads.DuplicateKeyError;
import app.ads.InterstitialManager;
import app.ads.JsonResult;
import app.ads.ToolHelper;
import app.ads.YamlException;
import app.background.TaskRunnable;
import app.haptics.VibrationEffects;
import app.insets.InsetsListener;
import app.listener.AttachStateListener;
import app.model.ValueHolder;
import app.util.Ordinals;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.ralvono.ilyasapps.devtoolkit.R;

import f.K_2;
import f.i_2;
import f.o_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import k.j1_2;

public abstract class BaseActivity extends i_2 {

    /**
     * Static, so one worker thread serves every instance and the large shares that shareText
     * queues run one at a time in submission order.
     */
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public InterstitialManager adManager;
    public ValueHolder consentHelper;
    public AdView adView;
    /**
     * Set to this in onCreate and null before that.
     */
    public BaseActivity currentActivity;
    /**
     * Not assigned in this class; when set, onDestroy removes all of its pending callbacks and
     * messages.
     */
    public Handler handler;

    public boolean initialized = false;

    public BaseActivity() {
        super();
        savedStateRegistryController.getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new f.g(this));
        o(new f.h(this));
    }

    // Finds EditTexts whose text is too large to be kept in the saved-state bundle
    public static void collectLargeEditTexts(View view, ArrayList<EditText> result) {
        if (view instanceof EditText editText) {
            // Only views with an id and saving enabled qualify, because the restore step finds
            // them again by id; a length of exactly 65536 chars stays in the bundle, while 65537
            // is collected.
            if (editText.getId() != View.NO_ID && editText.isSaveEnabled() && editText.length() > 65536) {
                result.add(editText);
            }
        } else if (view instanceof ViewGroup group) {
            // Recurses depth-first through every child, so nested EditTexts are found; views that
            // are neither an EditText nor a ViewGroup are ignored.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectLargeEditTexts(group.getChildAt(i), result);
            }
        }
    }

    public final String formatMessage(YamlException ex) {
        // Cases 1 to 10 of the value Ordinals.ordinal gives for ex.code pick specific messages;
        // every other value, 0 included, uses the unexpected-character text with the detail or an
        // empty string, and the result is then wrapped with the error's line and column.
        String msg = switch (Ordinals.ordinal(ex.code)) {
            case 1 -> getString(R.string.json_error_unexpected_end);
            case 2 -> getString(R.string.json_error_trailing_data);
            case 3 -> getString(R.string.json_error_comment);
            case 4 -> getString(R.string.json_error_unquoted_key);
            case 5 -> getString(R.string.json_error_single_quote);
            case 6 -> getString(R.string.json_error_trailing_comma);
            case 7 -> getString(R.string.json_error_bad_number);
            case 8 -> getString(R.string.json_error_bad_escape);
            case 9 -> getString(R.string.json_error_control_char);
            case 10 -> getString(R.string.json_error_too_deep);
            default -> {
                String d = ex.detail;
                yield getString(R.string.json_error_unexpected_char, d != null ? d : "");
            }
        };
        return getString(R.string.json_error_with_position, msg, ex.line, ex.column);
    }

    public final void showAdBanner(Activity activity) {
        // Checks the consent info of the passed activity first, then separately of this activity
        // before initializing MobileAds, so the container can be rebuilt without MobileAds being
        // initialized here.
        if (!zza.zza(activity).zzb().canRequestAds()) return;
        try {
            zzj consentInfo = zza.zza(this).zzb();
            if (consentInfo.canRequestAds()) {
                MobileAds.initialize(this, new AdInitListener());
            }
            LinearLayout adLayout = findViewById(R.id.adContainerOverlayout);
            if (adLayout == null) return;
            View focused = adLayout.findFocus();
            if (focused != null) focused.clearFocus();
            // The container is emptied and given a fresh AdView on each call, and
            // LayoutReadyListener receives both this and the target activity for the container's
            // global layouts.
            adLayout.removeAllViews();
            adView = new AdView(this);
            adLayout.addView(adView);
            adLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, activity));
        } catch (Exception e) {
            ToolHelper.logException(e);
        }
    }

    public final void vibrateDevice() {
        try {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null && v.hasVibrator()) {
                // API 26 and later use the effect from VibrationEffects.create(); older devices
                // get a fixed 30 ms vibration, and a missing service or a device without a
                // vibrator does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffects.create());
                } else {
                    v.vibrate(30L);
                }
            }
        } catch (Exception e) {
            ToolHelper.logException(e);
        }
    }

    public final void setActionBarTitle(String title) {
        // Does nothing when t() returns null; otherwise h is always set to the title, but the
        // toolbar and P_2.n only receive it when bit 8 of b is set, so with b = 4 only h changes.
        if (t() != null) {
            K_2 supportActionBar = t();
            j1_2 wrapper = supportActionBar.f;
            wrapper.g = true;
            Toolbar tb = wrapper.a;
            wrapper.h = title;
            if ((wrapper.b & 8) != 0) {
                tb.setTitle(title);
                if (wrapper.g) {
                    P_2.n(tb.getRootView(), title);
                }
            }
            // Turn on the home-as-up display option (4)
            int options = wrapper.b;
            supportActionBar.i = true;
            // options & ~4 | 4 sets bit 4 and keeps every other bit, so b = 8 becomes 12 and b =
            // 12 stays 12.
            wrapper.a(options & ~4 | 4);
        }
    }

    public final void shareText(String content) {
        // Empty text does nothing; text up to 102400 chars goes straight to the system chooser,
        // while 102401 or more, or a chooser launch that throws, is handed to TaskRunnable with
        // code 3 on backgroundExecutor instead.
        if (content.isEmpty()) return;
        if (content.length() > 102400) {
            backgroundExecutor.execute(new TaskRunnable(3, this, content));
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, content);
            startActivity(Intent.createChooser(i, null));
        } catch (Exception e) {
            ToolHelper.logException(e);
            backgroundExecutor.execute(new TaskRunnable(3, this, content));
        }
    }

    public void adjustFabForAds(View fab) {
        if (fab == null) return;
        try {
            float d = getResources().getDisplayMetrics().density;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
            // 16 dp converted to pixels and truncated, so a density of 3.0 gives 48 px and 2.625
            // gives 42 px; a non-margin layout params type throws here and is silently ignored.
            lp.bottomMargin = (int) (16 * d);
            fab.setLayoutParams(lp);
            ViewOffsetListener l = new ViewOffsetListener(fab, d);
            fab.getViewTreeObserver().addOnGlobalLayoutListener(l);
            fab.addOnAttachStateChangeListener(new AttachStateListener(l, 1));
        } catch (Exception ignored) {}
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        String lang = "";
        try {
            UserManager um = (UserManager) newBase.getSystemService(USER_SERVICE);
            // While the user is still locked, preferences are read through a device-protected
            // storage context because credential-protected storage is unavailable then; a null
            // UserManager counts as unlocked.
            boolean unlocked = um == null || um.isUserUnlocked();
            Context ctx = unlocked ? newBase : newBase.createDeviceProtectedStorageContext();
            lang = PreferenceManager.getDefaultSharedPreferences(ctx).getString("app_language", "");
        } catch (Exception ignored) {}
        // Empty, missing or "system" keeps the device locale; any other value also becomes the
        // process-wide default locale, and newBase is replaced by a context whose configuration
        // carries that locale and its layout direction.
        if (lang != null && !lang.isEmpty() && !"system".equals(lang)) {
            Locale locale = ToolHelper.toLocale(lang);
            Locale.setDefault(locale);
            Configuration config = new Configuration(newBase.getResources().getConfiguration());
            config.setLocale(locale);
            config.setLayoutDirection(locale);
            newBase = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the mode set through o_2.l is already in place when the
        // parent class builds the activity.
        applyThemeMode();
        super.onCreate(savedInstanceState);
        this.currentActivity = this;

        // The ValueHolder only carries the consent info object; requestAds casts its value back to
        // zzj.
        ValueHolder ch = new ValueHolder(15, false);
        ch.value = zza.zza(this).zzb();
        this.consentHelper = ch;
    }

    @Override
    public void onDestroy() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        // The field is nulled after destroy, so later onPause or onResume calls skip the banner.
        if (adManager != null && adManager.bannerView != null) {
            adManager.bannerView.destroy();
            adManager.bannerView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button finishes this activity instead of navigating up.
        if (item.getItemId() == android.R.id.home) { finish(); return true; }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        if (adManager != null && adManager.bannerView != null) adManager.bannerView.pause();
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after super has restored the normal state, so cached large texts overwrite it; ids
        // that no longer resolve to an EditText are skipped, and clearing afterwards makes each
        // text restore only once.
        SparseArray<String> views = ((ViewCacheModel) new D2.g(this).l(ViewCacheModel.class)).viewsById;
        for (int i = 0; i < views.size(); i++) {
            View v = findViewById(views.keyAt(i));
            if (v instanceof EditText) ((EditText) v).setText(views.valueAt(i));
        }
        views.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adManager != null && adManager.bannerView != null) adManager.bannerView.resume();
        if (!InterstitialManager.shouldShowAds(this)) {
            View overlay = findViewById(R.id.adContainerOverlayout);
            if (overlay != null) { overlay.setVisibility(View.GONE); }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ArrayList<EditText> large = new ArrayList<>();
        collectLargeEditTexts(getWindow().getDecorView(), large);
        SparseArray<String> cache = ((ViewCacheModel) new D2.g(this).l(ViewCacheModel.class)).viewsById;
        // Cleared first so ids from an earlier save do not linger; saving is turned off for the
        // large fields only while super saves, and the finally block turns it back on even if
        // super throws.
        cache.clear();
        for (EditText et : large) {
            cache.put(et.getId(), et.getText().toString());
            et.setSaveEnabled(false);
        }
        try { super.onSaveInstanceState(outState); }
        finally {
            for (EditText et : large) et.setSaveEnabled(true);
        }
    }

    public void setupEdgeToEdgeInsets(View view) {
        H_2.j(view, new InsetsListener(15));
    }

    /**
     * The shared actions of a screen with one input and one result: 2 clears both and hides the
     * status line, 3 pastes the first clip item's text, 4 copies and any other value shares the
     * result when it is not empty.
     */
    public final void runTextAction(int action, EditText input, TextView result, View status) {
        switch (action) {
            case 2:
                input.setText("");
                result.setText("");
                status.setVisibility(View.GONE);
                break;
            case 3: {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && clipboard.hasPrimaryClip()) {
                    // Only the first clip item is read, and only when it has text; a clip without
                    // text leaves the input unchanged.
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                    if (item.getText() != null) input.setText(item.getText());
                }
                break;
            }
            case 4: {
                String output = result.getText().toString();
                if (!output.isEmpty()) copyToClipboard(output);
                break;
            }
            default: {
                String output = result.getText().toString();
                if (!output.isEmpty()) shareText(output);
                break;
            }
        }
    }

    public final void copyToClipboard(String text) {
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) { ToolHelper.showToast(this, getString(R.string.copy_failed)); return; }
            // The clip is labelled with the app name; success vibrates and shows a confirmation
            // toast, while a missing service or any exception shows the copy_failed toast instead.
            cm.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
            vibrateDevice();
            ToolHelper.showToast(this, getString(R.string.copied_to_clipboard));
        } catch (Exception e) {
            ToolHelper.logException(e);
            ToolHelper.showToast(this, getString(R.string.copy_failed));
        }
    }

    public final void requestAds(Activity activity) {
        try {
            // When shouldShowAds returns false, the container is hidden and no request is made.
            // onResume applies the same rule.
            if (!InterstitialManager.shouldShowAds(this)) {
                LinearLayout adLayout = findViewById(R.id.adContainerOverlayout);
                if (adLayout != null) adLayout.setVisibility(View.GONE);
                return;
            }
            // Needs consentHelper from onCreate; if called earlier, the resulting exception is
            // only logged. When requests are not yet allowed, TaskRunnable with code 2 is posted
            // to the decor view to run later on the UI thread.
            if (((zzj) this.consentHelper.value).canRequestAds()) {
                showAdBanner(activity);
            } else {
                activity.getWindow().getDecorView().post(new TaskRunnable(2, this, activity));
            }
        } catch (Exception e) {
            ToolHelper.logException(e);
        }
    }

    public final void applyThemeMode() {
        UserManager um = (UserManager) getSystemService(USER_SERVICE);
        boolean unlocked = um == null || um.isUserUnlocked();
        Context ctx = unlocked ? this : createDeviceProtectedStorageContext();
        // Uses the same locked-user rule as attachBaseContext; any value other than dark or light,
        // including the default, follows the system.
        String mode = PreferenceManager.getDefaultSharedPreferences(ctx).getString("dark_mode", "system");
        // Night modes: 2 = dark, 1 = light, -1 = follow system
        switch (mode) {
            case "dark" -> o_2.l(2);
            case "light" -> o_2.l(1);
            default -> o_2.l(-1);
        }
    }

    public final String formatAdErrors(JsonResult result) {
        List<DuplicateKeyError> errors = (List<DuplicateKeyError>) result.errors;
        // Returns null when there are no errors, so callers must check for it; otherwise three
        // duplicates give a message with the count 3 and the first error's key, line and column.
        if (errors.isEmpty()) return null;
        DuplicateKeyError f = errors.get(0);
        return getString(R.string.json_duplicate_keys,
                errors.size(), f.key, f.line, f.column);
    }
}
