/*
 * Holds one of four unrelated roles, chosen by the constructor through kind, and reuses the three
 * mutable fields target, extra and position differently for each role. The first role is a complex
 * color: a gradient Shader or a ColorStateList with its default color. The second is a JSON path
 * printed by toString, and the third is a strict JSON reader over a text, whose cursor is position
 * and whose duplicate-key warnings collect in extra. The fourth loads and applies image tint
 * attributes for an ImageView. For the reader, readValue recurses through objects and arrays and
 * calls readString, expectLiteral and the small scanning helpers, and every error goes through
 * syntaxError, which turns a text offset into a line and column. The companion's inflate reads an
 * XML color resource: it builds a Shader from a gradient root with checkColors collecting its item
 * stops, or a ColorStateList from a selector root.
 */
package app.background

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Xml
import android.widget.ImageView
import app.ads.DuplicateKeyError
import app.ads.NamedKey
import app.ads.ToolHelper
import app.ads.YamlException
import app.attrs.TypedArrayWrapper
import app.dispatch.GradientStops
import app.graphics.ColorStyleable
import app.json.JsonMissingValue
import app.resources.ResourceCompat
import app.serial.JsonPathNode
import app.serial.PathElementType
import app.styleable.ViewStyleable
import app.text.QuoteHelper
import app.view.AttributeHelper
import app.widget.DrawableCompat
import app.widget.TintHelper
import app.widget.TintInfo
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Holds, depending on [kind], a complex color (a gradient [Shader] or a [ColorStateList]),
 * a JSON path, the state of a JSON5 parser or the tint state of an [ImageView].
 */
class ComplexColorCompat {
    /**
     * Fixed at construction and selects the role: 0 is a complex color, 1 a JSON path, 2 a JSON
     * reader and 3 an ImageView tint; methods cast target and extra to the types of their own
     * role.
     */
    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null
    @JvmField
    var extra: Any? = null
    @JvmField
    var position: Int = 0

    /**
     * Path role: target and extra are left null and must be assigned before toString is called,
     * because buildJsonPath casts them to an Array and an IntArray.
     */
    constructor() {
        kind = 1
    }

    constructor(value: Shader?, cs: ColorStateList?, color: Int) {
        kind = 0

        target = value
        extra = cs
        // inflate passes 0 here for gradients and the list's default color for selectors.
        position = color
    }

    constructor(view: ImageView) {
        kind = 3

        position = 0
        target = view
    }

    constructor(json5: String) {
        kind = 2

        // Duplicate object keys are appended here rather than thrown, so a parse with repeated
        // keys still completes and leaves its warnings in this list.
        this.extra = ArrayList<Any>()
        this.target = json5
    }

