package app.ui.listeners;

import android.widget.Toast;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.PremiumActivity;

public final class PremiumPurchaseResultRunnable
implements Runnable {
    public final PremiumActivity activity;
    /**
     * Only this flag differs between outcomes; both paths end in the same button refresh.
     */
    public final boolean success;

    public PremiumPurchaseResultRunnable(PremiumActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public final void run() {
        PremiumActivity premiumActivity = this.activity;
        int messageId = this.success ? R.string.purchase_success : R.string.purchase_failed;
        Toast.makeText(premiumActivity, messageId, Toast.LENGTH_LONG).show();
        premiumActivity.refreshButtons();
    }
}
