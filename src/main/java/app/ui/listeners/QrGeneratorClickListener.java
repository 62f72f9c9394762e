package app.ui.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.QrGeneratorActivity;

import app.ads.ToolHelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public final class QrGeneratorClickListener implements View.OnClickListener {
    public final int action;
    public final QrGeneratorActivity activity;

    public QrGeneratorClickListener(QrGeneratorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        QrGeneratorActivity qrGeneratorActivity = this.activity;
        switch (this.action) {
            case 0: {
                qrGeneratorActivity.vibrateDevice();
                String text = qrGeneratorActivity.textInput.getText().toString().trim();
                // Blank or whitespace-only input marks the field with an error and focuses it, and
                // no bitmap is made.
                if (text.isEmpty()) {
                    qrGeneratorActivity.textInput.setError(qrGeneratorActivity.getString(R.string.error_empty_input));
                    qrGeneratorActivity.textInput.requestFocus();
                    return;
                }
                try {
                    HashMap hints = new HashMap<>();
                    // Margin 1 keeps a one-module quiet zone around the code, and UTF-8 lets
                    // non-ASCII text be encoded.
                    hints.put(EncodeHintType.MARGIN, 1);
                    hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                    // Width and height 0 ask for the smallest image: one pixel per module.
                    BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
                    int width = matrix.getWidth();
                    int height = matrix.getHeight();
                    int[] pixels = new int[width * height];
                    // set bits become black pixels, clear bits white
                    for (int row = 0; row < height; ++row) {
                        for (int column = 0; column < width; ++column) {
                            // BitMatrix.get takes x then y, so the column comes first; pixels are
                            // stored row by row at index row*width+column.
                            pixels[row * width + column] = matrix.get(column, row) ? Color.BLACK : Color.WHITE;
                        }
                    }
                    // The bitmap has one pixel per module, so a version 1 code, with 21 modules
                    // plus a margin of 1 on each side, is 23 by 23 pixels.
                    qrGeneratorActivity.qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    qrGeneratorActivity.qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    qrGeneratorActivity.qrImage.setImageBitmap(qrGeneratorActivity.qrBitmap);
                    qrGeneratorActivity.qrCard.setVisibility(View.VISIBLE);
                    qrGeneratorActivity.saveButton.setVisibility(View.VISIBLE);
                    try {
                        // Hiding the keyboard is best effort: a failure there is logged but does
                        // not undo the shown code.
                        InputMethodManager inputMethodManager = (InputMethodManager) qrGeneratorActivity.getSystemService("input_method");
                        if (inputMethodManager != null && qrGeneratorActivity.getCurrentFocus() != null) {
                            inputMethodManager.hideSoftInputFromWindow(qrGeneratorActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                    catch (Exception exception) {
                        ToolHelper.logException(exception);
                    }
                }
                catch (Exception exception) {
                    // Encoding errors, such as text too long for a QR code, hide the card and the
                    // save button and show the exception message.
                    ToolHelper.logException(exception);
                    ToolHelper.showToast(qrGeneratorActivity.currentActivity,
                            qrGeneratorActivity.getString(R.string.error_generic) + ": " + exception.getMessage());
                    qrGeneratorActivity.qrCard.setVisibility(View.GONE);
                    qrGeneratorActivity.saveButton.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                qrGeneratorActivity.vibrateDevice();
                if (qrGeneratorActivity.qrBitmap == null) return;
                try {
                    File cacheDir = qrGeneratorActivity.getCacheDir();
                    // The fixed file name means each share overwrites the previous PNG in the
                    // cache.
                    File file = new File(cacheDir, "qr_code.png");
                    // try-with-resources closes the stream even if compression throws; PNG is
                    // lossless, so the quality value 100 has no effect.
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        qrGeneratorActivity.qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.flush();
                    }
                    // The authority is the package name plus ".fileprovider" and must match a
                    // provider set up in the app; otherwise getUriForFile throws and the catch
                    // shows a generic error.
                    Uri uri = FileProvider.getUriForFile(qrGeneratorActivity, qrGeneratorActivity.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/png");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // The receiving app gets read access to the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    qrGeneratorActivity.startActivity(Intent.createChooser(intent, null));
                }
                catch (Exception exception) {
                    ToolHelper.logException(exception);
                    ToolHelper.showToast(qrGeneratorActivity.currentActivity, qrGeneratorActivity.getString(R.string.error_generic));
                }
            }
        }
    }
}
