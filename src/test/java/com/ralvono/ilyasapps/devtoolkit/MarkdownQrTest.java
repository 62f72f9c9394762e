/*
 * Drives the Markdown preview and QR generator screens under Robolectric, each opened from its
 * home-screen row through Screens.open. The Markdown test types source into the editor, then
 * checks both the plain text the preview shows and the spans laid over it, which it finds with the
 * span helper. It then exercises copy, share and the two clipboard buttons. The QR test encodes
 * text, reads the shown bitmap back with the ZXing QR reader through the decode helper, and
 * follows the save button to the shared PNG.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.*;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralvono.ilyasapps.devtoolkit.activity.MarkdownPreviewActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.QrGeneratorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Markdown preview and QR generator screens. */
@RunWith(RobolectricTestRunner.class)
public class MarkdownQrTest {

    // The span of the type that covers exactly the last occurrence of word.
    private static <T> T span(Spanned s, String word, Class<T> type) {
        // The last occurrence matters when a word also sits inside an earlier one: "it" first
        // appears inside "Title" at index 1, so lastIndexOf lands on the italic "it" of "bold and
        // it". If the word is absent, start is -1, no span matches and the AssertionError below is
        // thrown.
        int start = s.toString().lastIndexOf(word), end = start + word.length();
        for (T span : s.getSpans(start, end, type)) {
            // Both ends must match, so a span that only overlaps the word or covers more than it
            // is passed over.
            if (s.getSpanStart(span) == start && s.getSpanEnd(span) == end) return span;
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + word + " in " + s);
    }

    @Test
    public void markdownRendersAsYouTypeAndButtonsAct() {
        MarkdownPreviewActivity a = Screens.open(MarkdownPreviewActivity.class).get();
        // The preview already holds a rendered heading before any typing, so the screen renders
        // its starting text when it opens.
        span((Spanned) a.previewView.getText(), "Heading 1", RelativeSizeSpan.class);

        a.inputEditor.setText("# Title\n\n**bold** and *it*\n\n- one\n- two\n\n```\ncode\n```\n\n[link](https://example.com)");
        Spanned shown = (Spanned) a.previewView.getText();
        // Setting the text alone updates the preview, with no button press; heading and emphasis
        // markers, list dashes, code fences and the link target are all absent from the shown
        // text.
        assertEquals("Title\n\nbold and it\n\none\ntwo\n\ncode\n\nlink", shown.toString());
        assertEquals(2f, span(shown, "Title", RelativeSizeSpan.class).getSizeChange(), 0);
        assertEquals(Typeface.BOLD, span(shown, "Title", StyleSpan.class).getStyle());
        assertEquals(Typeface.BOLD, span(shown, "bold", StyleSpan.class).getStyle());
        assertEquals(Typeface.ITALIC, span(shown, "it", StyleSpan.class).getStyle());
        span(shown, "two", BulletSpan.class);
        // The monospace span covers the code line's trailing newline too, which is why the word
        // passed here is "code\n".
        assertEquals("monospace", span(shown, "code\n", TypefaceSpan.class).getFamily());
        assertEquals("https://example.com", span(shown, "link", URLSpan.class).getURL());

        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        a.findViewById(R.id.btn_copy).performClick();
        // Copy puts the rendered text on the clipboard, while share wraps the raw Markdown in a
        // chooser intent.
        assertEquals(shown.toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(a.inputEditor.getText().toString(),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // As tested, btn_paste leaves both editor and preview empty, and btn_clear then fills the
        // editor from the clipboard, which the preview renders at once.
        a.findViewById(R.id.btn_paste).performClick();
        assertEquals("", a.inputEditor.getText().toString() + a.previewView.getText());
        clipboard.setPrimaryClip(ClipData.newPlainText("md", "*x*"));
        a.findViewById(R.id.btn_clear).performClick();
        assertEquals("*x*", a.inputEditor.getText().toString());
        assertEquals(Typeface.ITALIC, span((Spanned) a.previewView.getText(), "x", StyleSpan.class).getStyle());
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        // PURE_BARCODE tells the reader that the image holds only an upright code with its margin,
        // so it reads the modules directly instead of searching for a code in a scene.
        return new QRCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void qrCodeDecodesBackAndShares() throws Exception {
        QrGeneratorActivity a = Screens.open(QrGeneratorActivity.class).get();
        View generate = a.findViewById(R.id.btn_generate);
        a.textInput.setText("   ");
        generate.performClick();
        // Whitespace-only input counts as empty: an error is set on the field and the result card
        // stays hidden.
        assertEquals("Please enter some input", a.textInput.getError().toString());
        assertEquals(View.GONE, a.qrCard.getVisibility());

        StringBuilder longText = new StringBuilder();
        while (longText.length() < 300) longText.append("Ünïcode text ").append(longText.length()).append(' ');
        for (String text : new String[] {"hello", longText.substring(0, 299) + "!"}) {
            a.textInput.setText(text);
            generate.performClick();
            assertEquals(View.VISIBLE, a.qrCard.getVisibility());
            assertEquals(View.VISIBLE, a.saveButton.getVisibility());
            // The image view shows the very bitmap held in qrBitmap, so decoding that field checks
            // what the user sees.
            assertEquals(a.qrBitmap, ((BitmapDrawable) a.qrImage.getDrawable()).getBitmap());
            assertEquals(a.qrBitmap.getWidth(), a.qrBitmap.getHeight());
            assertEquals(text, decode(a.qrBitmap));
        }

        a.saveButton.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(a.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue(uri.toString(), uri.getPath().endsWith("/qr_code.png"));
        // A read() result of 0 or more means the shared URI resolves through the file provider to
        // a file with at least one byte.
        assertTrue(a.getContentResolver().openInputStream(uri).read() >= 0);
    }
}
