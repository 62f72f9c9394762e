// Stand-in for emoji2's FontRequestMetadataLoader: lock j, callback n, context g; no font provider exists here.
package androidx.emoji2.text;

import android.content.Context;

import app.fontinfo.FontResult;
import app.loading.LoadCallback;

public final class p_2 {
    public final Object j = new Object();
    public final Context g;
    public LoadCallback n;

    public p_2(Context context) {
        this.g = context.getApplicationContext();
    }

    public FontResult b() {
        // Always fails, as the library does when no font provider is found.
        throw new RuntimeException("provider not found");
    }

    public void a() {
        synchronized (j) {
            n = null;
        }
    }
}
