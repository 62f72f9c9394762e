// Stand-in for androidx.appcompat.app.AppCompatActivity on the platform Activity: action bar t(), night mode, navigate up.
package f;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import k.j1_2;

public class i_2 extends androidx.activity.j_2 {
    private K_2 actionBar;
    private int appliedNight;
    private int systemNight;

    public K_2 t() {
        if (actionBar == null) {
            ActionBar platform = getActionBar();
            if (platform == null) return null;
            Toolbar toolbar = new Toolbar(this);
            toolbar.actionBar = platform;
            actionBar = new K_2(new j1_2(toolbar, platform.getDisplayOptions()));
        }
        return actionBar;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Configuration base = newBase.getResources().getConfiguration();
        systemNight = base.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        appliedNight = o_2.night(systemNight);
        if (appliedNight != systemNight) {
            Configuration config = new Configuration(base);
            config.uiMode = (base.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | appliedNight;
            newBase = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A night mode set after this screen was attached takes effect by recreating it.
        if (o_2.night(systemNight) != appliedNight) recreate();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    public boolean onSupportNavigateUp() {
        // This stub falls back to the platform Activity's up navigation. AppCompatActivity builds
        // the up intent from its support parent intent and task stack.
        return super.onNavigateUp();
    }
}
