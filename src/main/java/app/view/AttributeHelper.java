/*
 * Forwards a view's styleable attributes to View.saveAttributeDataForStyleable, which exists only
 * from Android Q (API 29), so older versions skip the call. defStyleRes is always passed as 0.
 */
package app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/** Keeps the attributes a view was styled with, for the layout inspector. */
public final class AttributeHelper {
    private AttributeHelper() {}

    public static void saveAttributeData(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray array, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.saveAttributeDataForStyleable(context, styleable, attrs, array, defStyleAttr, 0);
        }
    }
}
