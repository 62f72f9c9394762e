/*
 * Wraps a TypedArray with its context so colour lookups can go through the context. obtain reads
 * the attributes, the getters read them, and recycle must come last, since a recycled array may
 * not be read again.
 */
package app.attrs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** A styled attribute array together with the context it was read in. */
public final class TypedArrayWrapper {
    public final Context context;
    public final TypedArray array;

    public TypedArrayWrapper(Context context, TypedArray array) {
        this.context = context;
        this.array = array;
    }

    public static TypedArrayWrapper obtain(int defStyleAttr, int defStyleRes, Context context, AttributeSet attrs, int[] styleable) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes));
    }

    /** Resolves a colour resource through the context (so themed selectors work), else the raw value. */
    public ColorStateList getColorStateList(int index) {
        // A resource reference gives a non-zero id. A literal colour gives 0 and goes straight to
        // the array.
        int id = array.getResourceId(index, 0);
        if (id != 0) {
            ColorStateList list = context.getColorStateList(id);
            if (list != null) return list;
        }
        return array.getColorStateList(index);
    }

    public void recycle() {
        array.recycle();
    }
}