    /**
     * Reads a double-quoted string whose opening quote is at position, returns its decoded content
     * and leaves position just past the closing quote. Example: for the text "a\n" (quote, a,
     * backslash, n, quote) starting at 0, the method appends a, decodes the escape at offsets 2 to
     * 3 into a newline, and returns with position 5.
     */
    @Throws(YamlException::class)
    fun readString(): String {
        val json5 = target as String

        // Steps over the opening quote; callers only call this when the current character is a
        // double quote.
        position++

        val result = StringBuilder()
        while (position < json5.length) {
            val c = json5[position]

            if (c == '"') {
                position++
                return result.toString()
            } else if (c.code < 0x20) {
                throw syntaxError(PARSE_ERROR_INVALID_STRING, position)
            } else if (c == '\\') {
                val escapeStart = position

                // A backslash as the last character of the text leaves the string unterminated.
                if (++position >= json5.length) {
                    throw syntaxError(PARSE_ERROR_UNTERMINATED_STRING, position)
                }

                val escaped = json5[position]
                when (escaped) {
                    '"' -> result.append('"')
                    '\\' -> result.append('\\')
                    '/' -> result.append('/')
                    'b' -> result.append('\b')
                    'f' -> result.append('\u000C')
                    'n' -> result.append('\n')
                    'r' -> result.append('\r')
                    't' -> result.append('\t')
                    'u' -> {
                        // The four hex digits sit at position+1 through position+4, and this check
                        // also requires a further character after them. Any shortfall is reported
                        // at the backslash.
                        if (position + 4 >= json5.length) {
                            throw syntaxError(PARSE_ERROR_INVALID_ESCAPE, escapeStart)
                        }
                        var codepoint = 0
                        var i = 1
                        while (i <= 4) {
                            val hexVal = Character.digit(json5[position + i], 16)
                            if (hexVal < 0) throw syntaxError(PARSE_ERROR_INVALID_ESCAPE, escapeStart)
                            // Each hex digit shifts the total left by four bits. Example: the
                            // digits 0, 0, e, 9 give 0, 0, 14 and then 14*16+9 = 233 (0xE9).
                            codepoint = (codepoint shl 4) or hexVal
                            i++
                        }
                        // Appends one UTF-16 unit, so a surrogate pair arrives as two separate
                        // escapes that are appended one after the other.
                        result.append(codepoint.toChar())
                        // Leaves position on the last hex digit; the shared increment after the
                        // when moves past it.
                        position += 4
                    }

                    else -> throw syntaxError(PARSE_ERROR_INVALID_ESCAPE, escapeStart)
                }
                position++
            } else {
                result.append(c)
                position++
            }
        }

        // The text ended before a closing quote.
        throw syntaxError(PARSE_ERROR_UNTERMINATED_STRING, position)
    }

