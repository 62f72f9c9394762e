package app.keystore;

import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

// Stores each session's keys as JSON in a file under its own directory.
public final class KeyStore {
    public final File directory;

    public KeyStore(File directory) {
        this.directory = directory;
    }

    public void writeKeys(String sessionId, Map keys, boolean isInternal) {
        File file = new File(new File(directory, sessionId), isInternal ? "internal-keys" : "keys");
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(new JSONObject(keys).toString());
        } catch (IOException e) {
            Log.w("KeyStore", "Could not write keys for session " + sessionId, e);
        }
    }
}
