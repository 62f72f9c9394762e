/*
 * Encodes bytes Base64-style over a caller-supplied 64-character alphabet with '=' as padding:
 * each full three-byte group becomes four characters, and any leftover one or two bytes go to the
 * inherited encodeTail.
 */
package app.codec;

import app.util.Checks;

import java.io.IOException;

public final class Base64Encoding extends BaseEncoding {
    public Base64Encoding(String name, String chars) {
        super(new CharMap(name, chars.toCharArray()), '=');
        Checks.require(charMap.chars.length == 64);
    }

    @Override
    public void encodeBlock(StringBuilder target, byte[] bytes, int count) throws IOException {
        Checks.checkRange(0, count, bytes.length);
        int bytesRemaining = count;

        int byteIndex;
        // Bytes 0x4D 0x61 0x6E pack into word 0x4D616E, whose four 6-bit fields index alphabet
        // positions 19, 22, 5 and 46.
        for (byteIndex = 0; bytesRemaining >= 3; bytesRemaining -= 3) {
            int word = (bytes[byteIndex++] & 255) << 16
                    | (bytes[byteIndex++] & 255) << 8
                    | bytes[byteIndex++] & 255;
            CharMap charMap = this.charMap;
            char[] chars = charMap.chars;
            char[] madeOfChars = charMap.chars;
            target.append(chars[word >>> 18]);
            target.append(madeOfChars[word >>> 12 & 63]);
            target.append(madeOfChars[word >>> 6 & 63]);
            target.append(madeOfChars[word & 63]);
        }

        // Remaining 1 or 2 bytes are encoded with padding
        if (byteIndex < count) {
            // For count 5, one group is written here and encodeTail receives offset 3 and length
            // 2; count 0 writes nothing.
            this.encodeTail(target, bytes, byteIndex, count - byteIndex);
        }

    }
}