    /**
     * A recursive-descent reader for one value that starts exactly at position; callers skip the
     * whitespace before it. It returns a LinkedHashMap for an object, an ArrayList for an array, a
     * String, a NamedKey holding a number's raw text, a Boolean or ToolHelper.NULL_VALUE. It
     * leaves position just after the value. JSON5 extensions such as single quotes, bare keys,
     * comments and trailing commas each raise their own error code.
     */
    @Throws(YamlException::class)
    fun readValue(depth: Int): Any? {
        val json5 = target as String

        // Each container passes depth+1 to its children, so input nested more than 512 levels deep
        // fails with an error instead of recursing without limit.
        if (depth > 512) {
            throw syntaxError(PARSE_ERROR_TOO_DEEP, position)
        }

        // Running out of text where a value is expected uses the unterminated code, as every
        // end-of-input check in this reader does.
        if (position >= json5.length) {
            throw syntaxError(PARSE_ERROR_UNTERMINATED_STRING, position)
        }

        val c = json5[position]
        return when {
            c == '{' -> {
                val nextDepth = depth + 1
                position++
                val map: MutableMap<String?, Any?> = LinkedHashMap()

                skipWhitespace()
                // An empty object such as { } returns at once; the loop below expects at least one
                // key.
                if (peekChar() == '}') {
                    position++
                    return map
                }

                // Becomes true after the first comma, so a } directly after a comma is reported as
                // an invalid comma rather than as an unexpected character.
                var trailingComma = false

                while (true) {
                    skipWhitespace()

                    if (position >= json5.length) {
                        throw syntaxError(PARSE_ERROR_UNTERMINATED_STRING, position)
                    }

                    val keyStart = position
                    val key: String?
                    val c1 = json5[position]
                    // Only double-quoted keys are accepted. Single quotes, comments and
                    // identifier-like keys are rejected with distinct codes so that the message
                    // names the construct.
                    if (c1 == '}' && trailingComma) {
                        throw syntaxError(PARSE_ERROR_INVALID_COMMA, position)
                    } else if (c1 == '"') {
                        key = readString()
                    } else if (c1 == '\'') {
                        throw syntaxError(PARSE_ERROR_INVALID_QUOTE, position)
                    } else if (isCommentAt(position)) {
                        throw syntaxError(PARSE_ERROR_UNEXPECTED_COMMENT, position)
                    } else if (c1.isLetter() || c1 == '_' || c1 == '$') {
                        throw syntaxError(PARSE_ERROR_INVALID_KEY, position)
                    } else {
                        throw syntaxError(PARSE_ERROR_UNEXPECTED_CHAR, position, describeCharAt(position))
                    }

                    skipWhitespace()
                    if (position >= json5.length) {
                        throw syntaxError(PARSE_ERROR_UNTERMINATED_STRING, position)
                    }

                    val value: Any?
                    if (json5[position] == ':') {
                        position++
                        skipWhitespace()
                        value = readValue(nextDepth)
                    } else if (isCommentAt(position)) {
                        throw syntaxError(PARSE_ERROR_UNEXPECTED_COMMENT, position)
                    } else {
                        throw syntaxError(PARSE_ERROR_UNEXPECTED_CHAR, position, describeCharAt(position))
                    }

                    // The warning records the line and column of the repeated key's opening quote,
                    // and the later value then replaces the earlier one. Example: {"a":1,"a":2}
                    // yields a = 2 and one DuplicateKeyError.
                    if (map.containsKey(key)) {
                        val pos = getLineAndColumn(keyStart)
                        (extra as ArrayList<Any?>).add(DuplicateKeyError(key, pos[0], pos[1]))
                    }
                    map[key] = value

                    skipWhitespace()
                    if (position >= json5.length) {
                        throw syntaxError(PARSE_ERROR_UNTERMINATED_STRING, position)
                    }

                    // After a member, only a comma or a closing brace may follow.
                    val next = json5[position]
                    if (next == ',') {
                        position++
                        trailingComma = true
                    } else if (next == '}') {
                        position++
                        break
                    } else if (isCommentAt(position)) {
                        throw syntaxError(PARSE_ERROR_UNEXPECTED_COMMENT, position)
                    } else {
                        throw syntaxError(PARSE_ERROR_UNEXPECTED_CHAR, position, describeCharAt(position))
                    }
                }

                return map
            }

            c == '[' -> {
                val nextDepth = depth + 1
                position++
                val list = ArrayList<Any?>()

                skipWhitespace()
                // An empty array returns at once.
                if (peekChar() == ']') {
                    position++
                    return list
                }

                while (true) {
                    skipWhitespace()

                    // After a comma the list is non-empty, so a ] here is a trailing comma: [1,]
                    // fails at the ].
                    if (peekChar() == ']' && list.size > 0) {
                        throw syntaxError(PARSE_ERROR_INVALID_COMMA, position)
                    } else if (isCommentAt(position)) {
                        throw syntaxError(PARSE_ERROR_UNEXPECTED_COMMENT, position)
                    }

                    // Anything that is not a valid value, including the end of the text, is
                    // reported by the recursive call.
                    list.add(readValue(nextDepth))

                    skipWhitespace()
                    if (position >= json5.length) {
                        throw syntaxError(PARSE_ERROR_UNTERMINATED_STRING, position)
                    }

                    val next = json5[position]
                    if (next == ',') {
                        position++
                    } else if (next == ']') {
                        position++
                        break
                    } else if (isCommentAt(position)) {
                        throw syntaxError(PARSE_ERROR_UNEXPECTED_COMMENT, position)
                    } else {
                        throw syntaxError(PARSE_ERROR_UNEXPECTED_CHAR, position, describeCharAt(position))
                    }
                }

                return list
            }

            c == '"' -> {
                return readString()
            }

            c == '\'' -> {
                throw syntaxError(PARSE_ERROR_INVALID_QUOTE, position)
            }

            // Numbers follow strict JSON. There is an optional minus, then either a single 0 or a
            // digit from 1 to 9 followed by more digits. Then comes an optional fraction with at
            // least one digit, and an optional exponent with an optional sign and at least one
            // digit. So "01", "1.", "1e" and a lone "-" fail, while "-0.5e+2" passes.
            c == '-' || (c in '0'..'9') -> {
                val numStart = position

                // peekChar still sees the character at numStart here.
                if (peekChar() == '-') {
                    position++
                }

                // A minus sign at the very end of the text.
                if (position >= json5.length) {
                    throw syntaxError(PARSE_ERROR_INVALID_NUMBER, numStart)
                }

                val firstDigit = json5[position]
                if (firstDigit == '0') {
                    position++
                    if (position < json5.length && ToolHelper.isDigit(json5[position])) {
                        throw syntaxError(PARSE_ERROR_INVALID_NUMBER, numStart)
                    }
                } else if (firstDigit in '1'..'9') {
                    while (position < json5.length && ToolHelper.isDigit(json5[position])) {
                        position++
                    }
                } else {
                    // A minus sign followed by anything other than a digit, such as "-x" or "--".
                    throw syntaxError(PARSE_ERROR_INVALID_NUMBER, numStart)
                }

                if (peekChar() == '.') {
                    position++
                    if (!ToolHelper.isDigit(peekChar())) {
                        throw syntaxError(PARSE_ERROR_INVALID_NUMBER, numStart)
                    }
                    while (position < json5.length && ToolHelper.isDigit(json5[position])) {
                        position++
                    }
                }

                if (peekChar() == 'e' || peekChar() == 'E') {
                    position++
                    if (peekChar() == '+' || peekChar() == '-') {
                        position++
                    }
                    if (!ToolHelper.isDigit(peekChar())) {
                        throw syntaxError(PARSE_ERROR_INVALID_NUMBER, numStart)
                    }
                    while (position < json5.length && ToolHelper.isDigit(json5[position])) {
                        position++
                    }
                }

                // A number must not run into identifier characters or a second dot: "1.2.3",
                // "12abc" and "0x1F" all fail here.
                if (position < json5.length &&
                    (json5[position].isLetterOrDigit() || json5[position] == '_' || json5[position] == '$' || json5[position] == '.')
                ) {
                    throw syntaxError(PARSE_ERROR_INVALID_NUMBER, numStart)
                }

                // No numeric conversion happens; the exact source text, such as "-0.50e+2", is
                // kept in the NamedKey.
                return NamedKey(json5.substring(numStart, position))
            }

            c == 't' -> {
                // expectLiteral checks both the whole word and the boundary after it, so "tru" and
                // "trueish" both fail.
                expectLiteral(true, "true")
                return true
            }

            c == 'f' -> {
                expectLiteral(false, "false")
                return false
            }

            c == 'n' -> {
                // Null is represented by the ToolHelper.NULL_VALUE sentinel, the same object
                // checked by the literal match.
                expectLiteral(ToolHelper.NULL_VALUE, "null")
                return ToolHelper.NULL_VALUE
            }

            // A '/' or '#' that starts a comment reaches this branch and gets the comment-specific
            // error.
            isCommentAt(position) -> {
                throw syntaxError(PARSE_ERROR_UNEXPECTED_COMMENT, position)
            }

            else -> {
                throw syntaxError(PARSE_ERROR_UNEXPECTED_CHAR, position, describeCharAt(position))
            }
        }
    }

