/*
 * Drives the Base64, URL, HTML entity and JWT screens through their buttons under Robolectric, and
 * reads the output and status views after each click. Screens are opened with
 * FormatterToolsTest.open, which also checks the action bar title, and status views are checked
 * with assertStatus. Each test keeps one activity for all of its steps. Because of that, the error
 * cases also check that the output from the previous success was cleared rather than left on
 * screen.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static com.ralvono.ilyasapps.devtoolkit.FormatterToolsTest.assertStatus;
import static com.ralvono.ilyasapps.devtoolkit.Screens.click;
import static com.ralvono.ilyasapps.devtoolkit.FormatterToolsTest.open;
import static com.ralvono.ilyasapps.devtoolkit.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.activity.Base64Activity;
import com.ralvono.ilyasapps.devtoolkit.activity.HtmlEntityActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.JwtDecoderActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.UrlEncoderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class EncoderToolsTest {

    @Test
    public void base64EncodeDecodeInvalid() {
        Base64Activity a = open(Base64Activity.class, "Base64 Encoder");
        // The leading space, the non-ASCII letters and "?>" are encoded from their UTF-8 bytes.
        // "?>" produces a '/' in the standard alphabet.
        a.inputText.setText(" héllo wörld?>");
        click(a, R.id.btnPrimary);
        assertEquals("IGjDqWxsbyB3w7ZybGQ/Pg==", text(a, R.id.outputText));
        assertStatus(a, R.id.statusView, "Encoded successfully", R.color.status_success);
        // Decoding has to accept the URL-safe '_' where encoding gave '/', an embedded newline,
        // and missing padding.
        a.inputText.setText("IGjDqWxsbyB3\nw7ZybGQ_Pg");
        click(a, R.id.btnSecondary);
        assertEquals(" héllo wörld?>", text(a, R.id.outputText));
        assertStatus(a, R.id.statusView, "Decoded successfully", R.color.status_success);
        // The rejected inputs are: an illegal character, data after padding, a five-character body
        // that leaves one spare character, too much padding, and padding beyond what the length
        // allows. Each must empty the output.
        for (String bad : new String[] {"aGk$", "aGk=x", "aGVsb", "aG===", "aGk=="}) {
            a.inputText.setText(bad);
            click(a, R.id.btnSecondary);
            assertEquals(bad, "", text(a, R.id.outputText));
            assertStatus(a, R.id.statusView, "Invalid Base64 input", R.color.status_error);
        }
    }

    @Test
    public void urlEncodeDecodeMalformed() {
        UrlEncoderActivity a = open(UrlEncoderActivity.class, "URL Encoder");
        // On this screen the btn_process and btn_clear ids carry the Encode and Decode labels, so
        // the clicks on btn_clear below decode rather than clear.
        assertEquals("Encode", text(a, R.id.btn_process));
        assertEquals("Decode", text(a, R.id.btn_clear));
        a.inputText.setText("a b+c/ü&x=1*~");
        click(a, R.id.btn_process);
        // A space becomes %20, not '+'. The characters '+', '/', '&', '=' and '~' are escaped, ü
        // becomes its UTF-8 bytes %C3%BC, and '*' is left as is.
        assertEquals("a%20b%2Bc%2F%C3%BC%26x%3D1*%7E", text(a, R.id.output_text));
        assertStatus(a, R.id.status_text, "Encoded ✓", R.color.colorSuccess);
        // The surrounding spaces are trimmed. %2B gives '+', while a literal '+' decodes to a
        // space, so the result is "a b+c ü".
        a.inputText.setText(" a%20b%2Bc+%C3%BC ");
        click(a, R.id.btn_clear);
        assertEquals("a b+c ü", text(a, R.id.output_text));
        assertStatus(a, R.id.status_text, "Decoded ✓", R.color.colorSuccess);
        // A '%' without two hex digits after it counts as invalid and blanks the output.
        a.inputText.setText("100%");
        click(a, R.id.btn_clear);
        assertEquals("", text(a, R.id.output_text));
        assertStatus(a, R.id.status_text, "Invalid URL encoding", R.color.colorError);
    }

    @Test
    public void htmlEncodeDecode() {
        HtmlEntityActivity a = open(HtmlEntityActivity.class, "HTML Entities");
        // Encoding escapes < > " & and the apostrophe (as &#39;) but leaves the non-ASCII ©
        // unchanged.
        a.input.setText("<a href=\"x\">Tom & 'J' ©</a>");
        click(a, R.id.format_btn);
        assertEquals("&lt;a href=&quot;x&quot;&gt;Tom &amp; &#39;J&#39; ©&lt;/a&gt;", text(a, R.id.result));
        assertStatus(a, R.id.status_bar, "Encoded ✓", R.color.green);
        // This covers decimal entities, hex entities with x or X, and named entities. "&amp;lt;"
        // is decoded only once, to "&lt;". An unknown name, bad hex digits, code points above
        // U+10FFFF and a bare '&' are all left as written.
        a.input.setText("&#65;&#x1F600;&#X41;&amp;lt;&apos;&quot;&gt; &bogus; &#xZZ; &#99999999; &#x110000; & ;");
        click(a, R.id.minify_btn);
        assertEquals("A😀A&lt;'\"> &bogus; &#xZZ; &#99999999; &#x110000; & ;", text(a, R.id.result));
        // Named entities beyond the basic five are decoded too, and &nbsp; becomes U+00A0 rather
        // than a plain space.
        a.input.setText("&copy; caf&eacute; a&nbsp;b &#8364;");
        click(a, R.id.minify_btn);
        assertEquals("© café a\u00a0b €", text(a, R.id.result));
        assertStatus(a, R.id.status_bar, "Decoded ✓", R.color.green);
        a.input.setText("");
        click(a, R.id.minify_btn);
        assertStatus(a, R.id.status_bar, "Please enter some input", R.color.red);
    }

    /**
     * Produces one JWT segment: the JSON's UTF-8 bytes in URL-safe Base64 without padding.
     */
    static String part(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds a token from a fixed HS256 header, the given payload and a signature segment
     * containing '-' and '_'. The test compares the signature only as text.
     */
    static String jwt(String payload) {
        return part("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + part(payload) + ".c2ln-_";
    }

    @Test
    public void jwtDecodeExpiryAndCopy() {
        JwtDecoderActivity a = open(JwtDecoderActivity.class, "JWT Decoder");
        // exp is one hour ahead in whole seconds, so the token is still valid. Only the "Valid
        // until 20" prefix of the formatted date is checked.
        long exp = System.currentTimeMillis() / 1000 + 3600;
        a.input.setText(" " + jwt("{\"sub\":\"ü?\",\"exp\":" + exp + "}") + "\n");
        click(a, R.id.decode_btn);
        // The header and payload are pretty-printed with a two-space indent, in their original key
        // order, with non-ASCII text kept.
        assertEquals("{\n  \"alg\": \"HS256\",\n  \"typ\": \"JWT\"\n}", text(a, R.id.header_result));
        assertEquals("{\n  \"sub\": \"ü?\",\n  \"exp\": " + exp + "\n}", text(a, R.id.payload_result));
        assertEquals("c2ln-_", text(a, R.id.signature_result));
        for (int id : new int[] {R.id.header_card, R.id.payload_card, R.id.signature_card})
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        String status = text(a, R.id.status_bar);
        assertTrue(status, status.startsWith("Valid until 20"));

        ClipboardManager cm = a.getSystemService(ClipboardManager.class);
        // Each pair is a copy button id and the view whose text that button must put on the
        // clipboard.
        for (int[] c : new int[][] {{R.id.copy_header_btn, R.id.header_result},
                {R.id.copy_payload_btn, R.id.payload_result}, {R.id.copy_signature_btn, R.id.signature_result}}) {
            click(a, c[0]);
            assertEquals(text(a, c[1]), cm.getPrimaryClip().getItemAt(0).getText().toString());
        }

        // An exp of 1000000000.5 seconds is expected as 1000000001000 ms, so the half second goes
        // up to the next whole second. The date is formatted in the default zone with this pattern
        // and shown in red because the token has expired.
        a.input.setText(jwt("{\"exp\":1000000000.5}"));
        click(a, R.id.decode_btn);
        assertStatus(a, R.id.status_bar, "Token expired (" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                .format(new Date(1000000001000L)) + ")", R.color.red);
        a.input.setText(jwt("{\"sub\":1}"));
        click(a, R.id.decode_btn);
        assertStatus(a, R.id.status_bar, "No expiry claim", R.color.green);
        // A non-numeric exp fails the whole token, yet the payload card stays visible. The parts
        // are therefore decoded and shown before exp is checked.
        a.input.setText(jwt("{\"exp\":\"soon\"}"));
        click(a, R.id.decode_btn);
        assertStatus(a, R.id.status_bar, "Invalid JWT", R.color.red);
        assertEquals(View.VISIBLE, a.findViewById(R.id.payload_card).getVisibility());

        // The bad tokens are: only two segments, a payload with a trailing comma, and a payload
        // segment with an illegal Base64 character. Each must hide the header card.
        for (String bad : new String[] {"a.b", part("{}") + "." + part("[1,]") + ".s", part("{}") + ".e30$.s"}) {
            a.input.setText(bad);
            click(a, R.id.decode_btn);
            assertStatus(a, R.id.status_bar, "Invalid JWT", R.color.red);
            assertEquals(View.GONE, a.findViewById(R.id.header_card).getVisibility());
        }
        click(a, R.id.clear_btn);
        assertEquals("", text(a, R.id.input));
        assertEquals(View.GONE, a.findViewById(R.id.status_bar).getVisibility());
    }
}
