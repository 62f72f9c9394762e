/*
 * Drives the hash, UUID, password and lorem ipsum screens through the Screens helpers: click,
 * text, clip for the clipboard text, clipboard, and shared for the share intent. Each test keeps
 * one activity and checks how its views, clipboard, toasts and field errors change after each
 * action. The private generate and lorem helpers set a screen's controls, click its generate
 * button and return the shown text.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static com.ralvono.ilyasapps.devtoolkit.Screens.click;
import static com.ralvono.ilyasapps.devtoolkit.Screens.text;
import static com.ralvono.ilyasapps.devtoolkit.Screens.clip;
import static com.ralvono.ilyasapps.devtoolkit.Screens.clipboard;
import static com.ralvono.ilyasapps.devtoolkit.Screens.shared;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.activity.HashGeneratorActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.LoremIpsumActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.PasswordGeneratorActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.UuidGeneratorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GeneratorToolsTest {

    @Test
    public void hashesFollowTheInputAndCopyEach() {
        HashGeneratorActivity a = Screens.open(HashGeneratorActivity.class).get();
        // Setting the input is enough for the hashes to appear; no button is clicked. The expected
        // values are the MD5, SHA-1, SHA-256 and SHA-512 digests of "abc" in lowercase hex.
        a.inputText.setText("abc");
        String[] hashes = {"900150983cd24fb0d6963f7d28e17f72", "a9993e364706816aba3e25717850c26c9cd0d89d",
                "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                "ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f"};
        // hashes, texts, copies and cards are parallel arrays, indexed the same way.
        int[] texts = {R.id.md5Text, R.id.sha1Text, R.id.sha256Text, R.id.sha512Text};
        int[] copies = {R.id.md5Copy, R.id.sha1Copy, R.id.sha256Copy, R.id.sha512Copy};
        View[] cards = {a.md5Card, a.sha1Card, a.sha256Card, a.sha512Card};
        for (int i = 0; i < 4; i++) {
            assertEquals(hashes[i], text(a, texts[i]));
            assertEquals(View.VISIBLE, cards[i].getVisibility());
            click(a, copies[i]);
            assertEquals(hashes[i], clip(a));
        }
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        click(a, R.id.btnClearInput);
        assertEquals("", a.inputText.getText().toString());
        for (View card : cards) assertEquals(View.GONE, card.getVisibility());
        // The paste button fills the input from the clipboard, and the hashes must be computed
        // again for the new text.
        clipboard(a).setPrimaryClip(ClipData.newPlainText("", "é"));
        click(a, R.id.btnPasteInput);
        assertEquals("66ddcd97cfdeabb2f6fb8a999b4bc76f", text(a, R.id.md5Text));
        assertEquals(View.VISIBLE, a.md5Card.getVisibility());
    }

    @Test
    public void uuidsOneOrABatchOf1To50() {
        // The pattern requires version 4: a '4' at the start of the third group and 8, 9, a or b
        // at the start of the fourth, all in lowercase hex.
        String uuid = "[0-9a-f]{8}-[0-9a-f]{4}-4[0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}";
        UuidGeneratorActivity a = Screens.open(UuidGeneratorActivity.class).get();
        // A UUID is already shown before any click, and generating must replace it.
        String first = text(a, R.id.uuid_text);
        click(a, R.id.btn_generate);
        assertTrue(first.matches(uuid) && text(a, R.id.uuid_text).matches(uuid));
        assertNotEquals(first, text(a, R.id.uuid_text));
        // On this screen btn_generate_multiple copies the single UUID.
        click(a, R.id.btn_generate_multiple);
        assertEquals(text(a, R.id.uuid_text), clip(a));

        // These are pairs of typed count and expected line count: 7 stays 7, 200 is capped at 50,
        // and 0 is raised to 1.
        String[] counts = {"7", "7", "200", "50", "0", "1"};
        for (int i = 0; i < counts.length; i += 2) {
            a.countInput.setText(counts[i]);
            // btn_clear_all is the id that generates the batch here.
            click(a, R.id.btn_clear_all);
            // The pattern is one UUID followed by count minus one more, each after a newline. For
            // 7 that is {6}.
            assertTrue(text(a, R.id.multiple_uuids_text).matches(uuid + "(\n" + uuid + "){" + (Integer.parseInt(counts[i + 1]) - 1) + "}"));
        }
        assertEquals(View.VISIBLE, a.multipleResultCard.getVisibility());
        click(a, R.id.btn_copy_single);
        assertEquals(text(a, R.id.multiple_uuids_text), clip(a));
        click(a, R.id.btn_share_multiple);
        assertEquals(text(a, R.id.multiple_uuids_text), shared(a).getStringExtra(Intent.EXTRA_TEXT));
        // An empty count gives a field error instead of being clamped.
        a.countInput.setText("");
        click(a, R.id.btn_clear_all);
        assertEquals("Please enter some input", a.countInput.getError().toString());
    }

    private static String generate(PasswordGeneratorActivity a, int length, boolean up, boolean low, boolean num, boolean sym) {
        // The seek bar's progress is the length minus 8, so progress 0 means 8 characters.
        a.lengthSeekBar.setProgress(length - 8);
        a.uppercaseCheckBox.setChecked(up);
        a.lowercaseCheckBox.setChecked(low);
        a.numbersCheckBox.setChecked(num);
        a.symbolsCheckBox.setChecked(sym);
        click(a, R.id.btn_generate);
        assertEquals(String.valueOf(length), text(a, R.id.txt_length_value));
        return text(a, R.id.txt_password);
    }

    @Test
    public void passwordsOfChosenLengthKindsAndStrength() {
        // visible() gives the views a layout, so the strength bar's parent has a measured width
        // below.
        PasswordGeneratorActivity a = Screens.open(PasswordGeneratorActivity.class).visible().get();
        assertEquals("16", text(a, R.id.txt_length_value));
        assertEquals(View.GONE, a.passwordCard.getVisibility());
        click(a, R.id.btn_generate);
        String p = text(a, R.id.txt_password);
        // The default is 16 characters drawn from upper case, lower case and digits, with at least
        // one of each.
        assertTrue(p, p.matches("(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])[A-Za-z0-9]{16}"));
        assertEquals(View.VISIBLE, a.passwordCard.getVisibility());
        assertEquals("Strength: Strong", text(a, R.id.txt_password_strength));

        // Each row is length, label, color resource, and the strength bar's share of its parent
        // width. A length of 12 with three kinds rates Strong, while 12 with two kinds rates
        // Medium below, so both length and variety count.
        Object[][] cases = {{8, "Weak", R.color.colorError, 0.25f}, {12, "Strong", R.color.colorWarning, 0.5f},
                {64, "Very strong", R.color.colorSuccess, 1f}};
        for (Object[] k : cases) {
            p = generate(a, (Integer) k[0], true, true, false, true);
            // With digits off, every character must be a non-digit, and each chosen kind must
            // appear at least once.
            assertTrue(p, p.matches("(?=.*[A-Z])(?=.*[a-z])(?=.*[^A-Za-z0-9])[^0-9]{" + k[0] + "}"));
            assertEquals("Strength: " + k[1], text(a, R.id.txt_password_strength));
            assertEquals(a.getColor((Integer) k[2]), a.strengthText.getCurrentTextColor());
            int full = ((View) a.resultContainer.getParent()).getWidth();
            assertTrue(full > 0);
            // The bar width is the parent width times the share, cast to int. A 1000 px parent at
            // 0.5 gives 500.
            assertEquals((int) (full * (Float) k[3]), a.resultContainer.getLayoutParams().width);
        }
        generate(a, 12, false, true, true, false);
        assertEquals("Strength: Medium", text(a, R.id.txt_password_strength));

        p = generate(a, 20, false, false, false, true);
        assertTrue(p, p.matches("[!@#$%^&*()\\-_=+\\[\\]{}|;:',.<>?/~`]{20}"));
        click(a, R.id.btn_copy);
        assertEquals(p, clip(a));
        click(a, R.id.btn_share);
        assertEquals(p, shared(a).getStringExtra(Intent.EXTRA_TEXT));
        // With no kind selected, a toast appears and the previous password stays on screen.
        generate(a, 20, false, false, false, false);
        assertEquals("Select at least one character type", ShadowToast.getTextOfLatestToast());
        assertEquals(p, text(a, R.id.txt_password));
    }

    private static String lorem(LoremIpsumActivity a, int mode, String count) {
        a.modeGroup.check(mode);
        a.countInput.setText(count);
        click(a, R.id.generate_button);
        return text(a, R.id.result);
    }

    @Test
    public void loremByModeAndCount() {
        LoremIpsumActivity a = Screens.open(LoremIpsumActivity.class).get();
        // With no change to mode or count, the first three paragraphs are joined by blank lines.
        click(a, R.id.generate_button);
        String all = text(a, R.id.result);
        assertEquals(String.join("\n\n", LoremIpsumActivity.PARAGRAPHS.subList(0, 3)), all);
        // Words are counted by splitting on runs of whitespace. Characters are the full length,
        // separators included.
        assertEquals("Words: " + all.split("\\s+").length + ", characters: " + all.length(), text(a, R.id.info_text));
        assertEquals(View.VISIBLE, a.resultCard.getVisibility());
        // Asking for 8 paragraphs wraps around the list, so the last paragraph is the first one
        // again.
        assertTrue(lorem(a, R.id.mode_paragraphs, "8").endsWith("\n\n" + LoremIpsumActivity.PARAGRAPHS.get(0)));
        assertEquals("Lorem ipsum dolor sit amet", lorem(a, R.id.mode_words, "5"));
        // 5 + 5 + 5 + 3 + 4 letters plus 4 spaces gives 26, with no trailing period.
        assertEquals("Words: 5, characters: 26", text(a, R.id.info_text));
        String two = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.";
        assertEquals(two, lorem(a, R.id.mode_sentences, "2"));

        click(a, R.id.copy_btn);
        assertEquals(two, clip(a));
        click(a, R.id.share_btn);
        assertEquals(two, shared(a).getStringExtra(Intent.EXTRA_TEXT));
        // Empty, zero, negative, above 9999 and non-integer counts all keep the previous result
        // and set the error. The error is cleared each round so a stale message cannot make a
        // later case pass.
        for (String bad : new String[]{"", "0", "-2", "12345", "1.5"}) {
            assertEquals(two, lorem(a, R.id.mode_words, bad));
            assertEquals("Enter a number from 1 to 9999", String.valueOf(a.countInput.getError()));
            a.countInput.setError(null);
        }
    }
}
