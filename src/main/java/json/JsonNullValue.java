/*
 * Holds only its kind. The four roles share this one class and are told apart by that number, and
 * highlight returns the code unchanged whatever the info string or kind.
 */
package json;

/**
 * Merged helper; kind selects the role: 6 is the billing client's pending-purchases params
 * (one-time purchases may be pending), 10 is the marker ToolHelper.NULL_VALUE that parsing
 * returns for a JSON null and writing turns back into null, 21 the Markdown renderer's image size
 * resolver (unused by its core nodes), 23 its code highlighter, which leaves code as it is.
 */
public final class JsonNullValue {
    public final int kind;

    public JsonNullValue(int kind) {
        this.kind = kind;
    }

    // Kind 23: the highlighted form of a code block's code.
    public CharSequence highlight(String info, String code) {
        return code;
    }
}
