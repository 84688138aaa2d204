package unnamed;

import java.util.regex.Pattern;

/**
 * Tokenizer of WebVTT style blocks; buffer and builder are reused for each block.
 */
public final class CueStyleParser {
    /**
     * Captures the quoted name in a selector such as [voice="Bob"].
     */
    public static final Pattern voicePattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Splits a size into number and unit: "1.5em" gives "1.5" and "em", and ".5px" also matches
     * because the integer part may be empty.
     */
    public static final Pattern fontSizePattern = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final ByteReader buffer = new ByteReader();
    public final StringBuilder builder = new StringBuilder();

    /**
     * The next identifier, or the next single delimiter char; null at the end of the input.
     */
    public static String nextToken(ByteReader input, StringBuilder builder) {
        skipWhitespace(input);
        if (input.bytesLeft() == 0) {
            return null;
        }
        String identifier = readIdentifier(input, builder);
        if (!identifier.isEmpty()) {
            return identifier;
        }
        // Reached only when the next byte cannot start an identifier, for example '{' or ':'. The
        // & 255 mask keeps bytes above 127 from becoming negative.
        char delimiter = (char) (input.data[input.position] & 255);
        input.setPosition(input.position + 1);
        return String.valueOf(delimiter);
    }

    /**
     * Skips whitespace and comments.
     */
    public static void skipWhitespace(ByteReader input) {
        boolean skipping = true;
        while (input.bytesLeft() > 0 && skipping) {
            skipping = skipOneWhitespace(input) || skipComment(input);
        }
    }

    private static boolean skipOneWhitespace(ByteReader input) {
        switch ((char) input.data[input.position]) {
            case '\t':
            case '\r':
            case '\n':
            case '\f':
            case ' ':
                input.setPosition(input.position + 1);
                return true;
            default:
                return false;
        }
    }

    private static boolean skipComment(ByteReader input) {
        int position = input.position;
        int limit = input.limit;
        byte[] data = input.data;
        // Both '/' and '*' are required. On a mismatch only the local copy of the position has
        // moved, so the reader stays put and false is returned.
        if (position + 2 <= limit && data[position++] == '/' && data[position++] == '*') {
            while (position + 1 < limit) {
                char c = (char) data[position++];
                if (c == '*' && (char) data[position] == '/') {
                    position++;
                    // Setting limit just past the closing '/' ends the loop and marks where the
                    // reader resumes. An unterminated comment leaves limit at the input end, so
                    // the rest of the input is consumed.
                    limit = position;
                }
            }
            input.setPosition(limit);
            return true;
        }
        return false;
    }

    /**
     * Letters, digits and # - . _ up to the first other char; "" when there are none.
     */
    public static String readIdentifier(ByteReader input, StringBuilder builder) {
        builder.setLength(0);
        int position = input.position;
        int limit = input.limit;
        while (position < limit) {
            char c = (char) input.data[position];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '#' || c == '-' || c == '.'
                    || c == '_') {
                position++;
                builder.append(c);
            } else {
                break;
            }
        }
        // The reader is moved past the identifier. It does not move when the first char does not
        // qualify.
        input.setPosition(position);
        return builder.toString();
    }
}
