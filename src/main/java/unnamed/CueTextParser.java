/*
 * Builds a ParsedCue from a header matched by cueHeaderPattern. Groups 1 and 2 are the start and
 * end timestamps, and group 3 holds the optional settings. The following lines, up to an empty
 * line, become the text joined by newlines.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses one WebVTT cue: the timing line, then the text lines up to an empty line.
 */
public final class CueTextParser {
    public static final Pattern cueHeaderPattern = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    private CueTextParser() {
    }

    /**
     * Null when a timestamp cannot be read.
     */
    public static ParsedCue parseCue(String id, Matcher header, ByteReader input, List styles) {
        long start;
        long end;
        try {
            start = parseTimestampUs(header.group(1));
            end = parseTimestampUs(header.group(2));
        } catch (NumberFormatException e) {
            // A malformed number makes Long.parseLong throw, which logs the whole header and drops
            // the cue.
            LogUtil.warn("WebvttCueParser", "Skipping cue with bad header: " + header.group());
            return null;
        }
        StringBuilder text = new StringBuilder();
        String line = input.readLine(StandardCharsets.UTF_8);
        // Stops at an empty line or at end of input; each text line is trimmed before it is
        // appended.
        while (line != null && !line.isEmpty()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line.trim());
            line = input.readLine(StandardCharsets.UTF_8);
        }
        String settings = header.group(3) == null ? "" : header.group(3).trim();
        return new ParsedCue(id, start, end, settings, text.toString());
    }

    /**
     * Reads [hh:]mm:ss.ttt as microseconds.
     */
    public static long parseTimestampUs(String timestamp) {
        long value = 0;
        String[] parts = timestamp.split("\\.", 2);
        for (String group : parts[0].split(":")) {
            value = value * 60 + Long.parseLong(group);
        }
        value *= 1000;
        if (parts.length == 2) {
            value += Long.parseLong(parts[1]);
        }
        // Example "01:02.500": 1*60+2 = 62 s, times 1000 = 62000 ms, plus 500 = 62500 ms, times
        // 1000 = 62500000 µs. The fraction is added as a count of milliseconds.
        return value * 1000;
    }
}
