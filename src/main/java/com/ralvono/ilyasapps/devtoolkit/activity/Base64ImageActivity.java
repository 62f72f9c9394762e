/*
 * The image and Base64 converter screen. It has two modes, and setMode switches between them by
 * showing one panel and hiding the other. In image-to-Base64 mode, loadImage takes a URI, bumps
 * requestId, clears pendingBase64 and queues a Base64ImageTask on a single background thread;
 * readAllBytes and loadOrientedBitmap read a URI with caps on size and dimensions. In
 * Base64-to-image mode, decodeBase64Image works synchronously: it strips any data-URL prefix,
 * downsamples to at most 2048 px on the longest side and shows the bitmap. The mode, the picked
 * URI and whether a decoded image was visible are kept through the saved-state bundle.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import callbacks.OnSuccessListenerHelper;

import app.ui.BaseActivity;

import app.ads.Base64Codec;
import app.ads.ToolHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.d_2;
import androidx.annotation.NonNull;
import androidx.fragment.app.O_2;

import app.ui.listeners.Base64ImageClickListener;
import app.ui.listeners.Base64ImageTask;

import app.background.TaskRunnable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvono.ilyasapps.devtoolkit.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Base64ImageActivity extends BaseActivity {

    /**
     * Having one worker thread means queued tasks run one at a time in the order they were
     * submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Incremented by every loadImage call before its task is queued. Each task carries the value
     * from when it started, so a later call always hands its task a higher id.
     */
    public int requestId = 0;

    public MaterialButton imageModeButton, base64ModeButton;
    public LinearLayout imageToBase64Panel, base64ToImagePanel;
    public ImageView pickedImageView, decodedImageView;
    public TextView hintView, detailView, statusView;
    public MaterialCardView inputCardView, pickedCardView, decodedCardView;
    public EditText base64Input;
    /**
     * Starts empty and is emptied again by each loadImage. saveImage does nothing while it is
     * empty.
     */
    public String pendingBase64 = "";
    /**
     * The last URI passed to loadImage. It is written to the saved state only when it is non-null.
     */
    public Uri pickedUri;

    public final d_2 imagePickerLauncher = (d_2) q(
            new O_2(1), new OnSuccessListenerHelper(this, 9));

    /**
     * Defaults to true, meaning image-to-Base64 mode. The restore path uses the same default when
     * the key is absent.
     */
    public boolean imageToBase64Mode = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base64_image);
        setActionBarTitle(getString(R.string.tool_base64_image));

        imageModeButton = findViewById(R.id.imageModeButton);
        base64ModeButton = findViewById(R.id.base64ModeButton);
        imageToBase64Panel = findViewById(R.id.imageToBase64Panel);
        base64ToImagePanel = findViewById(R.id.base64ToImagePanel);
        pickedImageView = findViewById(R.id.pickedImageView);
        hintView = findViewById(R.id.hintView);
        detailView = findViewById(R.id.detailView);
        inputCardView = findViewById(R.id.inputCardView);
        pickedCardView = findViewById(R.id.pickedCardView);
        base64Input = findViewById(R.id.base64Input);
        decodedImageView = findViewById(R.id.decodedImageView);
        decodedCardView = findViewById(R.id.decodedCardView);
        statusView = findViewById(R.id.statusViewImage);

        imageModeButton.setOnClickListener(new Base64ImageClickListener(this, 0));
        base64ModeButton.setOnClickListener(new Base64ImageClickListener(this, 1));
        findViewById(R.id.pickImageButton).setOnClickListener(new Base64ImageClickListener(this, 2));
        findViewById(R.id.copyBase64Button).setOnClickListener(new Base64ImageClickListener(this, 3));
        findViewById(R.id.clearImageButton).setOnClickListener(new Base64ImageClickListener(this, 4));
        findViewById(R.id.decodeButton).setOnClickListener(new Base64ImageClickListener(this, 5));
        findViewById(R.id.copyImageInputButton).setOnClickListener(new Base64ImageClickListener(this, 6));
        findViewById(R.id.clearBase64Button).setOnClickListener(new Base64ImageClickListener(this, 7));

        requestAds(this);
    }

    @Override
    public final void onDestroy() {
        // shutdown lets tasks that are already queued finish but rejects any new submission. It
        // runs before super.onDestroy.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("state_image_to_base64", imageToBase64Mode);
        if (pickedUri != null) {
            outState.putParcelable("state_picked_uri", pickedUri);
        }
        // Saves only whether the decoded card was visible, not the bitmap. On restore, the image
        // is decoded again from the Base64 field.
        outState.putBoolean("state_decoded_shown", decodedCardView.getVisibility() == View.VISIBLE);
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The mode must be restored before loadImage runs, because loadImage reads
        // imageToBase64Mode both to decide on the status line and to build the task's last
        // argument.
        setMode(savedInstanceState.getBoolean("state_image_to_base64", true));
        Uri uri = (Uri) savedInstanceState.getParcelable("state_picked_uri");
        if (uri != null) {
            // isPick is true here, so the reading status appears only if the restored mode is
            // image-to-Base64.
            loadImage(uri, true);
        }
        if (savedInstanceState.getBoolean("state_decoded_shown", false)) {
            // super.onRestoreInstanceState has already restored the view hierarchy, including
            // base64Input's text, so decoding again reproduces the image. If that text is empty,
            // the no-image status is shown instead.
            decodeBase64Image();
        }
    }

    /**
     * The active mode's button gets the accent colour for text and stroke, and the other gets
     * key_orange. The status line is hidden so a message from the previous mode does not linger.
     */
    public final void setMode(boolean imageMode) {
        imageToBase64Mode = imageMode;
        imageToBase64Panel.setVisibility(imageMode ? View.VISIBLE : View.GONE);
        base64ToImagePanel.setVisibility(imageMode ? View.GONE : View.VISIBLE);
        imageModeButton.setTextColor(getResources().getColor(imageMode ? R.color.accent : R.color.key_orange));
        imageModeButton.setStrokeColorResource(imageMode ? R.color.accent : R.color.key_orange);
        base64ModeButton.setTextColor(getResources().getColor(imageMode ? R.color.key_orange : R.color.accent));
        base64ModeButton.setStrokeColorResource(imageMode ? R.color.key_orange : R.color.accent);
        statusView.setVisibility(View.GONE);
    }

    public final void loadImage(Uri uri, boolean isPick) {
        // Pre-increment, so the first load gets id 1 and each later call gets the next integer.
        int id = ++requestId;
        pickedUri = uri;
        pendingBase64 = "";
        // Hides the previous image's card while the new URI is read.
        pickedCardView.setVisibility(View.GONE);
        // A restore (isPick false) always shows the reading status. A pick shows it only in
        // image-to-Base64 mode, so a pick made while in Base64 mode shows nothing.
        if (!isPick || imageToBase64Mode) {
            showStatus(getString(R.string.reading_image), true);
        }
        // The same condition that decided the status message is passed to the task as its last
        // argument.
        executor.execute(new Base64ImageTask(this, uri, id, isPick, !isPick || imageToBase64Mode));
    }

    /**
     * Reads the URI into memory in 64 KiB chunks. It returns null instead of throwing once more
     * than 10 MB (10,485,760 bytes) have arrived. try-with-resources closes the stream on every
     * exit, including that early null return.
     */
    public final byte[] readAllBytes(Uri uri) throws IOException {
        try (InputStream stream = getContentResolver().openInputStream(uri)) {
            if (stream == null) {
                // A provider can return a null stream. That case becomes an unchecked
                // IllegalStateException rather than an IOException.
                throw new IllegalStateException("No input stream");
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[64 * 1024];
            int read;
            int total = 0;
            // The total is checked before the chunk is written, so a chunk that crosses the limit
            // is never copied. For example, 160 full chunks make exactly 10,485,760 bytes and are
            // accepted, but one more byte returns null.
            while ((read = stream.read(buffer)) != -1) {
                total += read;
                // Give up on inputs larger than 10 MB
                if (total > 10 * 1024 * 1024) {
                    return null;
                }
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        }
    }

    /**
     * Opens the URI three times: once for the bounds, once for the sampled decode and once for
     * EXIF. It returns null when a stream is unavailable or the image cannot be decoded.
     */
    public final Bitmap loadOrientedBitmap(Uri uri) throws IOException {
        // Read image pixel dimensions without decoding the full bitmap data
        // so we can compute an appropriate BitmapFactory.Options.inSampleSize before
        // the heavy allocation that causes OOM crashes on constrained devices.
        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        int MAX_DIMENSION = 2048; // Longest side allowed after downsampling

        try (InputStream stream = getContentResolver().openInputStream(uri)) {
            if (stream == null) {
                return null;
            }
            BitmapFactory.decodeStream(stream, null, boundsOptions);
        }

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        int scale = 1;
        int width = boundsOptions.outWidth;
        int height = boundsOptions.outHeight;

        int largestDim = Math.max(width, height);
        // When the bounds pass fails, BitmapFactory reports -1 for both sides, so scale stays 1
        // and the full decode below decides the outcome.
        if (largestDim > 0) {
            // Doubles the scale until the longest side fits. For example, a 5000x3000 image goes
            // 5000 → 2500 → 1250, giving scale 4 and a 1250x750 bitmap.
            while (largestDim / scale > MAX_DIMENSION) {
                scale *= 2;
            }
        }
        decodeOptions.inSampleSize = scale;

        Bitmap bitmap;
        try (InputStream stream = getContentResolver().openInputStream(uri)) {
            bitmap = stream == null ? null : BitmapFactory.decodeStream(stream, null, decodeOptions);
        }
        if (bitmap == null) {
            return null;
        }

        // Any failure while reading EXIF is swallowed, which leaves the orientation as normal so
        // the bitmap is returned unrotated.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try (InputStream exifStream = getContentResolver().openInputStream(uri)) {
            if (exifStream != null) {
                ExifInterface exif = new ExifInterface(exifStream);
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
        } catch (Exception ignored) {
        }

        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // setRotate replaces the matrix and postScale is applied after it. So transpose is a 90°
        // rotation followed by a horizontal mirror, and transverse is 270° followed by the same
        // mirror.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(270);
                matrix.postScale(-1, 1);
                break;
            default:
                // Normal, undefined or any unlisted orientation returns the decoded bitmap itself,
                // with no copy made.
                return bitmap;
        }
        // Filtering smooths the transformed pixels. A 90° or 270° rotation swaps the width and
        // height, so 1250x750 becomes 750x1250.
        android.graphics.Bitmap rotated = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the source bitmap itself, so the source is recycled only when a
        // new bitmap was actually made.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Runs on the caller's thread. Every failure path hides the decoded card and reports through
     * showStatus instead of throwing.
     */
    public final void decodeBase64Image() {
        String input = base64Input.getText().toString().trim();
        if (input.isEmpty()) {
            showStatus(getString(R.string.no_image), false);
            return;
        }

        String cleanInput = input;
        // Everything up to and including the first comma is dropped, so a data URL such as
        // data:image/png;base64,AAAA keeps only AAAA. Input without a comma is used whole.
        if (input.contains(",")) {
            int comma = input.indexOf(",");
            cleanInput = input.substring(comma + 1);
        }

        int MAX_DIMENSION = 2048; // Max logic dimension for Base64 decoding
        try {
            // Bounds-only pass first: avoids allocating the full pixel buffer before
            // knowing whether it will fit in memory. On large inputs this prevents OOM.
            byte[] imageBytes = Base64Codec.decode(cleanInput);
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, bmOptions);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Compute an integer downsampling factor (power of 2) so the final
            // bitmap is decoded at no more than MAX_DIMENSION px on its longest side.
            int sampleSize = 1;
            // Missing dimensions are clamped to 1, which keeps sampleSize at 1. The full decode
            // then decides whether the bytes form an image.
            int width = bmOptions.outWidth > 0 ? bmOptions.outWidth : 1;
            int height = bmOptions.outHeight > 0 ? bmOptions.outHeight : 1;
            int largestDim = Math.max(width, height);
            if (largestDim > 0) {
                while (largestDim / sampleSize > MAX_DIMENSION) {
                    sampleSize *= 2;
                }
            }
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
            // A null bitmap means the decoded bytes are not an image BitmapFactory can read, even
            // though they were valid Base64.
            if (bitmap == null) {
                showStatus(getString(R.string.invalid_image), false);
                decodedCardView.setVisibility(View.GONE);
                return;
            }
            decodedImageView.setImageBitmap(bitmap);
            decodedCardView.setVisibility(View.VISIBLE);
            // Reports the source size from the bounds pass, not the sampled size. A 5000x3000
            // image shows 5000 and 3000 even though the bitmap shown is 1250x750.
            showStatus(getString(R.string.decoded_image_hint, bmOptions.outWidth, bmOptions.outHeight), true);
        } catch (OutOfMemoryError e) {
            ToolHelper.logMessage("OutOfMemoryError decoding Base64 image");
            showStatus(getString(R.string.base64_too_large), false);
            decodedCardView.setVisibility(View.GONE);
        } catch (IllegalArgumentException e) {
            showStatus(getString(R.string.invalid_base64), false);
            decodedCardView.setVisibility(View.GONE);
        } catch (Exception e) {
            ToolHelper.logException(e);
            showStatus(getString(R.string.decode_failed) + ": " + e.getMessage(), false);
            decodedCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads pendingBase64 on the caller's thread before queueing. If a later loadImage clears the
     * field, the string already handed to the task is unaffected.
     */
    public final void saveImage() {

        String imageBase64 = pendingBase64;
        if (imageBase64.isEmpty()) {
            return;
        }
        executor.execute(new TaskRunnable(5, this, imageBase64));
    }

    /**
     * Makes the status line visible and colours it from the flag. The message stays until the next
     * call or until setMode hides it.
     */
    public final void showStatus(String message, boolean success) {
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(message);
        statusView.setTextColor(getResources().getColor(success ? R.color.status_success : R.color.status_error));
    }
}
