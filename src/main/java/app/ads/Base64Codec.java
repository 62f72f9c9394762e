/*
 * Converts between bytes and padded Base64 text using one shared alphabet and a 128-entry reverse
 * lookup table built once in the static initializer. encode always writes the '+' '/' alphabet
 * with '=' padding. decode is more lenient: it skips whitespace, accepts both the standard and the
 * URL-safe characters, and takes input with or without trailing '='. Both methods work in groups
 * of four six-bit characters to three bytes.
 */
package app.ads;

import java.util.Arrays;

public abstract class Base64Codec {

    public static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Indexed by character code, with -1 marking non-Base64 characters, so any char of 128 or
     * above must be range-checked before lookup, as decode does.
     */
    public static final int[] DECODE_TABLE = new int[128];

    static {
        Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0; i < ALPHABET.length; i++) {
            DECODE_TABLE[ALPHABET[i]] = i;
        }
        // also accept the URL-safe alphabet
        DECODE_TABLE['-'] = 62;
        DECODE_TABLE['_'] = 63;
    }

    public static byte[] decode(String input) {
        // skip whitespace, count padding and validate the remaining characters
        StringBuilder cleaned = new StringBuilder(input.length());
        int padding = 0;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c == ' ' || c == '\r' || c == '\n' || c == '\t') continue;
            if (c == '=') { padding++; continue; }
            // Once any '=' has been seen, a later non-whitespace character is rejected, but
            // whitespace after the padding is still skipped.
            if (padding > 0) {
                throw new IllegalArgumentException("Data after padding at index " + i);
            }
            if (c >= DECODE_TABLE.length || DECODE_TABLE[c] < 0) {
                throw new IllegalArgumentException("Invalid Base64 character at index " + i);
            }
            cleaned.append(c);
        }

        int len = cleaned.length();
        // a single leftover character cannot encode a byte
        if (len % 4 == 1) {
            throw new IllegalArgumentException("Invalid Base64 length");
        }
        // at most two '=' and they must complete the last group of four
        if (padding > 2 || (padding > 0 && (len + padding) % 4 != 0)) {
            throw new IllegalArgumentException("Invalid Base64 padding");
        }
        // 3 bytes out per 4 chars in
        int fullSize = len * 3 / 4;
        byte[] output = new byte[fullSize];
        int j = 0, i = 0;

        while (i + 4 <= len) {
            // Packs four six-bit values into a 24-bit int; the three shifts take its high, middle
            // and low bytes, and each (byte) cast keeps only the low eight bits.
            int val = (DECODE_TABLE[cleaned.charAt(i)] << 18) |
                    (DECODE_TABLE[cleaned.charAt(i + 1)] << 12) |
                    (DECODE_TABLE[cleaned.charAt(i + 2)] << 6) |
                    DECODE_TABLE[cleaned.charAt(i + 3)];
            output[j++] = (byte) (val >> 16);
            output[j++] = (byte) (val >> 8);
            output[j++] = (byte) val;
            i += 4;
        }

        int remaining = len - i;
        // Three leftover characters carry 18 bits, enough for two whole bytes; the last two bits
        // are dropped unchecked.
        if (remaining == 3) {
            int val = (DECODE_TABLE[cleaned.charAt(i)] << 18) |
                    (DECODE_TABLE[cleaned.charAt(i + 1)] << 12) |
                    (DECODE_TABLE[cleaned.charAt(i + 2)] << 6);
            output[j++] = (byte) (val >> 16);
            output[j++] = (byte) (val >> 8);
        } else if (remaining == 2) {
            int val = (DECODE_TABLE[cleaned.charAt(i)] << 18) |
                    (DECODE_TABLE[cleaned.charAt(i + 1)] << 12);
            output[j++] = (byte) (val >> 16);
        }

        // return only the bytes actually written
        if (j == output.length) return output;
        return Arrays.copyOf(output, j);
    }

    public static String encode(byte[] input) {
        // Capacity is exact: each started group of three bytes becomes four characters, e.g. 4
        // bytes give ((4+2)/3)*4 = 8.
        StringBuilder sb = new StringBuilder(((input.length + 2) / 3) * 4);

        int i = 0;
        while (i + 3 <= input.length) {
            // Masking with 0xFF stops negative bytes from sign-extending into the upper bits of
            // val.
            int val = ((input[i] & 0xFF) << 16) | ((input[i + 1] & 0xFF) << 8) | (input[i + 2] & 0xFF);
            sb.append(ALPHABET[(val >> 18) & 0x3F]);
            sb.append(ALPHABET[(val >> 12) & 0x3F]);
            sb.append(ALPHABET[(val >> 6) & 0x3F]);
            sb.append(ALPHABET[val & 0x3F]);
            i += 3;
        }

        int remaining = input.length - i;
        // One leftover byte fills two characters (8 bits plus four zero bits) and gets two '=';
        // two leftover bytes fill three characters and get one.
        if (remaining == 1) {
            int val = (input[i] & 0xFF) << 16;
            sb.append(ALPHABET[(val >> 18) & 0x3F]);
            sb.append(ALPHABET[(val >> 12) & 0x3F]);
            sb.append("==");
        } else if (remaining == 2) {
            int val = ((input[i] & 0xFF) << 16) | ((input[i + 1] & 0xFF) << 8);
            sb.append(ALPHABET[(val >> 18) & 0x3F]);
            sb.append(ALPHABET[(val >> 12) & 0x3F]);
            sb.append(ALPHABET[(val >> 6) & 0x3F]);
            sb.append('=');
        }

        return sb.toString();
    }
}
