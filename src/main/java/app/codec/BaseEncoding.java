/*
 * Holds an alphabet and an optional padding character. Subclasses encode full blocks, and
 * encodeTail handles a final partial chunk with the same bit layout.
 */
package app.codec;

import java.io.IOException;

/** Encodes bytes in an alphabet of 2^n characters, with optional padding. */
public abstract class BaseEncoding {
    public final CharMap charMap;
    public final Character paddingChar;

    protected BaseEncoding(CharMap charMap, Character paddingChar) {
        this.charMap = charMap;
        this.paddingChar = paddingChar;
    }

    public abstract void encodeBlock(StringBuilder target, byte[] bytes, int count) throws IOException;

    /** Encodes a last, short chunk of len bytes from off, then pads it to a full chunk. */
    public void encodeTail(StringBuilder target, byte[] bytes, int off, int len) {
        // The alphabet size must be a power of two. For 64 characters this gives 6 bits per char
        // and 6 / 2 = 3 bytes per chunk.
        int bitsPerChar = Integer.numberOfTrailingZeros(charMap.chars.length);
        int bytesPerChunk = bitsPerChar / Math.min(8, Integer.lowestOneBit(bitsPerChar));
        long buffer = 0;
        for (int i = 0; i < len; i++) {
            buffer = (buffer | (bytes[off + i] & 0xFF)) << 8;
        }
        // Each byte was shifted one extra byte left, hence len + 1. For one byte b in base64,
        // buffer is b << 8 and bitOffset is 10, so chars come from shifts 10 and 4, then two pads
        // fill 24 bits.
        int bitOffset = (len + 1) * 8 - bitsPerChar;
        int done = 0;
        for (; done < len * 8; done += bitsPerChar) {
            target.append(charMap.chars[(int) (buffer >>> (bitOffset - done)) & (charMap.chars.length - 1)]);
        }
        if (paddingChar != null) {
            for (; done < bytesPerChunk * 8; done += bitsPerChar) target.append(paddingChar.charValue());
        }
    }
}