    /**
     * Succeeds only if word occurs at position and is followed by the end of the text or by a
     * character that cannot continue an identifier (not a letter, digit, '_' or '$'). It then
     * moves position past the word. Otherwise it throws an unexpected-character error at the
     * word's start.
     */
    @Throws(YamlException::class)
    fun expectLiteral(expected: Any?, word: String) {
        val json5 = target as String

        if (json5.startsWith(word, position)) {
            val end = position + word.length
            if (end >= json5.length ||
                (!json5[end].isLetterOrDigit() && json5[end] != '_' && json5[end] != '$')
            ) {
                position = end
                return
            }
        }

        throw syntaxError(PARSE_ERROR_UNEXPECTED_CHAR, position, describeCharAt(position))
    }

    /**
     * Skips only space, tab, newline and carriage return; other Unicode spaces and comments are
     * left for the caller to reject.
     */
    fun skipWhitespace() {
        val json5 = target as String

        while (position < json5.length) {
            val c = json5[position]

            if (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
                position++
            } else {
                break
            }
        }
    }

    fun isCommentAt(pos: Int): Boolean {
        val json5 = target as String

        return (pos + 1 < json5.length && json5[pos] == '/' && (json5[pos + 1] == '/' || json5[pos + 1] == '*')) ||
                (pos < json5.length && json5[pos] == '#')
    }

