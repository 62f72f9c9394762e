package app.ui.listeners;

import android.widget.SeekBar;

import com.ralvono.ilyasapps.devtoolkit.activity.PasswordGeneratorActivity;

public final class PasswordLengthSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PasswordGeneratorActivity activity;

    public PasswordLengthSeekListener(PasswordGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shows the real length, progress plus 8, matching the offset used when the password is
        // generated.
        this.activity.lengthLabel.setText(String.valueOf(progress + 8));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
