package app.ui.listeners;

import android.widget.Toast;

import com.ralvono.ilyasapps.devtoolkit.activity.PremiumActivity;

public final class PremiumMessageRunnable implements Runnable {
    public final int action;
    public final PremiumActivity activity;
    public final String message;

    public PremiumMessageRunnable(PremiumActivity activity, String message, int action) {
        this.action = action;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        String message = this.message;
        PremiumActivity premiumActivity = this.activity;
        switch (this.action) {
            case 0: {
                if (premiumActivity.isFinishing()) return;
                if (premiumActivity.isDestroyed()) return;
                Toast.makeText(premiumActivity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                if (premiumActivity.isFinishing()) return;
                if (premiumActivity.isDestroyed()) return;
                // The lifetime price label is reused to show this message, replacing any price
                // shown there.
                premiumActivity.priceLifetimeText.setText(message);
            }
        }
    }
}
