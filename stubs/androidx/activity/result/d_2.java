// Stand-in for androidx.activity.result.ActivityResultLauncher: a() starts the contract's intent for a result.
package androidx.activity.result;

import androidx.fragment.app.O_2;

public final class d_2 {
    public final androidx.activity.j_2 activity;
    public final int requestCode;
    public final O_2 contract;
    public final ActivityResultCallback callback;

    public d_2(androidx.activity.j_2 activity, int requestCode, O_2 contract, ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void a(Object options, j_2 request) {
        // The options argument is ignored here, while the library passes it on when starting the
        // activity.
        activity.startActivityForResult(contract.createIntent(request), requestCode);
    }
}
