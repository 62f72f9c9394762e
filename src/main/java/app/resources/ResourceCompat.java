package app.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Resource lookups used by the attribute loaders. */
public final class ResourceCompat {
    private ResourceCompat() {}

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
