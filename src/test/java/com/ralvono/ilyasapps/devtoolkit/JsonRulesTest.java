package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.ads.DuplicateKeyError;
import app.ads.JsonResult;
import app.ads.ToolHelper;
import app.ads.YamlException;

import com.ralvono.ilyasapps.devtoolkit.activity.JsonFormatterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonRulesTest {

    @Test
    public void errorKindsWithLineAndColumn() {
        JsonFormatterActivity a = Screens.open(JsonFormatterActivity.class).get();
        String[][] cases = {
            {"", "Unexpected end of input at line 1, column 1"},
            {"{\"a\":", "Unexpected end of input at line 1, column 6"},
            {"\"abc", "Unexpected end of input at line 1, column 5"},
            {"{} x", "Unexpected text after the JSON value at line 1, column 4"},
            {"[1] // note", "Comments are not allowed in JSON at line 1, column 5"},
            {"{\"a\": /* x */ 1}", "Comments are not allowed in JSON at line 1, column 7"},
            {"{a: 1}", "Object keys must be quoted strings at line 1, column 2"},
            {"['a']", "Strings must use double quotes at line 1, column 2"},
            {"{\"a\":1,}", "Trailing commas are not allowed at line 1, column 8"},
            {"[01]", "Invalid number at line 1, column 2"},
            {"[1, 1.5.2]", "Invalid number at line 1, column 5"},
            {"-", "Invalid number at line 1, column 1"},
            {"0x1F", "Invalid number at line 1, column 1"},
            {"\"a\\x\"", "Invalid escape sequence at line 1, column 3"},
            {"\"\\u12\"", "Invalid escape sequence at line 1, column 2"},
            {"\"a\tb\"", "Control characters must be escaped in strings at line 1, column 3"},
            {"[".repeat(600), "Nesting is too deep at line 1, column 514"},
            {"[1 2]", "Unexpected character '2' at line 1, column 4"},
            {"{\"a\" 1}", "Unexpected character '1' at line 1, column 6"},
            {"{\n  \"a\": 1,\n  \"b\": tru\n}", "Unexpected character 't' at line 3, column 8"},
            {"[1,\r\n 2,\r\n nullx]", "Unexpected character 'n' at line 3, column 2"},
        };
        for (String[] c : cases) {
            try {
                ToolHelper.parseJson(c[0]);
                fail("parsed: " + c[0]);
            } catch (YamlException e) {
                assertEquals(c[0], c[1], a.formatMessage(e));
            }
        }
    }

    @Test
    public void valuesKeptAndWrittenBack() throws YamlException {
        JsonResult r = ToolHelper.parseJson("\ufeff {\"n\": [-0, 1.50E+3, 2e-2], \"s\": \"\\\"\\\\\\/\\b\\f\\n\\r\\t"
                + "\\u0041\\ud83d\\ude00\\u0001é\", \"t\": true, \"f\": false, \"z\": null, \"e\": {}} \n");
        assertEquals("{\"n\":[-0,1.50E+3,2e-2],\"s\":\"\\\"\\\\/\\b\\f\\n\\r\\tA😀\\u0001é\","
                + "\"t\":true,\"f\":false,\"z\":null,\"e\":{}}", ToolHelper.toJson(r.root, false));
        String deep = "[".repeat(513) + "]".repeat(513);
        assertEquals(deep, ToolHelper.toJson(ToolHelper.parseJson(deep).root, false));
    }

    @Test
    public void duplicateKeysReportedLaterValueWins() throws YamlException {
        JsonResult r = ToolHelper.parseJson("{\"a\":1,\"b\":{\"c\":1,\n\"c\":2},\"a\":3,\"d\":[{\"a\":1},{\"a\":2}]}");
        assertEquals("{\"a\":3,\"b\":{\"c\":2},\"d\":[{\"a\":1},{\"a\":2}]}", ToolHelper.toJson(r.root, false));
        List<DuplicateKeyError> errors = (List<DuplicateKeyError>) r.errors;
        assertEquals(2, errors.size());
        assertEquals("c 2:1", errors.get(0).key + " " + errors.get(0).line + ":" + errors.get(0).column);
        assertEquals("a 2:8", errors.get(1).key + " " + errors.get(1).line + ":" + errors.get(1).column);
    }
}
