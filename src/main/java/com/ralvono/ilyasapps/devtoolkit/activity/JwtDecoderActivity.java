/*
 * Shows a JWT's decoded header, payload and signature in three cards and reports on a status line
 * whether the payload's exp claim has passed. onCreate binds the input, text views and cards into
 * public fields and gives six buttons a JwtDecoderClickListener with codes 0 to 5. The other
 * methods read those fields, so onCreate must run first. checkExpiry classifies the payload into a
 * TimedCount, then turns that into a message and colour through showStatus. hideCards hides all
 * three cards at once.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import app.ads.NamedKey;
import app.ads.TimedCount;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.JwtDecoderClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvono.ilyasapps.devtoolkit.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import util.EnumOrdinals;

public class JwtDecoderActivity extends BaseActivity {

    public EditText input;
    public TextView headerView;
    public TextView payloadView;
    public TextView signatureView;
    public TextView statusView;
    public MaterialCardView headerCard;
    public MaterialCardView payloadCard;
    public MaterialCardView signatureCard;

    public final void checkExpiry(Object payload) {
        // Whole seconds since the epoch, the same unit as the exp claim compared below.
        long nowSeconds = System.currentTimeMillis() / 1000L;
        // Status: 1 = not yet expired, 2 = expired, 3 = no "exp" claim, 4 = invalid
        TimedCount result;
        // Anything other than a Map as payload, including null, is reported as invalid.
        if (!(payload instanceof Map<?, ?>)) {
            result = new TimedCount(4, 0L);
        } else if (!((Map<?, ?>) payload).containsKey("exp")) {
            result = new TimedCount(3, 0L);
        } else {
            Object expClaim = ((Map<?, ?>) payload).get("exp");
            // An exp claim of any type other than NamedKey is invalid, since only that type's
            // value is read as a number.
            if (!(expClaim instanceof NamedKey)) {
                result = new TimedCount(4, 0L);
            } else {
                try {
                    BigDecimal exp = new BigDecimal(((NamedKey) expClaim).value);
                    // Negative values and values above Long.MAX_VALUE / 1000 are invalid, which
                    // keeps the later multiply by 1000 for Date inside long range.
                    if (exp.compareTo(BigDecimal.valueOf(Long.MAX_VALUE / 1000L)) > 0 || exp.signum() < 0) {
                        result = new TimedCount(4, 0L);
                    } else {
                        // A fractional exp is rounded up to the next whole second, so 999.2
                        // becomes 1000. With now at 1000, that token already counts as expired
                        // because the test uses >=.
                        long expSeconds = exp.setScale(0, RoundingMode.CEILING).longValueExact();
                        result = new TimedCount(nowSeconds >= expSeconds ? 2 : 1, expSeconds);
                    }
                } catch (ArithmeticException | NumberFormatException e) {
                    result = new TimedCount(4, 0L);
                }
            }
        }
        // The case labels are compared with the value EnumOrdinals.ordinal returns for
        // result.count. Anything outside 0 to 2 falls to the invalid message.
        switch (EnumOrdinals.ordinal(result.count)) {
            case 0:
                // The expiry is formatted with the device's default locale and time zone, and the
                // seconds value is multiplied by 1000 for Date.
                showStatus(getString(R.string.jwt_expires_in, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault()).format(new Date(result.timeMillis * 1000L))), true);
                break;
            case 1:
                showStatus(getString(R.string.jwt_expired) + " (" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault()).format(new Date(result.timeMillis * 1000L)) + ")", false);
                break;
            case 2:
                showStatus(getString(R.string.jwt_no_expiry), true);
                break;
            default:
                showStatus(getString(R.string.jwt_invalid), false);
                break;
        }
    }

    /**
     * Hides the three result cards together. GONE also frees their layout space.
     */
    public final void hideCards() {
        headerCard.setVisibility(android.view.View.GONE);
        payloadCard.setVisibility(android.view.View.GONE);
        signatureCard.setVisibility(android.view.View.GONE);
    }

    public final void showStatus(String msg, boolean success) {
        statusView.setVisibility(android.view.View.VISIBLE);
        statusView.setText(msg);
        statusView.setTextColor(getResources().getColor(success ? R.color.green : R.color.red));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jwt_decoder);
        setActionBarTitle(getString(R.string.jwt_decoder_title));

        input = findViewById(R.id.input);
        headerView = findViewById(R.id.header_result);
        payloadView = findViewById(R.id.payload_result);
        signatureView = findViewById(R.id.signature_result);
        statusView = findViewById(R.id.status_bar);
        headerCard = findViewById(R.id.header_card);
        payloadCard = findViewById(R.id.payload_card);
        signatureCard = findViewById(R.id.signature_card);

        MaterialButton decodeBtn = findViewById(R.id.decode_btn);
        decodeBtn.setOnClickListener(new JwtDecoderClickListener(this, 0));
        findViewById(R.id.clear_btn).setOnClickListener(new JwtDecoderClickListener(this, 1));
        findViewById(R.id.paste_btn).setOnClickListener(new JwtDecoderClickListener(this, 2));
        findViewById(R.id.copy_header_btn).setOnClickListener(new JwtDecoderClickListener(this, 3));
        findViewById(R.id.copy_payload_btn).setOnClickListener(new JwtDecoderClickListener(this, 4));
        findViewById(R.id.copy_signature_btn).setOnClickListener(new JwtDecoderClickListener(this, 5));

        requestAds(this);
    }
}
