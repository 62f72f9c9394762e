/*
 * Carries one of three payloads, chosen by the constructor used, and only the field that
 * constructor fills is set. The others stay null, so calling w on a kind 0 or kind 15 object
 * throws a NullPointerException. The preferences are looked up once, at construction, so an object
 * made while the user was locked keeps the device-protected preferences after unlock.
 */
package helper;

import android.content.Context;
import android.os.UserManager;
import android.preference.PreferenceManager;

import java.util.HashMap;

/**
 * Holds what a screen or listener hands on, by kind: 0 the default preferences of a context, 15 the
 * task to run once an interstitial has closed, 20 the Markdown renderer's node visitors by node class.
 */
public final class ActivityHelper {
    public final int kind;
    public Object preferences;
    public Object task;
    public HashMap<Class<?>, Object> nodeVisitors;

    public ActivityHelper(Context context) {
        this.kind = 0;
        // While the user is locked only device-protected storage is readable, as in BaseActivity.
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(
                um != null && !um.isUserUnlocked() ? context.createDeviceProtectedStorageContext() : context);
    }

    public ActivityHelper(Object task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    public ActivityHelper(int kind) {
        this.kind = kind;
        this.nodeVisitors = new HashMap<>();
    }

    // Kind 20: registers the visitor of a node class, replacing an earlier one.
    public final void w(Class<?> nodeClass, Object visitor) {
        nodeVisitors.put(nodeClass, visitor);
    }
}
