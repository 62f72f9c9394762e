/*
 * Encodes bytes as uppercase hexadecimal, two characters per byte, using a lookup table built once
 * in the constructor so each byte costs two array reads.
 */
package app.codec;

import app.util.Checks;

import java.io.IOException;

public final class Base16Encoding extends BaseEncoding {
    // High-nibble characters at [0, 256), low-nibble characters at [256, 512)
    public final char[] encodeTable = new char[512];

    public Base16Encoding() {
        super(new CharMap("base16()", "0123456789ABCDEF".toCharArray()), null);
        char[] alphabet = this.charMap.chars;
        Checks.require(alphabet.length == 16);

        // For byte 0xA5, slot 0xA5 gets 'A' (high nibble) and slot 0x1A5 gets '5' (low nibble).
        for (int i = 0; i < 256; ++i) {
            encodeTable[i] = alphabet[i >>> 4];
            encodeTable[i | 0x100] = alphabet[i & 0xF];
        }
    }

    @Override
    public void encodeBlock(StringBuilder target, byte[] bytes, int count) throws IOException {
        Checks.checkRange(0, count, bytes.length);

        for (int i = 0; i < count; ++i) {
            // Masking with 0xFF maps negative Java bytes into the 0 to 255 index range.
            int byteValue = bytes[i] & 0xFF;
            target.append(encodeTable[byteValue]);
            target.append(encodeTable[byteValue | 0x100]);
        }
    }
}
