// Stand-in for androidx.appcompat.app.AppCompatDelegate's default night mode: 2 dark, 1 light, -1 follow system.
package f;

import android.content.res.Configuration;

public final class o_2 {
    public static int mode = -1;

    public static void l(int nightMode) {
        // Only stored; AppCompat also reapplies it to live activities.
        mode = nightMode;
    }

    static int night(int systemNight) {
        return mode == 2 ? Configuration.UI_MODE_NIGHT_YES : mode == 1 ? Configuration.UI_MODE_NIGHT_NO : systemNight;
    }
}
