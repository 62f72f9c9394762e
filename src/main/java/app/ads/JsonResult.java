/*
 * Holds a pair of untyped values whose slots depend on kind. The constructor files first and
 * second into root, errors or value, and callers cast them back.
 */
package app.ads;

/**
 * Two values whose meaning depends on kind: 0 is a parsed JSON document, its root value and the
 * list of duplicate key errors met while parsing; 5 is the Markdown renderer's visitor factory, its
 * node visitors (an ActivityHelper, root) and its configuration (a RendererConfig, value); 1 holds
 * one value (a spring FrameScheduler's holders).
 */
public final class JsonResult {
    public final int kind;
    public Object root;
    public Object errors;
    public Object value;

    public JsonResult(int kind, Object first, Object second) {
        this.kind = kind;
        // Any kind other than 0, 1 or 5 leaves all three slots null, and kind 1 drops second.
        switch (kind) {
            case 0:
                root = first;
                errors = second;
                break;
            case 1:
                value = first;
                break;
            case 5:
                root = first;
                value = second;
                break;
        }
    }
}
