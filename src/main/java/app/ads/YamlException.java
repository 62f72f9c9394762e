package app.ads;

public final class YamlException extends Exception {

    /**
     * Error codes run from 1 to 11, and message maps each one to its constant's name.
     */
    public static final int UNEXPECTED_CHAR = 1;
    public static final int UNEXPECTED_END  = 2;
    public static final int TRAILING_DATA   = 3;
    public static final int COMMENT         = 4;
    public static final int UNQUOTED_KEY    = 5;
    public static final int SINGLE_QUOTE    = 6;
    public static final int TRAILING_COMMA  = 7;
    public static final int BAD_NUMBER      = 8;
    public static final int BAD_ESCAPE      = 9;
    public static final int CONTROL_CHAR    = 10;
    public static final int TOO_DEEP        = 11;

    public final int code;
    public final int line;
    public final int column;
    public final String detail;

    public YamlException(int code, int line, int column, String detail) {
        super(message(code, line, column, detail));
        this.code = code;
        this.line = line;
        this.column = column;
        this.detail = detail;
    }

    private static String message(int code, int line, int column, String detail) {
        String name;
        switch (code) {
            case UNEXPECTED_CHAR: name = "UNEXPECTED_CHAR"; break;
            case UNEXPECTED_END:  name = "UNEXPECTED_END";  break;
            case TRAILING_DATA:   name = "TRAILING_DATA";   break;
            case COMMENT:         name = "COMMENT";         break;
            case UNQUOTED_KEY:    name = "UNQUOTED_KEY";    break;
            case SINGLE_QUOTE:    name = "SINGLE_QUOTE";    break;
            case TRAILING_COMMA:  name = "TRAILING_COMMA";  break;
            case BAD_NUMBER:      name = "BAD_NUMBER";      break;
            case BAD_ESCAPE:      name = "BAD_ESCAPE";      break;
            case CONTROL_CHAR:    name = "CONTROL_CHAR";    break;
            case TOO_DEEP:        name = "TOO_DEEP";        break;
            // An unknown code yields the literal word null rather than failing.
            default:              name = "null";            break;
        }
        return name + (detail != null ? " " + detail : "") + " at line " + line + ", column " + column;
    }
}
