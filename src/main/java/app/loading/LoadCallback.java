package app.loading;

import android.os.Trace;

import app.emojidata.EmojiMetadata;

// Told the outcome of an emoji font load (ActionRunnable 12).
public abstract class LoadCallback {
    public static void beginTrace(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public abstract void onLoaded(EmojiMetadata metadata);

    public abstract void onFailed(Throwable error);
}