    /**
     * Returns the NUL character at the end of the text, so callers can compare against '}', ']',
     * '-', '.', 'e' or '+' without a separate bounds check.
     */
    fun peekChar(): Char {
        val json5 = target as String

        return if (position < json5.length) json5[position] else '\u0000'
    }

    /**
     * Quotes the whole code point at pos, including both halves of a surrogate pair, with a
     * leading single quote. It returns null at the end of the text, so the error then carries no
     * details.
     */
    fun describeCharAt(pos: Int): String? {
        val json5 = target as String

        if (pos >= json5.length) return null

        val codepoint = json5.codePointAt(pos)
        val sb = StringBuilder()
        sb.append('\'')
        return QuoteHelper.quote(String(Character.toChars(codepoint)), "'", sb)
    }

    fun getLineAndColumn(position: Int): IntArray {
        val json5 = target as String

        var line = 1
        var col = 1
        var i = 0
        while (i < position && i < json5.length) {
            val c = json5[i]
            if (c == '\n') {
                line++
                col = 1
            } else if (c != '\r') {
                col++
            }
            i++
        }

        return intArrayOf(line, col)
    }

    /**
     * Builds the exception without throwing it; callers write throw syntaxError(...). The position
     * parameter shadows the field.
     */
    fun syntaxError(code: Int, position: Int, details: String? = null): YamlException {
        val lineColumn = getLineAndColumn(position)
        return YamlException(code, lineColumn[0], lineColumn[1], details)
    }

    /**
     * Builds a path starting with "$" from steps 0 through position. An INDEX node appends [i]
     * unless its index is -1. Any other JsonPathNode appends a dot and keyAt(index) when the index
     * is at least 0. Any other selector except JsonMissingValue appends it in brackets and quotes.
     * Example: a key step whose keyAt(2) is "items", followed by an INDEX step with index 0, gives
     * $.items[0].
     */
    fun buildJsonPath(): String {
        val path = StringBuilder()
        path.append("$")

        // position is inclusive, so target and extra must each hold at least position+1 entries.
        for (i in 0 until position + 1) {
            val select = (target as Array<Any?>)[i]
            if (select is JsonPathNode) {
                if (select.type == PathElementType.INDEX) {
                    val index = (extra as IntArray)[i]
                    if (index != -1) {
                        path.append("[")
                        path.append(index)
                        path.append("]")
                    }
                } else {
                    val index = (extra as IntArray)[i]
                    if (index >= 0) {
                        path.append(".")
                        path.append(select.keyAt(index))
                    }
                }
            } else if (select !== JsonMissingValue) {
                path.append("['")
                path.append(select)
                path.append("']")
            }
        }

        return path.toString()
    }

    /**
     * @return Whether the colorStateList is stateful or not. Returns `false` if it is holding
     * a gradient.
     */
    fun isStateful(): Boolean {
        // Only meaningful for the complex-color role, where target holds the Shader and extra
        // holds the ColorStateList.
        return target as Shader? == null && extra as ColorStateList? != null && (extra as ColorStateList).isStateful
    }

    /**
     * Applies tint info to image view (for image tints)
     */
    fun applyImageTint() {
        // The tint comes from extra, which nothing in this class assigns. Without it, only the
        // mutate step runs.
        val imageView = target as ImageView
        val drawable = imageView.drawable
        if (drawable != null) {
            DrawableCompat.mutate(drawable)
        }

        if (drawable != null && extra as TintInfo? != null)  {
            // Uses the view's current drawable state so that a stateful tint resolves to the color
            // for that state.
            TintHelper.applyTint(drawable, extra as TintInfo, imageView.drawableState)
        }
    }

