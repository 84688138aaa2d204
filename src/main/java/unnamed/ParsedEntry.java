package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * A raw entry of kind 1 read as UTF-8 text.
 */
public final class ParsedEntry {
    public final String text;

    public ParsedEntry(RawEntry entry) throws EntryFormatException {
        if (entry.data == null) {
            throw new EntryFormatException("empty entry");
        }
        text = new String(entry.data, StandardCharsets.UTF_8);
    }
}
