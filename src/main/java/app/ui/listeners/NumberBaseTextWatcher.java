package app.ui.listeners;

import android.text.Editable;

import com.ralvono.ilyasapps.devtoolkit.activity.NumberBaseActivity;

public final class NumberBaseTextWatcher extends TextWatcherBase {
    /**
     * Selects which field and radix to use; it is not a radix itself, so a value of 1 means base
     * 16.
     */
    public final int base;
    public final NumberBaseActivity activity;

    public NumberBaseTextWatcher(NumberBaseActivity activity, int base) {
        super(1);
        this.base = base;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.base) {
            case 0: {
                NumberBaseActivity numberBaseActivity = this.activity;
                // Edits made while the activity's updating flag is set are ignored, so text
                // written into the fields under that flag does not start another conversion.
                if (!numberBaseActivity.updating) {
                    NumberBaseActivity.convertInput(numberBaseActivity, numberBaseActivity.decimalInput, 10);
                }
                return;
            }
            case 1: {
                NumberBaseActivity numberBaseActivity = this.activity;
                if (!numberBaseActivity.updating) {
                    NumberBaseActivity.convertInput(numberBaseActivity, numberBaseActivity.hexInput, 16);
                }
                return;
            }
            case 2: {
                NumberBaseActivity numberBaseActivity = this.activity;
                if (!numberBaseActivity.updating) {
                    NumberBaseActivity.convertInput(numberBaseActivity, numberBaseActivity.octalInput, 8);
                }
                return;
            }
            default: {
                NumberBaseActivity numberBaseActivity = this.activity;
                if (numberBaseActivity.updating) return;
                // Every code other than 0, 1 and 2 ends up here and converts the binary field.
                NumberBaseActivity.convertInput(numberBaseActivity, numberBaseActivity.binaryInput, 2);
            }
        }
    }
}
