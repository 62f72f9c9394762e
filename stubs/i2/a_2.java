package i2;

import android.os.StrictMode;

// Stands in for Firebase's custom thread factory: thread priority (c) and thread policy (d).
public final class a_2 {
    public int c;
    public StrictMode.ThreadPolicy d;
}
