package app.styleable;

/** Attribute sets read by view helpers. */
public final class ViewStyleable {
    /** 0 src, 1 src used when the view has no drawable yet, 2 tint, 3 tintMode. */
    public static final int[] IMAGE_VIEW_ATTRS = {
            android.R.attr.src, android.R.attr.src, android.R.attr.tint, android.R.attr.tintMode};

    private ViewStyleable() {}
}
