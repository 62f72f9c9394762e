/*
 * Serializes a tree of maps, lists and scalars into block-style YAML text. dump chooses between a
 * single scalar line and the recursive writeNode, which indents two spaces per level. Strings that
 * YAML would read as something else are emitted quoted and escaped.
 */
package app.ads;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class YamlWriter {

    private static final String INDICATOR_CHARACTERS = "-?:,[]{}#&*!|>'\"%@`";

    public static final Pattern RESERVED_WORD_PATTERN = Pattern.compile(
            "(?:~|null|Null|NULL|true|True|TRUE|false|False|FALSE"
                    + "|yes|Yes|YES|no|No|NO|on|On|ON|off|Off|OFF"
                    + "|y|Y|n|N|<<|=)"
    );

    /**
     * Matches the numeric forms YAML may resolve, including underscores, hex, octal, binary,
     * base-60 such as 1:30, and .inf, so a string like "0x1F" gets quoted rather than read as a
     * number.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile(
            "[-+]?(?:[0-9][0-9_]*(?:\\.[0-9_]*)?(?:[eE][-+]?[0-9]+)?"
                    + "|\\.[0-9][0-9_]*(?:[eE][-+]?[0-9]+)?"
                    + "|0[xX][0-9a-fA-F_]+|0o[0-7_]+|0b[01_]+"
                    + "|[0-9][0-9_]*(?::[0-5]?[0-9])+(?:\\.[0-9_]*)?"
                    + "|\\.(?:inf|Inf|INF))|\\.(?:nan|NaN|NAN)"
    );

    public static final Pattern DATE_PATTERN = Pattern.compile(
            "[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}(?:[Tt ].*)?"
    );

    /**
     * Returns true when a plain scalar would be unsafe or would change meaning. The cheap
     * character checks run first and the regexes last. An empty string always needs quotes, and a
     * null value throws on isEmpty.
     */
    public static boolean needsQuoting(String value) {
        if (value.isEmpty()) {
            return true;
        }
        char first = value.charAt(0);
        char last = value.charAt(value.length() - 1);
        if (INDICATOR_CHARACTERS.indexOf(first) >= 0) return true;
        if (Character.isWhitespace(first) || Character.isWhitespace(last)) return true;
        if (last == ':') return true;
        if (value.contains(": ") || value.contains(" #")
                || value.contains(":\t") || value.contains("\t#")) return true;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == 0x7F
                    || c == '\u0085' || c == '\u2028'
                    || c == '\u2029' || c == '\uFEFF') {
                return true;
            }
        }
        if (RESERVED_WORD_PATTERN.matcher(value).matches()) return true;
        if (NUMBER_PATTERN.matcher(value).matches()) return true;
        if (DATE_PATTERN.matcher(value).matches()) return true;
        return false;
    }

    public static String escapeNonPrintable(String value) {
        StringBuilder raw = new StringBuilder();
        ToolHelper.appendJsonString(value, raw);
        StringBuilder out = new StringBuilder(raw.length());
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == 0x7F || c == 0x85 || c == 0x2028
                    || c == 0x2029 || c == 0xFEFF) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Any Map or List becomes {} or [] here whatever it holds, so only empty containers should be
     * passed. Both null and ToolHelper.NULL_VALUE print as null.
     */
    public static String toScalarText(Object value) {
        if (value instanceof Map) return "{}";
        if (value instanceof List) return "[]";
        if (value == null || value == ToolHelper.NULL_VALUE) return "null";
        if (value instanceof String) {
            String text = (String) value;
            return needsQuoting(text) ? escapeNonPrintable(text) : text;
        }
        return value.toString();
    }

    public static boolean isEmptyContainer(Object value) {
        return (value instanceof Map && ((Map<?, ?>) value).isEmpty())
                || (value instanceof List && ((List<?>) value).isEmpty());
    }

    /**
     * A root that is a scalar or an empty container becomes one line; for example, an empty map
     * dumps as "{}" plus a newline. Only non-empty containers go through writeNode at indent 0.
     */
    public static String dump(Object root) {
        StringBuilder build = new StringBuilder();
        if (isEmptyContainer(root) || !(root instanceof Map || root instanceof List)) {
            build.append(toScalarText(root)).append('\n');
        } else {
            writeNode(build, 0, root);
        }
        return build.toString();
    }

    /**
     * Any node that is not a Map is cast to List, and map keys are cast to String, so other types
     * throw ClassCastException.
     */
    public static void writeNode(StringBuilder sb, int indent, Object node) {
        if (node instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) node;
            for (Map.Entry<?, ?> e : map.entrySet()) {
                for (int i = 0; i < indent; i++) sb.append(' ');
                String key = (String) e.getKey();
                if (needsQuoting(key)) key = escapeNonPrintable(key);
                sb.append(key).append(':');
                Object child = e.getValue();
                // Non-empty containers start on the next line, two spaces deeper; empty ones stay
                // inline after the colon, as in "tags: []".
                if ((child instanceof Map || child instanceof List) && !isEmptyContainer(child)) {
                    sb.append('\n');
                    writeNode(sb, indent + 2, child);
                } else {
                    sb.append(' ').append(toScalarText(child)).append('\n');
                }
            }
        } else {
            List<?> list = (List<?>) node;
            for (Object item : list) {
                for (int i = 0; i < indent; i++) sb.append(' ');
                sb.append('-');
                if (item instanceof Map && !((Map<?, ?>) item).isEmpty()) {
                    sb.append(' ');
                    // Render the map, then drop the indentation of its first line.
                    StringBuilder sub = new StringBuilder();
                    // The nested map is written at indent+2 into a scratch buffer and its first i
                    // spaces are skipped, so its first key sits right after "- " and later keys
                    // align under it, e.g. "- a: 1" then "  b: 2".
                    int i = indent + 2;
                    writeNode(sub, i, item);
                    sb.append(sub, i, sub.length());
                } else if (item instanceof List && !((List<?>) item).isEmpty()) {
                    sb.append('\n');
                    writeNode(sb, indent + 2, item);
                } else {
                    sb.append(' ').append(toScalarText(item)).append('\n');
                }
            }
        }
    }
}
