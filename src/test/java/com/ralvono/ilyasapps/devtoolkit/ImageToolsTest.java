/*
 * Drives Base64ImageActivity in both modes: turning a picked image file into Base64, and decoding
 * pasted Base64 into a bitmap. Reading, decoding and saving run on the activity's executor, and
 * results come back on the main looper. For that reason drain() follows every step that starts
 * background work. Test images are random-noise PNGs written to the cache directory and handed to
 * the screen through the picker's activity result.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static com.ralvono.ilyasapps.devtoolkit.Screens.click;
import static com.ralvono.ilyasapps.devtoolkit.Screens.clip;
import static com.ralvono.ilyasapps.devtoolkit.Screens.clipboard;
import static com.ralvono.ilyasapps.devtoolkit.Screens.shared;
import static com.ralvono.ilyasapps.devtoolkit.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.activity.Base64ImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageToolsTest {

    /**
     * The first idle runs posted main-thread work, which may queue executor tasks. Waiting on an
     * empty task then covers the earlier tasks only if the executor runs them one at a time in
     * order. The last idle delivers their results to the views.
     */
    private static void drain(Base64ImageActivity a) throws Exception {
        ShadowLooper.idleMainLooper();
        a.executor.submit(() -> { }).get();
        ShadowLooper.idleMainLooper();
    }

    /** Writes a noisy PNG to the cache, picks it through the picker's result, returns its Base64. */
    private static String pick(Base64ImageActivity a, int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // A fixed seed makes the noise repeatable, and noise compresses poorly. That keeps a 700 ×
        // 700 file large enough to pass the large-text threshold.
        Random r = new Random(1);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, r.nextInt());
        File file = new File(a.getCacheDir(), "pick.png");
        ImageIO.write(img, "png", file);
        click(a, R.id.pickImageButton);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", picker.getAction() + " " + picker.getType());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // This status is set as soon as the result arrives, before the background read.
        assertEquals("Reading image…", text(a, R.id.statusViewImage));
        drain(a);
        // The expected text is the standard Base64 of the file's exact bytes, not of a re-encoded
        // bitmap.
        return Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void pickedImageToBase64AndPastedBase64ToImage() throws Exception {
        Base64ImageActivity a = Screens.open(Base64ImageActivity.class).get();
        String b64 = pick(a, 3, 2);
        assertEquals(b64, text(a, R.id.hintView));
        assertEquals("Base64 length: " + b64.length() + " characters", text(a, R.id.detailView));
        assertEquals("Image converted to Base64", text(a, R.id.statusViewImage));
        assertEquals(View.VISIBLE, a.pickedCardView.getVisibility());
        click(a, R.id.copyBase64Button);
        assertEquals(b64, clip(a));
        // clearImageButton is the id that shares here. Likewise decodeButton pastes,
        // clearBase64Button decodes and copyImageInputButton clears below.
        click(a, R.id.clearImageButton);
        assertEquals(b64, shared(a).getStringExtra(Intent.EXTRA_TEXT));

        click(a, R.id.base64ModeButton);
        clipboard(a).setPrimaryClip(ClipData.newPlainText("", "data:image/png;base64," + b64));
        click(a, R.id.decodeButton);
        // The pasted data: URL prefix stays in the input, so decoding has to skip it.
        assertEquals("data:image/png;base64," + b64, a.base64Input.getText().toString());
        click(a, R.id.clearBase64Button);
        assertEquals(View.VISIBLE, a.decodedCardView.getVisibility());
        // The size reported is that of the 3 × 2 image picked above.
        assertEquals("Decoded image: 3 × 2 px", text(a, R.id.statusViewImage));
        click(a, R.id.copyImageInputButton);
        assertEquals("", a.base64Input.getText().toString());
        assertEquals(View.GONE, a.decodedCardView.getVisibility());
        assertEquals(View.GONE, a.statusView.getVisibility());
    }

    @Test
    public void largeBase64AsksBeforeCopyingAndSavesToAFile() throws Exception {
        Base64ImageActivity a = Screens.open(Base64ImageActivity.class).get();
        String b64 = pick(a, 700, 700);
        // The preview holds only the first 5000 characters, followed by a marker.
        assertEquals(b64.substring(0, 5000) + "\n… (preview shortened)", text(a, R.id.hintView));

        click(a, R.id.copyBase64Button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Large text", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().matches(
                "The Base64 text is [0-9.]+ MB\\. Copying this much may be slow\\. Save it as a file instead\\?"));
        assertEquals("Copy anyway", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's button click posts work, so the looper is idled before reading the
        // clipboard.
        ShadowLooper.idleMainLooper();
        assertEquals(b64, clip(a));

        click(a, R.id.copyBase64Button);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save as file", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving runs in the background. The shared stream must contain the Base64 as ASCII text.
        drain(a);
        Uri uri = shared(a).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            assertEquals(b64, new String(in.readAllBytes(), "US-ASCII"));
        }
    }

    @Test
    public void badImagesAndBase64AreReported() throws Exception {
        // This makes non-image bytes fail to decode instead of yielding a bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Base64ImageActivity a = Screens.open(Base64ImageActivity.class).get();
        click(a, R.id.base64ModeButton);
        // Each pair is an input and its message: blank, an illegal character, and valid Base64 of
        // text that is not an image.
        String[] cases = {"  ", "Paste Base64 image data first", "iVBOR$w0K", "Invalid Base64 data",
                "aGVsbG8gd29ybGQ=", "The data is not a supported image"};
        for (int i = 0; i < cases.length; i += 2) {
            a.base64Input.setText(cases[i]);
            click(a, R.id.clearBase64Button);
            assertEquals(cases[i + 1], text(a, R.id.statusViewImage));
            assertEquals(a.getColor(R.color.status_error), a.statusView.getCurrentTextColor());
            assertEquals(View.GONE, a.decodedCardView.getVisibility());
        }
        // A picked file that is no image replaces the reading status with the reason.
        File file = new File(a.getCacheDir(), "bad.png");
        Files.write(file.toPath(), "not an image".getBytes());
        // The picker belongs to image mode, so the screen switches back before picking.
        click(a, R.id.imageModeButton);
        click(a, R.id.pickImageButton);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        drain(a);
        // The failed read replaces the "Reading image…" status with this reason, shown in the
        // error color.
        assertEquals("Could not decode this image", text(a, R.id.statusViewImage));
        assertEquals(a.getColor(R.color.status_error), a.statusView.getCurrentTextColor());
    }
}
