/*
 * Checks the rules the converters rest on, without any screen. JSON goes through
 * ToolHelper.parseJson, YamlWriter.dump and JsonYamlActivity.parseYaml and must come back
 * unchanged. ToolHelper.parseCron must accept or reject each field by its own range.
 * ToolHelper.diffLines is checked against a reference longest-common-subsequence count over random
 * inputs.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.assertEquals;

import app.ads.DiffLine;
import app.ads.ServerConfig;
import app.ads.ToolHelper;
import app.ads.YamlWriter;

import com.ralvono.ilyasapps.devtoolkit.activity.JsonYamlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Rules the converters rest on: YAML round trip, cron field ranges, line diff. */
@RunWith(RobolectricTestRunner.class)
public class ToolRulesTest {

    /**
     * The comparison is on the toString of the parsed result, so key order, value types and number
     * forms must all survive both directions exactly.
     */
    private static String roundTrip(String json) throws Exception {
        return JsonYamlActivity.parseYaml(YamlWriter.dump(ToolHelper.parseJson(json).root)).toString();
    }

    @Test
    public void yamlRoundTripKeepsValuesAndTypes() throws Exception {
        // Strings that YAML could read as other types, or as syntax, must be quoted by the writer
        // to come back as strings. These include yes, null, ~, number and date forms, a leading -
        // or #, " #", ": ", a trailing colon and edge spaces.
        String json = "{\"s\":\"plain text\",\"words\":[\"yes\",\"no\",\"null\",\"~\",\"true\"],\"numbers\":[\"123\",\"1.5\",\"0x1F\",\"2024-01-02\"],"
                + "\"marks\":[\"x #y\",\"-dash\",\"#hash\"],\"colon\":\"a: b\",\"end\":\"end:\",\"pad\":\" pad \",\"empty\":\"\",\"n\":-12,\"f\":1.5,\"b\":false,\"z\":null,"
                + "\"deep\":{\"list\":[{\"k\":1,\"m\":{\"q\":[1,2]}},3],\"yes\":\"ok\"},\"matrix\":[[1,2],[3]]}";
        assertEquals(json, roundTrip(json));
        assertEquals("[1,\"two\",{\"a\":null}]", roundTrip("[1,\"two\",{\"a\":null}]"));
        // Hand-written YAML with a comment line, a blank line, a bare "-" whose map sits on the
        // following lines, and a CRLF ending.
        assertEquals("{\"a\":{\"b\":[\"x\",{\"k\":\"y\"}]},\"c\":1}", JsonYamlActivity.parseYaml(
                "# comment\na:\n  b:\n    - x\n\n    -\n      k: y\nc: 1\r\n").toString());
        // A document indented as a whole reads the same as one at column zero.
        assertEquals("[{\"k\":1},{\"k\":2}]", JsonYamlActivity.parseYaml("  - k: 1\n  - k: 2\n").toString());
    }

