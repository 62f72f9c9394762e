/*
 * Makes a one-shot 30 ms vibration at the device's default amplitude.
 */
package app.haptics;

import android.os.VibrationEffect;

/** The short tap used as copy feedback. */
public final class VibrationEffects {
    public static VibrationEffect create() {
        return VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
