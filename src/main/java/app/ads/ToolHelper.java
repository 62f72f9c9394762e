/*
 * Static helpers shared across the tool screens: a JSON writer and a JSON parse entry point, regex
 * matching with a deadline and a match cap, cron expression validation, a line-based diff,
 * language and locale lookup, a single shared toast, and error reporting that swallows its own
 * failures. The JSON writer recurses through maps, lists and scalars, and appendJsonString handles
 * every key and string. Cron validation splits the expression into fields and parts and passes
 * each value to parseCronValue, which relies on parseSmallInt and the month and day name tables.
 * The diff tokenises lines through one shared map before its edit search, and showToast keeps the
 * last toast in a static field so each call replaces it.
 */
package app.ads;

import android.content.Context;
import android.widget.Toast;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.Base64Activity;
import com.ralvono.ilyasapps.devtoolkit.activity.Base64ImageActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.ColorConverterActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.CronParserActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.HashGeneratorActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.HtmlEntityActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.JsonFormatterActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.JsonYamlActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.JwtDecoderActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.LoremIpsumActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.MarkdownPreviewActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.NumberBaseActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.PasswordGeneratorActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.QrGeneratorActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.RegexTesterActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.SqlFormatterActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.TextDiffActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.TextInspectorActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.TimestampActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.UrlEncoderActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.UuidGeneratorActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.XmlFormatterActivity;
import json.JsonNullValue;
import regex.RegexMatchResult;
import util.QuoteHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class ToolHelper {

    /**
     * Index 0 is January, so parseCronValue adds one to turn a matched index into a month number.
     */
    public static final String[] MONTH_NAMES = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN",
            "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    /**
     * Index 0 is Sunday, and the index is used unchanged as the weekday number.
     */
    public static final String[] DAY_NAMES = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    // Marker that is written out as JSON null
    public static final JsonNullValue NULL_VALUE = new JsonNullValue(10);


    /**
     * Parallel to LANGUAGE_NAMES: the same index gives a code and its display name, and index 0
     * (English) is the fallback of indexOfLanguage.
     */
    public static final String[] LANGUAGE_CODES = {"en", "ar", "de", "es", "fr", "hi", "in", "it", "pt", "ru", "tr", "ur", "zh"};
    public static final String[] LANGUAGE_NAMES = {
        "English", "العربية", "Deutsch", "Español", "Français", "हिन्दी",
        "Bahasa Indonesia", "Italiano", "Português", "Русский", "Türkçe", "اردو", "中文"
    };


    /**
     * Last toast shown by showToast, kept so that the next call can cancel it before showing its
     * own.
     */
    public static Toast toast;


    /**
     * Linear search in LANGUAGE_CODES. Null, empty, "system" and any unknown code all map to index
     * 0, so the result is always a valid index into both language arrays.
     */
    public static int indexOfLanguage(String language) {
        if (language == null || language.isEmpty() || "system".equals(language)) return 0;
        for (int i = 0; i < LANGUAGE_CODES.length; i++) {
            if (LANGUAGE_CODES[i].equals(language)) return i;
        }
        return 0;
    }

    /**
     * Starts a new line indented by two spaces per depth level; depth 0 yields just the newline.
     */
    public static void appendNewlineIndent(int depth, StringBuilder sb) {
        sb.append('\n'); for (int i = 0; i < depth; i++) sb.append("  ");
    }
    /**
     * With format false the output contains no whitespace at all; with format true it uses the
     * two-space layout of writeJson.
     */
    public static String toJson(Object value, boolean format) {
        StringBuilder sb = new StringBuilder(); writeJson(sb, value, format, 0); return sb.toString();
    }

    /**
     * Depth only drives indentation. Maps become objects in the map's own iteration order, lists
     * become arrays, strings are escaped, null and NULL_VALUE become null, and anything else is
     * written by toString, so numbers and booleans appear as bare literals. For example, {a=[1]}
     * formatted gives "{", a newline, two spaces, "\"a\": [", a newline, four spaces, "1", a
     * newline, two spaces, "]", a newline, then "}".
     */
    public static void writeJson(StringBuilder sb, Object value, boolean format, int depth) {
        if (value instanceof Map) {
            // Keys are assumed to be strings; a map with another key type fails with a
            // ClassCastException when a key is passed to appendJsonString.
            Map<String, Object> map = (Map<String, Object>) value;
            // Empty containers are written compactly even when formatting, so no blank indented
            // line appears inside them.
            if (map.isEmpty()) { sb.append("{}"); return; }
            sb.append('{'); boolean first = true;
            for (Map.Entry<String, Object> e : map.entrySet()) {
                // The comma is written before the line break, so it ends the previous member's
                // line.
                if (!first) sb.append(','); first = false;
                if (format) appendNewlineIndent(depth + 1, sb);
                appendJsonString(e.getKey(), sb); sb.append(format ? ": " : ":");
                writeJson(sb, e.getValue(), format, depth + 1);
            }
            // The closing brace returns to the parent's indentation level.
            if (format) appendNewlineIndent(depth, sb); sb.append('}');
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            if (list.isEmpty()) { sb.append("[]"); return; }
            sb.append('[');
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) sb.append(',');
                if (format) appendNewlineIndent(depth + 1, sb);
                writeJson(sb, list.get(i), format, depth + 1);
            }
            if (format) appendNewlineIndent(depth, sb); sb.append(']');
        } else if (value instanceof String) {
            appendJsonString((String) value, sb);
        } else if (value == null || value == NULL_VALUE) {
            sb.append("null");
        } else {
            sb.append(value.toString());
        }
    }

    /**
     * Wraps the text in double quotes and escapes the quote, the backslash and the named control
     * characters with their short forms.
     */
    public static void appendJsonString(String value, StringBuilder sb) {
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':  sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }

    /**
     * Parses a whole document: the reader must consume exactly one value, and after it only
     * whitespace may remain. Input that is only whitespace raises error kind 2, a trailing comment
     * kind 4, and any other leftover text kind 3 with a description of the offending character.
     * The reader's extra list is returned in the result alongside the value.
     */
    public static JsonResult parseJson(String input) throws YamlException {
        app.background.ComplexColorCompat reader = new app.background.ComplexColorCompat(input);
        String text = (String) reader.target;
        // A leading byte order mark is skipped
        if (text.length() > 0 && text.charAt(0) == '\ufeff') reader.position = 1;
        // Whitespace is skipped after the mark is passed, so a document holding only a mark and
        // spaces is still reported as empty.
        reader.skipWhitespace();
        if (reader.position >= text.length()) throw reader.syntaxError(2, reader.position, null);
        // The value is read from the reader's current position, and the trailing check below
        // depends on where it leaves that position.
        Object result = reader.readValue(0);
        reader.skipWhitespace();
        if (reader.position < text.length()) {
            if (reader.isCommentAt(reader.position)) throw reader.syntaxError(4, reader.position, null);
            throw reader.syntaxError(3, reader.position, reader.describeCharAt(reader.position));
        }
        return new JsonResult(0, result, (ArrayList) reader.extra);
    }

    /**
     * Accepts plain codes and the language-rRegion form by splitting on "-r": "pt-rBR" gives
     * Locale("pt", "BR"). Empty, "system" and "en" all give English.
     */
    public static Locale toLocale(String language) {
        if (language.isEmpty() || "system".equals(language) || "en".equals(language)) return new Locale("en");
        if (language.contains("-r")) { String[] parts = language.split("-r"); return new Locale(parts[0], parts[1]); }
        return new Locale(language);
    }

    // Matching runs against a deadline one second ahead and stops after 1000 matches
    public static RegexMatchResult findMatches(int flags, String pattern, String input) {
        // Matching reads the input through TimeoutCharSequence, created with an absolute deadline
        // of the current nanoTime plus one second.
        Matcher matcher = Pattern.compile(pattern, flags).matcher(new TimeoutCharSequence(input, System.nanoTime() + 1_000_000_000L));
        ArrayList<MatchInfo> matches = new ArrayList<>();
        while (matcher.find()) {
            // Slot g-1 holds group g. Groups that took no part in the match are null, and a
            // pattern without groups gets an empty array.
            String[] groups = new String[matcher.groupCount()];
            for (int g = 1; g <= matcher.groupCount(); g++) groups[g - 1] = matcher.group(g);
            matches.add(new MatchInfo(matcher.start(), matcher.end(), matcher.group(), groups));
            // Reaching the cap returns what has been found with the second argument true, where an
            // exhausted input gives false.
            if (matches.size() >= 1000) return new RegexMatchResult(matches, true);
            // An interrupt is checked between matches and turned into RegexTimeoutException, so a
            // cancelled search stops after the current find.
            if (Thread.currentThread().isInterrupted()) throw new RegexTimeoutException();
        }
        return new RegexMatchResult(matches, false);
    }

    public static boolean isDigit(char ch) { return ch >= '0' && ch <= '9'; }
    /**
     * "system", null or empty resolve to the device's default language before the lookup; for
     * example, a German default gives index 2, and an unsupported default falls back to 0.
     */
    public static int resolveLanguageIndex(String language) {
        if (language == null || language.isEmpty() || "system".equals(language)) {
            return indexOfLanguage(Locale.getDefault().getLanguage());
        }
        return indexOfLanguage(language);
    }

    /**
     * Cancelling the previous toast first makes rapid calls replace the message rather than queue
     * behind it.
     */
    public static void showToast(Context context, String message) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Accepts only one to four ASCII digits, so Integer.parseInt never overflows or sees a sign:
     * "0042" gives 42, while "", "12345" and "-1" give null.
     */
    public static Integer parseSmallInt(String digits) {
        if (digits.isEmpty() || digits.length() > 4) return null;
        for (int i = 0; i < digits.length(); i++) {
            char ch = digits.charAt(i);
            if (ch < '0' || ch > '9') return null;
        }
        return Integer.parseInt(digits);
    }

    /**
     * Validates a 5- or 6-field cron expression without computing run times. A wrong field count
     * returns a result with null fields and the last flag true. Otherwise each field is split on
     * commas, and every part must be *, ? (day fields only, without a step), a single value, or a
     * from-to range with from <= to, each optionally followed by /step. The first failing part is
     * returned with its field kind; if none fails, the kind is 0 and the part is null.
     */
    public static ServerConfig parseCron(String expression) {
        String trimmed = expression.trim();
        // A blank expression is treated as zero fields rather than one empty field, so it fails
        // the field-count check.
        String[] fields = trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
        if (fields.length != 5 && fields.length != 6) return new ServerConfig(null, false, 0, null, true);
        boolean withSeconds = fields.length == 6;
        // Field kinds: 4 day of month, 5 month, 6 day of week
        int[] kinds = withSeconds ? new int[]{1, 2, 3, 4, 5, 6} : new int[]{2, 3, 4, 5, 6};
        for (int i = 0; i < fields.length; i++) {
            int kind = kinds[i];
            String invalidPart = fields[i];
            if (!fields[i].isEmpty()) {
                invalidPart = null;
                // The limit -1 keeps empty parts, so "1," or "1,,2" yields an empty part that
                // fails validation.
                for (String part : fields[i].split(",", -1)) {
                    boolean valid = false;
                    if (!part.isEmpty()) {
                        int slash = part.indexOf('/');
                        String base = part;
                        boolean stepOk = true;
                        if (slash >= 0) {
                            base = part.substring(0, slash);
                            Integer step = parseSmallInt(part.substring(slash + 1));
                            stepOk = step != null && step >= 1
                                    && step <= QuoteHelper.cronFieldMax(kind) - QuoteHelper.cronFieldMin(kind) + 1
                                    && !base.isEmpty();
                        }
                        if (stepOk) {
                            if (base.equals("*")) {
                                valid = true;
                            } else if (base.equals("?")) {
                                valid = slash < 0 && (kind == 4 || kind == 6);
                            } else {
                                // Searching from index 1 keeps a leading '-' from being taken as a
                                // range separator; "-5" then fails as a single value because
                                // parseSmallInt rejects the sign.
                                int dash = base.indexOf('-', 1);
                                if (dash > 0) {
                                    Integer from = parseCronValue(kind, base.substring(0, dash));
                                    Integer to = parseCronValue(kind, base.substring(dash + 1));
                                    // Ranges must ascend: "1-5" is valid and "5-1" is not. Names
                                    // work here too, e.g. "MON-FRI" in the weekday field.
                                    valid = from != null && to != null && from <= to;
                                } else {
                                    valid = parseCronValue(kind, base) != null;
                                }
                            }
                        }
                    }
                    // Checking stops at the first bad part, which is the part the result reports.
                    if (!valid) { invalidPart = part; break; }
                }
            }
            // Fields are checked left to right, so only the first invalid field is reported.
            if (invalidPart != null) return new ServerConfig(fields, withSeconds, kinds[i], invalidPart, false);
        }
        return new ServerConfig(fields, withSeconds, 0, null, false);
    }

    // Months are numbered from 1, weekdays from 0 (Sunday)
    public static Integer parseCronValue(int kind, String value) {
        // Numbers are tried first, and only the month and weekday fields also accept three-letter
        // names. Names are matched case-insensitively by upper-casing in Locale.US, so the result
        // does not depend on the device locale. The resulting number, e.g. 1 for "jan" or 0 for
        // "sun", must still lie within QuoteHelper's minimum and maximum for the kind; otherwise
        // null is returned.
        Integer number = parseSmallInt(value);
        if (number == null) {
            String upper = value.toUpperCase(Locale.US);
            if (kind == 5) {
                for (int month = 0; month < 12; month++) {
                    if (MONTH_NAMES[month].equals(upper)) { number = month + 1; break; }
                }
            } else if (kind == 6) {
                for (int day = 0; day < 7; day++) {
                    if (DAY_NAMES[day].equals(upper)) { number = day; break; }
                }
            }
        }
        if (number != null && number >= QuoteHelper.cronFieldMin(kind) && number <= QuoteHelper.cronFieldMax(kind)) return number;
        return null;
    }

    // Arguments: id, title and description strings, icon, accent color, category, screen, popular
    public static ArrayList<Tool> getTools() {
        // A fresh mutable list is built on every call, so callers may sort or filter it without
        // affecting later calls.
        return new ArrayList<>(Arrays.asList(new Tool[]{
                new Tool("json_formatter", R.string.json_formatter_title, R.string.tool_json_formatter_desc, R.drawable.ic_json, R.color.category_formatters, "Formatters", JsonFormatterActivity.class, true),
                new Tool("xml_formatter", R.string.tool_xml_formatter, R.string.tool_xml_formatter_desc, R.drawable.ic_xml, R.color.category_formatters, "Formatters", XmlFormatterActivity.class, false),
                new Tool("sql_formatter", R.string.tool_sql_formatter, R.string.tool_sql_formatter_desc, R.drawable.ic_sql, R.color.category_formatters, "Formatters", SqlFormatterActivity.class, false),
                new Tool("base64", R.string.tool_base64, R.string.tool_base64_desc, R.drawable.ic_base64, R.color.category_encoders, "Encoders & Decoders", Base64Activity.class, true),
                new Tool("url_encoder", R.string.tool_url_encoder, R.string.tool_url_encoder_desc, R.drawable.ic_url, R.color.category_encoders, "Encoders & Decoders", UrlEncoderActivity.class, true),
                new Tool("html_entity", R.string.html_entity_title, R.string.tool_html_entity_desc, R.drawable.ic_html, R.color.category_encoders, "Encoders & Decoders", HtmlEntityActivity.class, false),
                new Tool("jwt_decoder", R.string.jwt_decoder_title, R.string.tool_jwt_decoder_desc, R.drawable.ic_jwt, R.color.category_encoders, "Encoders & Decoders", JwtDecoderActivity.class, false),
                new Tool("base64_image", R.string.tool_base64_image, R.string.tool_base64_image_desc, R.drawable.ic_image, R.color.category_encoders, "Encoders & Decoders", Base64ImageActivity.class, false),
                new Tool("hash_generator", R.string.tool_hash_generator, R.string.tool_hash_generator_desc, R.drawable.ic_hash, R.color.category_generators, "Generators", HashGeneratorActivity.class, true),
                new Tool("uuid_generator", R.string.tool_uuid_generator, R.string.tool_uuid_generator_desc, R.drawable.ic_uuid, R.color.category_generators, "Generators", UuidGeneratorActivity.class, false),
                new Tool("password_generator", R.string.password_generator_title, R.string.tool_password_generator_desc, R.drawable.ic_password, R.color.category_generators, "Generators", PasswordGeneratorActivity.class, false),
                new Tool("lorem_ipsum", R.string.lorem_ipsum_title, R.string.tool_lorem_ipsum_desc, R.drawable.ic_lorem, R.color.category_generators, "Generators", LoremIpsumActivity.class, true),
                new Tool("number_base", R.string.number_base_title, R.string.tool_number_base_desc, R.drawable.ic_number, R.color.category_converters, "Converters", NumberBaseActivity.class, true),
                new Tool("timestamp_converter", R.string.tool_timestamp, R.string.tool_timestamp_desc, R.drawable.ic_timestamp, R.color.category_converters, "Converters", TimestampActivity.class, true),
                new Tool("json_to_yaml", R.string.json_yaml_title, R.string.tool_json_yaml_desc, R.drawable.ic_yaml, R.color.category_converters, "Converters", JsonYamlActivity.class, false),
                new Tool("color_converter", R.string.tool_color_converter, R.string.tool_color_converter_desc, R.drawable.ic_color, R.color.category_converters, "Converters", ColorConverterActivity.class, false),
                new Tool("regex_tester", R.string.regex_tester_title, R.string.tool_regex_tester_desc, R.drawable.ic_regex, R.color.category_text, "Text Tools", RegexTesterActivity.class, false),
                new Tool("diff_checker", R.string.tool_text_diff, R.string.tool_text_diff_desc, R.drawable.ic_diff, R.color.category_text, "Text Tools", TextDiffActivity.class, false),
                new Tool("text_case", R.string.tool_text_inspector, R.string.tool_text_inspector_desc, R.drawable.ic_text, R.color.category_text, "Text Tools", TextInspectorActivity.class, false),
                new Tool("markdown_preview", R.string.markdown_preview_title, R.string.tool_markdown_preview_desc, R.drawable.ic_markdown, R.color.category_text, "Text Tools", MarkdownPreviewActivity.class, false),
                new Tool("cron_parser", R.string.tool_cron, R.string.tool_cron_desc, R.drawable.ic_cron, R.color.category_bonus, "Bonus Tools", CronParserActivity.class, false),
                new Tool("qr_generator", R.string.qr_generator_title, R.string.tool_qr_generator_desc, R.drawable.ic_qr, R.color.category_bonus, "Bonus Tools", QrGeneratorActivity.class, false)
        }));
    }

    // Myers diff over line tokens; after 1000 edit steps the middle part is reported as removed, then added.
    // Line kinds: 1 unchanged, 2 removed, 3 added.
    public static ArrayList<DiffLine> diffLines(List<String> oldLines, List<String> newLines) {
        // Both sides share one map, so an identical line gets the same integer in both arrays and
        // the search compares ints instead of strings.
        Map<String, Integer> tokenMap = new HashMap<>();
        int[] oldTokens = tokenise(oldLines, tokenMap);
        int[] newTokens = tokenise(newLines, tokenMap);
        int n = oldTokens.length, m = newTokens.length;
        ArrayList<DiffLine> result = new ArrayList<>();
        int front = 0;
        while (front < n && front < m && oldTokens[front] == newTokens[front]) front++;
        int back = 0;
        while (back < n - front && back < m - front && oldTokens[n - 1 - back] == newTokens[m - 1 - back]) back++;
        for (int i = 0; i < front; i++) result.add(new DiffLine(1, oldLines.get(i)));
        int nEnd = n - back, mEnd = m - back;
        int len1 = nEnd - front, len2 = mEnd - front;
        if (len1 != 0 || len2 != 0) {
            // max bounds the edit count, and offset shifts diagonal k, which runs from -(max+1) to
            // max+1, into a valid array index.
            int max = len1 + len2, offset = max + 1;
            int[] vArr = new int[2 * max + 3];
            List<int[]> trace = new ArrayList<>();
            int last = -1;
            for (int d = 0; d <= max && d <= 1000; d++) {
                // A copy of diagonals -d-1..d+1 is saved before each round, so trace entry d holds
                // the furthest x reached after round d-1, which the backtracking below reads.
                trace.add(Arrays.copyOfRange(vArr, offset - d - 1, offset + d + 1 + 1));
                for (int k = -d; k <= d; k += 2) {
                    int x;
                    // Takes the move from diagonal k+1 (a step down, i.e. an added line) at the
                    // lower edge or when k+1 reached further; otherwise it steps right from k-1,
                    // which is a removed line.
                    if (k == -d || (k != d && vArr[offset + k - 1] < vArr[offset + k + 1])) {
                        x = vArr[offset + k + 1];
                    } else {
                        x = vArr[offset + k - 1] + 1;
                    }
                    int y = x - k;
                    // Follows the diagonal over equal tokens; these become unchanged lines.
                    while (x < len1 && y < len2 && oldTokens[front + x] == newTokens[front + y]) { x++; y++; }
                    vArr[offset + k] = x;
                    // The first d at which a diagonal reaches the bottom-right corner is the
                    // minimal edit count.
                    if (x >= len1 && y >= len2) { last = d; break; }
                }
                if (last >= 0) break;
            }
            // When no path is found within the limit, the whole middle region is emitted as
            // removed lines followed by added lines.
            if (last < 0) {
                for (int j = front; j < nEnd; j++) result.add(new DiffLine(2, oldLines.get(j)));
                for (int j = front; j < mEnd; j++) result.add(new DiffLine(3, newLines.get(j)));
            } else {
                List<DiffLine> edits = new ArrayList<>();
                // Backtracks from the end of the middle region and rebuilds the edits in reverse
                // order.
                int x = len1, y = len2;
                for (int d = last; d > 0; d--) {
                    int[] prev = trace.get(d);
                    int k = x - y, prevK;
                    // Snapshot d starts at diagonal -d-1, so diagonal k sits at index k - off,
                    // i.e. k + d + 1; fetchTrace gives -1 outside that range.
                    int off = -d - 1;
                    if (k == -d || (k != d && fetchTrace(prev, k - 1 - off) < fetchTrace(prev, k + 1 - off))) {
                        prevK = k + 1;
                    } else {
                        prevK = k - 1;
                    }
                    int prevX = fetchTrace(prev, prevK - off);
                    int prevY = prevX - prevK;
                    // Worked case: old [a,b,c] and new [a,x,c] trim to b versus x. The search ends
                    // at d 2, and backtracking first adds x, then removes b; after the reverse
                    // this reads removed b, added x, between the unchanged a and c.
                    while (x > prevX && y > prevY) { edits.add(new DiffLine(1, oldLines.get(front + x - 1))); x--; y--; }
                    // If x did not change, the step came from k+1 and the line is added; otherwise
                    // it is removed.
                    if (x == prevX) edits.add(new DiffLine(3, newLines.get(front + y - 1)));
                    else edits.add(new DiffLine(2, oldLines.get(front + x - 1)));
                    x = prevX; y = prevY;
                }
                // Any diagonal left at the start of the region consists of unchanged lines.
                while (x > 0 && y > 0) { edits.add(new DiffLine(1, oldLines.get(front + x - 1))); x--; y--; }
                java.util.Collections.reverse(edits);
                result.addAll(edits);
            }
        }
        // The common suffix is taken from the old list; equal tokens mean the new list holds the
        // same text there.
        for (int i = nEnd; i < n; i++) result.add(new DiffLine(1, oldLines.get(i)));
        return result;
    }

    /**
     * Out-of-range reads return -1, which is below any stored x, so a missing diagonal never wins
     * the comparison.
     */
    private static int fetchTrace(int[] arr, int index) {
        return index >= 0 && index < arr.length ? arr[index] : -1;
    }

    /**
     * Assigns each distinct line the next free integer in first-seen order, reusing the map across
     * calls; e.g. [a,b,a] gives 0, 1, 0.
     */
    private static int[] tokenise(List<String> lines, Map<String, Integer> map) {
        int[] tokens = new int[lines.size()];
        for (int i = 0; i < lines.size(); i++) {
            String l = lines.get(i);
            Integer idx = map.get(l);
            if (idx == null) { idx = map.size(); map.put(l, idx); }
            tokens[i] = idx;
        }
        return tokens;
    }

    /**
     * Gets the shared application instance, calls a on it, and looks up a component by class. It
     * then passes a TaskRunnable holding the exception and that component's core to a method
     * reached through the core's fields. Any Exception along the way, including the explicit one
     * for a missing component, is caught and dropped, so callers are never disturbed.
     */
    public static void logException(Exception e) {
        try {
            e.toString();
            c2.f_2 app = c2.f_2.b();
            app.a();
            j2.b_2 crashlytics = (j2.b_2) app.d.a(j2.b_2.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            n2.t_2 core = crashlytics.a;
            core.o.a.a(new app.background.TaskRunnable(core, e));
        } catch (Exception ex) {
        }
    }

    /**
     * Follows the same path as logException, with the message wrapped in a new Exception so it
     * travels through the same TaskRunnable route.
     */
    public static void logMessage(String message) {
        try {
            c2.f_2 app = c2.f_2.b();
            app.a();
            j2.b_2 crashlytics = (j2.b_2) app.d.a(j2.b_2.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            Exception e = new Exception(message);
            n2.t_2 core = crashlytics.a;
            core.o.a.a(new app.background.TaskRunnable(core, e));
        } catch (Exception ex) {
        }
    }

}
