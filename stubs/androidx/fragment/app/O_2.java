// Stand-in for the activity-result contract; kind 1 picks an image and returns its Uri (null when cancelled).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.j_2;

public final class O_2 {
    public final int kind;

    public O_2(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(j_2 request) {
        // Always a GET_CONTENT intent, whatever the kind; the library uses the system photo picker
        // where it can.
        return new Intent(Intent.ACTION_GET_CONTENT).setType(request.a.mimeType);
    }

    public Object parseResult(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }
}