    /**
     * Loads the source drawable and the image tint attributes of the image view.
     */
    fun loadImageTint(attrs: AttributeSet?, defStyleAttr: Int) {
        val imageView = target as ImageView
        val context = imageView.context
        // Reads the image view attributes with the given default style, saves the attribute data
        // on the view, and recycles the wrapper in the finally block even if a lookup throws.
        val a = TypedArrayWrapper.obtain(defStyleAttr, 0, context, attrs, ViewStyleable.IMAGE_VIEW_ATTRS)
        val typedArray = a.array
        AttributeHelper.saveAttributeData(imageView, imageView.context, ViewStyleable.IMAGE_VIEW_ATTRS, attrs, typedArray, defStyleAttr)

        try {
            var d = imageView.drawable
            // A drawable from the XML attribute is loaded only when the view has none yet, so a
            // drawable already set on the view takes precedence.
            if (d == null) {
                // -1 stands for an absent resource reference.
                val id = typedArray.getResourceId(1, -1)
                if (id != -1) {
                    d = ResourceCompat.getDrawable(imageView.context, id)
                    if (d != null) {
                        imageView.setImageDrawable(d)
                    }
                }
            }

            if (d != null) {
                DrawableCompat.mutate(d)
            }

            // Tint list and tint mode are applied only when their attributes are present, so the
            // view's existing tint settings otherwise stay unchanged.
            if (typedArray.hasValue(2)) {
                imageView.imageTintList = a.getColorStateList(2)
            }

            if (typedArray.hasValue(3)) {
                imageView.imageTintMode = DrawableCompat.parseTintMode(typedArray.getInt(3, -1), null)
            }
        } finally {
            a.recycle()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only the path role has a readable form; the others fall back to the default object
            // string.
            1 -> buildJsonPath()
            else -> super.toString()
        }
    }

