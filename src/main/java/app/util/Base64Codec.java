/*
 * Encodes bytes to Base64 characters. A static block builds the 64-character alphabet and a
 * 128-entry reverse table. encodeWithLength turns each group of up to three input bytes into four
 * output characters. Positions past the real data are filled with '='. encodeString encodes a
 * String's bytes in the platform default charset.
 */
package app.util;

public abstract class Base64Codec {
    private static final char[] alphabet = new char[64];
    private static final byte[] decodeTable;

    static {
        // The three loops fill the alphabet with uppercase letters, lowercase letters and digits,
        // in that order. The last two slots get '+' and '/'.
        int i = 65;
        int i2 = 0;
        while (i <= 90) {
            alphabet[i2] = (char) i;
            i = (char) (i + 1);
            i2++;
        }
        i = 97;
        while (i <= 122) {
            alphabet[i2] = (char) i;
            i = (char) (i + 1);
            i2++;
        }
        i = 48;
        while (i <= 57) {
            alphabet[i2] = (char) i;
            i = (char) (i + 1);
            i2++;
        }
        alphabet[i2] = (char) 43;
        alphabet[i2 + 1] = (char) 47;
        // Every slot starts at -1, so any character outside the alphabet has no index. Each
        // alphabet character is then mapped back to its position.
        decodeTable = new byte[128];
        for (i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = (byte) -1;
        }
        for (i = 0; i < alphabet.length; i++) {
            decodeTable[alphabet[i]] = (byte) i;
        }
    }

    public static char[] encode(byte[] bytes) {
        return encodeWithLength(bytes, bytes.length);
    }

    public static char[] encodeWithLength(byte[] bytes, int length) {
        // maxLength is the count of real, unpadded characters, ceil(4 * length / 3). For length 1
        // it is 6 / 3 = 2; for length 2 it is 3; for length 3 it is 4.
        int maxLength = (length * 4) + 2;
        maxLength /= 3;
        // The output is rounded up to whole groups of four. For length 1 that is (3 / 3) * 4 = 4,
        // and for length 0 it is an empty array.
        char[] out = new char[(((length + 2) / 3) * 4)];
        int i = 0;
        int index = 0;
        while (i < length) {
            int b1;
            int b0 = bytes[i] & 255;
            i++;
            if (i < length) {
                b1 = bytes[i] & 255;
                i++;
            } else {
                b1 = 0;
            }
            int b2 = 0;
            if (i < length) {
                b2 = bytes[i] & 255;
                i++;
            }
            out[index] = alphabet[b0 >>> 2];
            out[index + 1] = alphabet[((b0 & 3) << 4) | (b1 >>> 4)];
            // Slots at or past maxLength become '='. For length 1, maxLength is 2, so slots 2 and
            // 3 are padded, giving two characters and "==". For length 2 only slot 3 is padded.
            out[index + 2] = index + 2 < maxLength ? alphabet[((b1 & 15) << 2) | (b2 >>> 6)] : '=';
            out[index + 3] = index + 3 < maxLength ? alphabet[b2 & 63] : '=';
            index += 4;
        }
        return out;
    }

    public static String encodeString(String input) {
        return new String(encode(input.getBytes()));
    }
}