    @Test
    public void cronFieldsAcceptOnlyTheirRanges() {
        String[][] cases = {
                {"0 0 0 1 1 0", "0", null}, {"59 59 23 31 12 6", "0", null}, {"0 0 ? jan-Mar MON-FRI", "0", null},
                {"*/60 5,10-20/5 * * *", "0", null}, {"60 0 0 1 1 0", "1", "60"}, {"0 60 0 1 1 0", "2", "60"},
                {"0 0 24 1 1 0", "3", "24"}, {"0 0 0 0 1 0", "4", "0"}, {"0 0 0 32 1 0", "4", "32"},
                {"0 0 0 1 0 0", "5", "0"}, {"0 0 0 1 13 0", "5", "13"}, {"0 0 0 1 1 8", "6", "8"}, {"0 0 0 1 1 7", "0", null},
                {"*/61 * * * *", "2", "*/61"}, {"*/0 * * * *", "2", "*/0"}, {"5-3 * * * *", "2", "5-3"},
                {"? * * * *", "2", "?"}, {"* * ?/2 * *", "4", "?/2"}, {"1,2, * * * *", "2", ""}, {"-5 * * * *", "2", "-5"},
                {"* * JAN * *", "4", "JAN"}, {"* * * * SUN-SAT/2", "0", null},
        };
        for (String[] c : cases) {
            ServerConfig r = ToolHelper.parseCron(c[0]);
            assertEquals(c[0], c[1] + " " + c[2], r.count + " " + r.label);
            // enabled is false for every five- and six-field case above, whether valid or not.
            assertEquals(c[0], false, r.enabled);
        }
        // Four and seven fields both give enabled true, as the two asserts show.
        assertEquals(true, ToolHelper.parseCron("* * * *").enabled);
        assertEquals(true, ToolHelper.parseCron("* * * * * * *").enabled);
        // The surrounding spaces are trimmed, so six fields remain: hasLeadingFlag is true, and
        // first, second and sixth are 1, 2 and 6.
        ServerConfig six = ToolHelper.parseCron(" 1 2 3 4 5 6 ");
        assertEquals("true 1 2 6", six.hasLeadingFlag + " " + six.first + " " + six.second + " " + six.sixth);
    }

    /**
     * Bottom-up LCS length: t[i][j] holds the LCS of a from i and b from j. For example, a=[x,y]
     * and b=[y] give 1.
     */
    private static int lcs(List<String> a, List<String> b) {
        int[][] t = new int[a.size() + 1][b.size() + 1];
        for (int i = a.size() - 1; i >= 0; i--)
            for (int j = b.size() - 1; j >= 0; j--)
                t[i][j] = a.get(i).equals(b.get(j)) ? t[i + 1][j + 1] + 1 : Math.max(t[i + 1][j], t[i][j + 1]);
        return t[0][0];
    }

    @Test
    public void diffIsAMinimalEditScript() {
        // A fixed seed makes every round, and any failure, reproducible.
        Random random = new Random(7);
        for (int round = 0; round < 200; round++) {
            List<String> a = new ArrayList<>(), b = new ArrayList<>();
            // Up to 11 lines over the letters a-d, so repeats and partial overlaps are common.
            for (int i = random.nextInt(12); i > 0; i--) a.add("" + (char) ('a' + random.nextInt(4)));
            for (int i = random.nextInt(12); i > 0; i--) b.add("" + (char) ('a' + random.nextInt(4)));
            List<String> old = new ArrayList<>(), now = new ArrayList<>();
            int same = 0;
            for (DiffLine l : ToolHelper.diffLines(a, b)) {
                // Kind 3 lines exist only in the new list and kind 2 only in the old one; kind 1
                // lines are in both.
                if (l.kind != 3) old.add(l.text);
                if (l.kind != 2) now.add(l.text);
                if (l.kind == 1) same++;
            }
            // Replaying the script must rebuild both inputs. The number of kept lines must also
            // equal the LCS length, which is what makes the script minimal.
            assertEquals(a + " " + b, a + " " + b, old + " " + now);
            assertEquals(a + " " + b, lcs(a, b), same);
        }
        // Past 1000 edit steps the middle is reported as all removed, then all added.
        List<String> a = new ArrayList<>(List.of("p")), b = new ArrayList<>(List.of("p"));
        // 600 different lines on each side between a shared first and last line need 1200 edits,
        // which is more than the 1000-step limit.
        for (int i = 0; i < 600; i++) { a.add("o" + i); b.add("n" + i); }
        a.add("s"); b.add("s");
        List<DiffLine> big = ToolHelper.diffLines(a, b);
        // 1 kept + 600 removed + 600 added + 1 kept = 1202 lines.
        assertEquals(1202, big.size());
        // Index 0 is p, kept. Indexes 1-600 are removed and 601-1200 added, and 1201 is s, kept.
        assertEquals("1 2 2 3 3 1", big.get(0).kind + " " + big.get(1).kind + " " + big.get(600).kind + " "
                + big.get(601).kind + " " + big.get(1200).kind + " " + big.get(1201).kind);
    }
}
