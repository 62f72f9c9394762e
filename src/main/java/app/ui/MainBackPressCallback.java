/*
 * Makes MainActivity need a second back press within two seconds before it finishes, showing a
 * toast after the first press.
 */
package app.ui;

import android.widget.Toast;

import androidx.activity.l_2;

import com.ralvono.ilyasapps.devtoolkit.MainActivity;
import com.ralvono.ilyasapps.devtoolkit.R;

public final class MainBackPressCallback extends l_2 {
    public final MainActivity mainActivity;
    /**
     * Starts at 0, so the first press always falls outside the window; presses at 0 s and again at
     * 2.5 s both only show the toast.
     */
    public long lastBackPressTime = 0;

    public MainBackPressCallback(MainActivity activity) {
        super(true);
        this.mainActivity = activity;
    }

    @Override
    public final void a() {
        // A second back press within two seconds closes the activity
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            mainActivity.finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(mainActivity, R.string.press_back_again, Toast.LENGTH_SHORT).show();
        }
    }
}
