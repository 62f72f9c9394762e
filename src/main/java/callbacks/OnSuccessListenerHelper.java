/*
 * Implements four callback interfaces in one class. Each method ignores kind and casts target to
 * the type its callback needs, so an instance must be registered only for the callback matching
 * its target. Kinds 8, 9 and 10 forward to the rate prompt, the image activity or the premium
 * screen. Kind 14 queries the event store and schedules uploads.
 */
package callbacks;

import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import androidx.activity.result.ActivityResultCallback;

import app.ads.PremiumStateListener;
import app.ads.RatePrompt;
import app.encoding.Priority;
import app.scheduler.SchedulerConfig;
import app.transport.TransportContext;
import app.ui.listeners.PremiumPurchaseResultRunnable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ralvono.ilyasapps.devtoolkit.activity.Base64ImageActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.PremiumActivity;

/**
 * One callback for several sources, chosen by kind: 8 the review flow is done, 9 an image was
 * picked, 10 a restore reported the premium state, 14 the runtime's start-up scheduling.
 */
public final class OnSuccessListenerHelper
        implements OnCompleteListener, ActivityResultCallback, PremiumStateListener, Runnable {
    public final int kind;
    public final Object target;

    public OnSuccessListenerHelper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 8: the next prompt waits a week, whatever the flow's outcome. */
    @Override
    public void onComplete(Task task) {
        ((RatePrompt) target).postponeRetry();
    }

    /** Kind 9: a cancelled pick hands back no Uri and changes nothing. */
    @Override
    public void onActivityResult(Object result) {
        if (result != null) {
            ((Base64ImageActivity) target).loadImage((Uri) result, true);
        }
    }

    /** Kind 10: shows the restore outcome on the UI thread. */
    @Override
    public void onPremiumStateChanged(boolean isPremium) {
        PremiumActivity activity = (PremiumActivity) target;
        activity.runOnUiThread(new PremiumPurchaseResultRunnable(activity, isPremium));
    }

    /** Kind 14: every context that still holds stored events gets an upload scheduled. */
    @Override
    public void run() {
        SchedulerConfig config = (SchedulerConfig) target;
        // DISTINCT over the join with events yields each context once, however many events it
        // holds. Contexts with no events are left out.
        Cursor c = config.eventStore.getDatabase().rawQuery("SELECT DISTINCT t.backend_name, t.priority, t.extras"
                + " FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            while (c.moveToNext()) {
                // Extras are stored as Base64 text; a NULL column means no extras and becomes a
                // null array.
                byte[] extras = c.isNull(2) ? null : Base64.decode(c.getString(2), Base64.DEFAULT);
                // The stored priority is an index into Priority.values(), so the enum's order
                // decides which priority each stored row maps to.
                config.workScheduler.schedule(new TransportContext(c.getString(0), extras, Priority.values()[c.getInt(1)]), 1, false);
            }
        } finally {
            // finally closes the cursor even if decoding or scheduling throws.
            c.close();
        }
    }
}
