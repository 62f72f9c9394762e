package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.ToolHelper;
import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.PasswordGeneratorActivity;

import java.util.Random;

public final class PasswordGeneratorClickListener implements View.OnClickListener {
    public final int action;
    public final PasswordGeneratorActivity activity;

    public PasswordGeneratorClickListener(PasswordGeneratorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                PasswordGeneratorActivity passwordGeneratorActivity = this.activity;
                // Every pick below, including the shuffle, comes from this one generator held by
                // the activity.
                Random random = passwordGeneratorActivity.secureRandom;
                // The pool joins every ticked class so that the filler characters can come from
                // any of them.
                StringBuilder pool = new StringBuilder();
                if (passwordGeneratorActivity.uppercaseCheckBox.isChecked()) {
                    pool.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
                }
                if (passwordGeneratorActivity.lowercaseCheckBox.isChecked()) {
                    pool.append("abcdefghijklmnopqrstuvwxyz");
                }
                if (passwordGeneratorActivity.numbersCheckBox.isChecked()) {
                    pool.append("0123456789");
                }
                if (passwordGeneratorActivity.symbolsCheckBox.isChecked()) {
                    pool.append("!@#$%^&*()-_=+[]{}|;:',.<>?/~`");
                }
                // With no class ticked there is nothing to draw from, so a toast asks the user to
                // pick one and the shown password stays as it was.
                if (pool.length() == 0) {
                    ToolHelper.showToast(passwordGeneratorActivity, passwordGeneratorActivity.getString(R.string.select_char_type));
                    return;
                }
                // Length is the seek bar progress plus 8, the same offset the length label shows:
                // progress 0 gives 8 characters and progress 12 gives 20.
                int length = passwordGeneratorActivity.lengthSeekBar.getProgress() + 8;
                StringBuilder password = new StringBuilder(length);
                String chars = pool.toString();
                // one character of every selected kind is guaranteed
                if (passwordGeneratorActivity.uppercaseCheckBox.isChecked()) {
                    password.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(26)));
                }
                if (passwordGeneratorActivity.lowercaseCheckBox.isChecked()) {
                    password.append("abcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(26)));
                }
                if (passwordGeneratorActivity.numbersCheckBox.isChecked()) {
                    password.append("0123456789".charAt(random.nextInt(10)));
                }
                if (passwordGeneratorActivity.symbolsCheckBox.isChecked()) {
                    password.append("!@#$%^&*()-_=+[]{}|;:',.<>?/~`".charAt(random.nextInt(30)));
                }
                // Adds length minus the guaranteed count from the combined pool; for example,
                // length 8 with all four classes ticked adds 4 pooled characters.
                while (password.length() < length) {
                    password.append(chars.charAt(random.nextInt(chars.length())));
                }
                // shuffle so the guaranteed characters are not at the start
                char[] shuffled = password.toString().toCharArray();
                // Fisher–Yates shuffle: it walks from the last index down and swaps each slot with
                // a random slot at or before it, so the guaranteed characters can end up in any
                // position.
                for (int index = shuffled.length - 1; index > 0; --index) {
                    int swapIndex = random.nextInt(index + 1);
                    char c = shuffled[index];
                    shuffled[index] = shuffled[swapIndex];
                    shuffled[swapIndex] = c;
                }
                String result = new String(shuffled);
                passwordGeneratorActivity.passwordText.setText(result);
                passwordGeneratorActivity.passwordCard.setVisibility(View.VISIBLE);
                // Counts the ticked classes, which is 1 to 4 here because an empty pool returned
                // earlier; only the 10–15 length band uses this count.
                int checkedCount = passwordGeneratorActivity.uppercaseCheckBox.isChecked() ? 1 : 0;
                boolean lowercase = passwordGeneratorActivity.lowercaseCheckBox.isChecked();
                boolean numbers = passwordGeneratorActivity.numbersCheckBox.isChecked();
                boolean symbols = passwordGeneratorActivity.symbolsCheckBox.isChecked();
                if (lowercase) {
                    ++checkedCount;
                }
                if (numbers) {
                    ++checkedCount;
                }
                if (symbols) {
                    ++checkedCount;
                }
                String strength;
                int color;
                // Length bands: under 10 is weak in the error colour. From 10 to 15 it is strong
                // when three or more classes are ticked and medium otherwise, both in the warning
                // colour. From 16 to 23 it is strong and from 24 up very strong, both in the
                // success colour. So length 12 with only upper and lower case is medium.
                if (length < 10) {
                    strength = passwordGeneratorActivity.getString(R.string.strength_weak);
                    color = passwordGeneratorActivity.getResources().getColor(R.color.colorError);
                } else if (length < 16) {
                    if (checkedCount >= 3) {
                        strength = passwordGeneratorActivity.getString(R.string.strength_strong);
                        color = passwordGeneratorActivity.getResources().getColor(R.color.colorWarning);
                    } else {
                        strength = passwordGeneratorActivity.getString(R.string.strength_medium);
                        color = passwordGeneratorActivity.getResources().getColor(R.color.colorWarning);
                    }
                } else if (length < 24) {
                    strength = passwordGeneratorActivity.getString(R.string.strength_strong);
                    color = passwordGeneratorActivity.getResources().getColor(R.color.colorSuccess);
                } else {
                    strength = passwordGeneratorActivity.getString(R.string.strength_very_strong);
                    color = passwordGeneratorActivity.getResources().getColor(R.color.colorSuccess);
                }
                passwordGeneratorActivity.strengthText.setText(passwordGeneratorActivity.getString(R.string.password_strength) + ": " + strength);
                passwordGeneratorActivity.strengthText.setTextColor(color);
                float fraction;
                // The bar fraction follows the same length bands and ignores the class count: 9
                // gives a quarter, 12 a half, 20 three quarters and 30 the full width.
                if (length < 10) {
                    fraction = 0.25f;
                } else if (length < 16) {
                    fraction = 0.5f;
                } else if (length < 24) {
                    fraction = 0.75f;
                } else {
                    fraction = 1.0f;
                }
                passwordGeneratorActivity.resultContainer.setBackgroundColor(color);
                // The resize is posted to the container's queue so that it runs after layout; the
                // resizer skips it if the parent has no width yet.
                passwordGeneratorActivity.resultContainer.post(new StrengthBarResizer(passwordGeneratorActivity, fraction));
                passwordGeneratorActivity.vibrateDevice();
                return;
            }
            case 1: {
                PasswordGeneratorActivity passwordGeneratorActivity = this.activity;
                String text = passwordGeneratorActivity.passwordText.getText().toString();
                // An empty password view, as before any generation, makes copy and share do
                // nothing.
                if (text.isEmpty()) return;
                passwordGeneratorActivity.copyToClipboard(text);
                return;
            }
            default: {
                PasswordGeneratorActivity passwordGeneratorActivity = this.activity;
                String text = passwordGeneratorActivity.passwordText.getText().toString();
                if (text.isEmpty()) return;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", text);
                // The chooser gets no title, and any app that accepts plain text can receive the
                // password.
                passwordGeneratorActivity.startActivity(Intent.createChooser(intent, null));
            }
        }
    }
}
