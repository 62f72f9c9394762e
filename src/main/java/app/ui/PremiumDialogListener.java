/*
 * Handles clicks on premium dialogs: action 0 starts PremiumActivity from the owner, and any other
 * value asks the owner, as a PremiumActivity, to open the store page.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralvono.ilyasapps.devtoolkit.activity.PremiumActivity;

public final class PremiumDialogListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final BaseActivity context;

    public PremiumDialogListener(BaseActivity context, int actionId) {
        this.actionId = actionId;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionId) {
            case 0: {
                context.startActivity(new Intent(context, PremiumActivity.class));
                break;
            }

            default: {
                // This branch requires the owner to be a PremiumActivity; any other activity
                // throws ClassCastException.
                PremiumActivity activity = (PremiumActivity) context;
                activity.openPlayStore();
            }
        }
    }
}
