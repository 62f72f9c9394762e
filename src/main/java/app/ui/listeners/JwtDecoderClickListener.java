/*
 * Drives the JWT decoder screen. Decode splits the trimmed token on dots and Base64url-decodes the
 * header and payload as UTF-8 JSON. It pretty-prints both, shows the raw signature and all three
 * cards, then passes the parsed payload to checkExpiry. Every failure hides the cards and shows
 * the single invalid-token message. The other actions clear, paste the clipboard's first item, or
 * copy one view's text.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.ads.Base64Codec;
import app.ads.ToolHelper;
import app.ads.YamlException;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.JwtDecoderActivity;

import java.nio.charset.StandardCharsets;

/**
 * Click handler for JwtDecoderActivity: 0 decodes, 1 clears, 2 pastes, 3 copies the header, 4 the
 * payload, and any other value the signature.
 */
public final class JwtDecoderClickListener implements View.OnClickListener {
    private final int action;
    private final JwtDecoderActivity activity;

    public JwtDecoderClickListener(JwtDecoderActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JwtDecoderActivity a = this.activity;
        switch (action) {
            case 0: { // decode
                String token = a.input.getText().toString().trim();
                if (token.isEmpty()) {
                    a.hideCards();
                    a.showStatus(a.getString(R.string.error_empty_input), false);
                    break;
                }
                // Header, payload and signature, separated by dots; the first two are Base64url JSON.
                String[] parts = token.split("\\.", -1);
                // A limit of -1 keeps trailing empty strings, so "a.b." gives three parts with an
                // empty signature. "a.b" gives two parts and "a.b.c.d" gives four, and both are
                // rejected.
                if (parts.length != 3) {
                    a.hideCards();
                    a.showStatus(a.getString(R.string.jwt_invalid), false);
                    break;
                }
                try {
                    // Both parts are decoded and parsed before any view changes, so a failure on
                    // the payload leaves the views as they were.
                    Object header = ToolHelper.parseJson(new String(Base64Codec.decode(parts[0]), StandardCharsets.UTF_8)).root;
                    Object payload = ToolHelper.parseJson(new String(Base64Codec.decode(parts[1]), StandardCharsets.UTF_8)).root;
                    a.headerView.setText(ToolHelper.toJson(header, true));
                    a.payloadView.setText(ToolHelper.toJson(payload, true));
                    a.signatureView.setText(parts[2]);
                    a.headerCard.setVisibility(View.VISIBLE);
                    a.payloadCard.setVisibility(View.VISIBLE);
                    a.signatureCard.setVisibility(View.VISIBLE);
                    // Runs last, once all three cards are visible.
                    a.checkExpiry(payload);
                } catch (YamlException | IllegalArgumentException e) {
                    // Bad Base64url (IllegalArgumentException) or a part that is no JSON.
                    a.hideCards();
                    a.showStatus(a.getString(R.string.jwt_invalid), false);
                }
                break;
            }
            case 1: // clear
                a.input.setText("");
                a.hideCards();
                // Clearing also hides the status line, whereas decode errors write to it.
                a.statusView.setVisibility(View.GONE);
                break;
            case 2: { // paste
                ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                // Nothing happens without a clipboard service, a primary clip, or text in its
                // first item; only item 0 is read.
                if (clipboard != null && clipboard.hasPrimaryClip()) {
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                    if (item.getText() != null) a.input.setText(item.getText());
                }
                break;
            }
            default: { // copy header, payload or signature
                String text = (action == 3 ? a.headerView : action == 4 ? a.payloadView : a.signatureView).getText().toString();
                // An empty view copies nothing, so the clipboard keeps its previous content.
                if (!text.isEmpty()) a.copyToClipboard(text);
                break;
            }
        }
    }
}
