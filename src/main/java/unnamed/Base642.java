/*
 * Encodes and decodes the standard Base64 alphabet with '=' padding and no line breaks.
 * decodeTable maps an ASCII code to its 6-bit value, or -1 outside the alphabet, and encodeTable
 * maps the value back. encode turns each 3 bytes into 4 characters. decode strips whitespace,
 * requires a multiple of 4 characters, and returns null for malformed input.
 */
package unnamed;

public abstract class Base642 {

    public static final byte[] decodeTable;
    public static final char[] encodeTable;

    static {
        // 'A'–'Z' map to 0–25, 'a'–'z' to 26–51, '0'–'9' to 52–61, '+' to 62 and '/' to 63; every
        // other code, including '=', stays -1.
        decodeTable = new byte[128];
        for (int i = 0; i < 128; i++)
            decodeTable[i] = -1;
        for (int i = 65; i <= 90; i++)
            decodeTable[i] = (byte) (i - 65);
        for (int i = 97; i <= 122; i++)
            decodeTable[i] = (byte) (i - 97 + 26);
        for (int i = 48; i <= 57; i++)
            decodeTable[i] = (byte) (i - 48 + 52);
        decodeTable[43] = 62;
        decodeTable[47] = 63;
        // Inverse of decodeTable, indexed by 6-bit value.
        encodeTable = new char[64];
        for (int i = 0; i <= 25; i++)
            encodeTable[i] = (char) (65 + i);
        for (int i = 26; i <= 51; i++)
            encodeTable[i] = (char) ((97 + i) - 26);
        for (int i = 52; i <= 61; i++)
            encodeTable[i] = (char) ((48 + i) - 52);
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    public static String encode(byte data[]) {
        if (data == null) {
            return null;
        }
        int bitLen = data.length * 8;
        if (bitLen == 0)
            return "";
        // r is 0, 8 or 16 bits, meaning 0, 1 or 2 leftover bytes. For 4 input bytes, bitLen is 32,
        // fullGroups 1 and r 8, so 2 groups give 8 characters.
        int r = bitLen % 24;
        int fullGroups = bitLen / 24;
        int groupLen = fullGroups;
        if (r != 0)
            groupLen++;
        char chars[] = new char[groupLen * 4];
        int j = 0;
        int i = 0;
        int op = 0;
        for (; j < fullGroups; j++) {
            byte d0 = data[i];
            byte d1 = data[i + 1];
            byte d2 = data[i + 2];
            i += 3;
            // The four output values are the top 6 bits of d0, then the low 2 bits of d0 with the
            // top 4 of d1, then the low 4 of d1 with the top 2 of d2, then the low 6 of d2.
            byte b0 = (byte) (d1 & 0xf);
            byte b1 = (byte) (d0 & 3);
            // Right shifts of negative bytes carry the sign, so the high bits are cleared by hand.
            byte b2 = (byte) (-128 & d0);
            // For d0 = 0xFF, d0 >> 2 is -1, and XOR with 0xc0 then the byte cast leaves 0x3F,
            // which is 63.
            byte b3 = (byte) (b2 != 0 ? (d0 >> 2) ^ 0xc0 : d0 >> 2);
            b2 = (byte) (-128 & d1);
            byte b4 = (byte) (b2 != 0 ? (d1 >> 4) ^ 0xf0 : d1 >> 4);
            b2 = (byte) (-128 & d2);
            byte b5 = (byte) (b2 != 0 ? (d2 >> 6) ^ 0xfc : d2 >> 6);
            chars[op++] = encodeTable[b3];
            chars[op++] = encodeTable[b4 | (b1 << 4)];
            chars[op++] = encodeTable[b0 << 2 | b5];
            chars[op++] = encodeTable[d2 & 0x3f];
        }
        // One leftover byte gives two characters plus "=="; 0x4D gives 19 and 16, that is "TQ==".
        if (r == 8) {
            byte b0 = data[i];
            byte b1 = (byte) (b0 & 3);
            byte b2 = (byte) (b0 & -128);
            chars[op++] = encodeTable[(byte) (b2 != 0 ? (b0 >> 2) ^ 0xc0 : b0 >> 2)];
            chars[op++] = encodeTable[b1 << 4];
            chars[op++] = '=';
            chars[op] = '=';
        } else if (r == 16) {
            byte d0 = data[i];
            byte d1 = data[i + 1];
            byte b0 = (byte) (d1 & 0xf);
            byte b1 = (byte) (d0 & 3);
            byte b2 = (byte) (-128 & d0);
            byte b3 = (byte) (b2 != 0 ? (d0 >> 2) ^ 0xc0 : d0 >> 2);
            b2 = (byte) (-128 & d1);
            byte b4 = (byte) (b2 != 0 ? (d1 >> 4) ^ 0xf0 : d1 >> 4);
            chars[op++] = encodeTable[b3];
            chars[op++] = encodeTable[b4 | (b1 << 4)];
            chars[op++] = encodeTable[b0 << 2];
            chars[op] = '=';
        }
        return new String(chars);
    }

    public static boolean isBase64Char(char ch) {
        // Codes of 128 and above are rejected before indexing the 128-entry table; '=' is not in
        // the alphabet, so it returns false.
        return ch < '\200' && decodeTable[ch] != -1;
    }

    public static byte[] decode(String s) {
        if (s == null) {
            return null;
        }
        char chars[] = s.toCharArray();
        int len = 0;
        if (chars != null) {
            // Drop whitespace in place.
            int pos = 0;
            for (int k = 0; k < chars.length; k++) {
                if (chars[k] != ' ' && chars[k] != '\r' && chars[k] != '\n' && chars[k] != '\t')
                    chars[pos++] = chars[k];
            }
            len = pos;
        }
        // Length is counted after stripping whitespace, so "TWE" returns null, while an empty or
        // all-whitespace string returns an empty array.
        if (len % 4 != 0)
            return null;
        int groups = len / 4;
        if (groups == 0)
            return new byte[0];
        byte decoded[] = new byte[groups * 3];
        int ip = 0;
        int op = 0;
        // Every group but the last must be four alphabet characters; '=' anywhere in them returns
        // null.
        for (int i = 0; i < groups - 1; i++) {
            char ch1 = chars[ip++];
            char ch2 = chars[ip++];
            char ch3 = chars[ip++];
            char ch4 = chars[ip++];
            if (!isBase64Char(ch1) || !isBase64Char(ch2) || !isBase64Char(ch3) || !isBase64Char(ch4))
                return null;
            byte b1 = decodeTable[ch1];
            byte b2 = decodeTable[ch2];
            byte b3 = decodeTable[ch3];
            byte b4 = decodeTable[ch4];
            // Table values are 0–63 and never negative here, so the right shifts need no masking
            // for sign; the byte casts drop bits above 8.
            decoded[op++] = (byte) (b1 << 2 | b2 >> 4);
            decoded[op++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
            decoded[op++] = (byte) (b3 << 6 | b4);
        }
        // The last group may carry '=' padding.
        char ch5 = chars[ip++];
        char ch6 = chars[ip++];
        if (!isBase64Char(ch5) || !isBase64Char(ch6))
            return null;
        byte b5 = decodeTable[ch5];
        byte b6 = decodeTable[ch6];
        char ch7 = chars[ip++];
        char ch8 = chars[ip++];
        if (!isBase64Char(ch7) || !isBase64Char(ch8)) {
            // "xx==" yields one byte, and the unused low 4 bits of the second value must be zero.
            // For "TQ==": 19 << 2 | 16 >> 4 gives 0x4D.
            if (ch7 == '=' && ch8 == '=') {
                if ((b6 & 0xf) != 0)
                    return null;
                byte result[] = new byte[groups * 3 - 2];
                System.arraycopy(decoded, 0, result, 0, groups * 3 - 2);
                result[op] = (byte) (b5 << 2 | b6 >> 4);
                return result;
            }
            // "xxx=" yields two bytes, and the unused low 2 bits of the third value must be zero.
            // For "TWE=": 0x4D, then (4 >> 2) | (6 << 4) gives 0x61.
            if (ch7 != '=' && ch8 == '=') {
                byte b7 = decodeTable[ch7];
                if ((b7 & 3) != 0)
                    return null;
                byte result[] = new byte[groups * 3 - 1];
                System.arraycopy(decoded, 0, result, 0, groups * 3 - 1);
                result[op++] = (byte) (b5 << 2 | b6 >> 4);
                result[op] = (byte) (b7 >> 2 & 0xf | (b6 & 0xf) << 4);
                return result;
            }
        } else {
            // An unpadded last group fills the full-size array, which is returned as is.
            byte b8 = decodeTable[ch7];
            byte b9 = decodeTable[ch8];
            decoded[op++] = (byte) (b5 << 2 | b6 >> 4);
            decoded[op++] = (byte) ((b6 & 0xf) << 4 | (b8 >> 2) & 0xf);
            decoded[op++] = (byte) (b8 << 6 | b9);
            return decoded;
        }
        // Reached for a last group like "xx=x", where '=' is followed by a non-'=' character.
        return null;
    }

}