    companion object {
        private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"

        /**
         * These error codes are passed to YamlException together with the line and column.
         */
        private const val PARSE_ERROR_UNEXPECTED_CHAR = 1
        private const val PARSE_ERROR_UNTERMINATED_STRING = 2
        private const val PARSE_ERROR_UNEXPECTED_COMMENT = 4
        private const val PARSE_ERROR_INVALID_KEY = 5
        private const val PARSE_ERROR_INVALID_QUOTE = 6
        private const val PARSE_ERROR_INVALID_COMMA = 7
        private const val PARSE_ERROR_INVALID_NUMBER = 8
        private const val PARSE_ERROR_INVALID_ESCAPE = 9
        private const val PARSE_ERROR_INVALID_STRING = 10
        private const val PARSE_ERROR_TOO_DEEP = 11

        /**
         * General function for inflating Complex Colors. This will handle ColorStateLists
         * and Gradients.
         *
         * @param resources The resources to use.
         * @param resourceId The resource id of the Complex color object.
         * @param theme Theme to use
         * @return A ComplexColorCompat containing either a Shader, or a ColorStateList instance.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun inflate(resources: Resources, resourceId: Int, theme: Resources.Theme?): ComplexColorCompat {
            val xmlParser = resources.getXml(resourceId)
            val attrs = Xml.asAttributeSet(xmlParser)

            var state: Int
            // Skips prolog events until the root element. Reaching the end of the document first
            // means the resource has no element, which raises the error below.
            do {
                state = xmlParser.next()
            } while (state != XmlPullParser.START_TAG && state != XmlPullParser.END_DOCUMENT)

            if (state != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }

            return when (xmlParser.name) {
                "gradient" -> {
                    val tag = xmlParser.name
                    if (tag != "gradient") {
                        throw XmlPullParserException(xmlParser.positionDescription +
                                ": invalid gradient color tag " + tag)
                    }
                    var startX = 0f
                    var startY = 0f
                    var endX = 0f
                    var endY = 0f
                    var centerX = 0f
                    var centerY = 0f
                    var type = 0
                    var startColor = 0
                    var hasCenterColor = false
                    var centerColor = 0
                    var endColor = 0
                    var tileMode = 0
                    var gradientRadius = 0f

                    val a = ProviderSource.obtainAttributes(
                        resources,
                        theme,
                        attrs,
                        ColorStyleable.GRADIENT_COLOR
                    )
                    // Each attribute is read only when the XML tag carries it in the android
                    // namespace; otherwise the 0 defaults above stay.
                    if (xmlParser.getAttributeValue(ANDROID_NAMESPACE, "startX") != null) {
                        startX = a.getFloat(8, 0f)
                    }
                    if (xmlParser.getAttributeValue(ANDROID_NAMESPACE, "startY") != null) {
                        startY = a.getFloat(9, 0f)
                    }
                    if (xmlParser.getAttributeValue(ANDROID_NAMESPACE, "endX") != null) {
                        endX = a.getFloat(10, 0f)
                    }
                    if (xmlParser.getAttributeValue(ANDROID_NAMESPACE, "endY") != null) {
                        endY = a.getFloat(11, 0f)
                    }
                    if (xmlParser.getAttributeValue(ANDROID_NAMESPACE, "centerX") != null) {
                        centerX = a.getFloat(3, 0f)
                    }
                    if (xmlParser.getAttributeValue(ANDROID_NAMESPACE, "centerY") != null) {
                        centerY = a.getFloat(4, 0f)
                    }
                    if (xmlParser.getAttributeValue(ANDROID_NAMESPACE, "type") != null) {
                        type = a.getInt(2, 0)
                    }
                    if (xmlParser.getAttributeValue(ANDROID_NAMESPACE, "startColor") != null) {
                        startColor = a.getColor(0, 0)
                    }
                    // A separate flag is kept because 0 is a valid color, so the value alone
                    // cannot signal absence.
                    if (xmlParser.getAttributeValue(ANDROID_NAMESPACE, "centerColor") != null) {
                        hasCenterColor = true
                        centerColor = a.getColor(7, 0)
                    }
                    if (xmlParser.getAttributeValue(ANDROID_NAMESPACE, "endColor") != null) {
                        endColor = a.getColor(1, 0)
                    }
                    if (xmlParser.getAttributeValue(ANDROID_NAMESPACE, "tileMode") != null) {
                        tileMode = a.getInt(6, 0)
                    }
                    if (xmlParser.getAttributeValue(ANDROID_NAMESPACE, "gradientRadius") != null) {
                        gradientRadius =
                            a.getFloat(5, 0f)
                    }
                    // The array is recycled before checkColors obtains its own arrays for the item
                    // tags.
                    a.recycle()

                    // Must run after the root attributes are read, because it advances the parser
                    // past the gradient tag, and getAttributeValue reads the current tag.
                    val stops = checkColors(
                        resources,
                        xmlParser,
                        attrs,
                        theme,
                        startColor,
                        centerColor,
                        endColor,
                        hasCenterColor
                    )

                    // Matches the GradientDrawable type constants; any other value, including the
                    // default 0, builds a linear gradient.
                    val shader = when (type) {
                        GradientDrawable.RADIAL_GRADIENT -> {
                            // A radial gradient needs a positive radius; a missing attribute
                            // leaves 0 and fails here.
                            if (gradientRadius <= 0f) {
                                throw XmlPullParserException(
                                    "<gradient> tag requires 'gradientRadius' "
                                            + "attribute with radial type"
                                )
                            }
                            // The values 0, 1 and 2 map to CLAMP, REPEAT and MIRROR, and unknown
                            // values fall back to CLAMP. Sweep gradients take no tile mode.
                            val tileModeName = when (tileMode) {
                                0 -> Shader.TileMode.CLAMP
                                1 -> Shader.TileMode.REPEAT
                                2 -> Shader.TileMode.MIRROR
                                else -> Shader.TileMode.CLAMP
                            }
                            RadialGradient(
                                centerX, centerY, gradientRadius,
                                stops.colors as IntArray, stops.positions as FloatArray, tileModeName
                            )
                        }
                        GradientDrawable.SWEEP_GRADIENT -> SweepGradient(centerX, centerY, stops.colors as IntArray, stops.positions as FloatArray)
                        else -> {
                            val tileModeName = when (tileMode) {
                                0 -> Shader.TileMode.CLAMP
                                1 -> Shader.TileMode.REPEAT
                                2 -> Shader.TileMode.MIRROR
                                else -> Shader.TileMode.CLAMP
                            }
                            LinearGradient(
                                startX, startY, endX, endY,
                                stops.colors as IntArray, stops.positions as FloatArray, tileModeName
                            )
                        }
                    }
                    // extra stays null, so isStateful returns false for gradients.
                    ComplexColorCompat(shader, null, 0)
                }

                "selector" -> {
                    // The parser continues from the current selector start tag.
                    val colorStateList = ColorStateListParser.parse(
                        resources,
                        xmlParser,
                        attrs,
                        theme
                    )
                    // The list's default color is also kept in position.
                    ComplexColorCompat(null, colorStateList, colorStateList.defaultColor)
                }

                else -> {
                    // Any root tag other than gradient or selector is rejected.
                    throw XmlPullParserException(
                        xmlParser.positionDescription +
                                ": unsupported complex color tag " + xmlParser.name
                    )
                }
            }
        }

        /**
         * Reads parser events after the gradient start tag until the first end tag above child
         * depth, or the end of the document. Each item tag that is a direct child must carry both
         * a color and an offset. Example: items (red, 0) and (blue, 1) give two stops in document
         * order.
         */
        private fun checkColors(
            resources: Resources,
            parser: XmlPullParser, attrs: AttributeSet,
            theme: Resources.Theme?,
            startColor: Int,
            centerColor: Int,
            endColor: Int,
            hasCenterColor: Boolean
        ): GradientStops {
            // Collect the color stops of the <item> children; without any, the start,
            // center and end colors are used.
            val colors = ArrayList<Int>(20)
            // Parallel to colors: the entry at each index is that stop's offset.
            val offsets = ArrayList<Float>(20)
            val innerDepth = parser.depth + 1

            var depth: Int
            do {
                when (parser.next()) {
                    XmlPullParser.START_TAG -> {
                        depth = parser.depth
                        // Start tags after the root are at innerDepth or deeper, so this admits
                        // direct children only; more deeply nested items are ignored.
                        if (depth <= innerDepth && parser.name == "item") {
                            val a = ProviderSource.obtainAttributes(
                                resources, theme, attrs,
                                ColorStyleable.GRADIENT_COLOR_ITEM
                            )
                            val hasColor = a.hasValue(0)

                            val hasValue =
                                a.hasValue(1)
                            if (hasColor && hasValue) {
                                val color = a.getColor(0, 0)

                                val offset = a.getFloat(
                                    1,
                                    0f
                                )
                                // Offsets are kept as given, with no sorting or range check here.
                                a.recycle()
                                colors.add(color)
                                offsets.add(offset)
                            } else {
                                throw XmlPullParserException(
                                    parser.positionDescription
                                            + ": <item> tag requires a 'color' attribute and a 'offset' "
                                            + "attribute!"
                                )
                            }
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        depth = parser.depth
                        // The gradient element's own end tag is the first end tag below
                        // innerDepth.
                        if (depth < innerDepth) {
                            return if (colors.size > 0) {
                                GradientStops(colors, offsets)
                            } else if (hasCenterColor) {
                                GradientStops(startColor, centerColor, endColor)
                            } else {
                                GradientStops(startColor, endColor)
                            }
                        }
                    }

                    // The document ended before the closing tag, and the same fallback as above
                    // applies.
                    XmlPullParser.END_DOCUMENT -> {
                        return if (colors.size > 0) {
                            GradientStops(colors, offsets)
                        } else if (hasCenterColor) {
                            GradientStops(startColor, centerColor, endColor)
                        } else {
                            GradientStops(startColor, endColor)
                        }
                    }
                }
            } while (true)
        }
    }
}
