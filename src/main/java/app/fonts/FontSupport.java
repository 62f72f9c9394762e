/*
 * Turns fetched font files into a Typeface by choosing the closest match, copying its content to a
 * private cache file and loading from that copy. Separately, it finds a table inside an OpenType
 * font buffer by walking its table directory.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import app.fontinfo.FontResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

// Builds typefaces from fetched font files and reads a font's metadata table.
public class FontSupport {

    /** Picks the file nearest the style's weight and slant and loads it through a cache copy. */
    public Typeface createFromFontInfo(Context context, FontResult[] fonts, int style) {
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FontResult best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontResult font : fonts) {
            // Weight differences count double, so weight outweighs slant. For BOLD, a 700 upright
            // file scores 0, a 700 italic one scores 1, and a 400 upright one scores 600; ties
            // keep the earlier file, and an empty array gives null.
            int score = Math.abs(font.weight - weight) * 2 + (font.italic == italic ? 0 : 1);
            if (score < bestScore) {
                best = font;
                bestScore = score;
            }
        }
        if (best == null) return null;
        // The name includes the process and thread ids, so threads loading at once write to
        // separate files.
        File copy = new File(context.getCacheDir(), ".font" + android.os.Process.myPid() + "-" + Thread.currentThread().getId());
        try (InputStream in = context.getContentResolver().openInputStream(best.uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            copy.delete();
            return null;
        }
        try {
            return Typeface.createFromFile(copy);
        } finally {
            copy.delete();
        }
    }

    /** Returns the font's 'meta' table, found through the OpenType table directory. */
    public static ByteBuffer readMetadata(MappedByteBuffer font) throws IOException {
        // duplicate leaves the caller's position and limit untouched. OpenType fields are
        // big-endian.
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        int tables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            // numTables is the unsigned 16-bit value at offset 4. Records start at 12, each 16
            // bytes long, with the table offset at +8 and the length at +12.
            int record = 12 + 16 * i;
            if (buffer.getInt(record) == 0x6D657461) {
                int offset = buffer.getInt(record + 8);
                // limit is set before position, so the position is within the limit when it is
                // set. slice then covers exactly that table.
                buffer.limit(offset + buffer.getInt(record + 12));
                buffer.position(offset);
                return buffer.slice();
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
