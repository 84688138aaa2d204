package unnamed;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Finds chapter headings while a text file is read line by line. cancelled stops a running read;
 * supported tells whether the parser can be used at all.
 */
public final class FileLineParser implements RomInfo {
    private static final Pattern HEADING = Pattern.compile(
            "^\\s*(第[0-9零〇一二三四五六七八九十百千万两]+[章节回卷集部篇]|(chapter|CHAPTER|Chapter)\\s*[0-9IVXLC]+).{0,30}$");

    public final int kind;
    public volatile boolean cancelled;
    public boolean supported = true;

    public FileLineParser(int kind) {
        this.kind = kind;
    }

    /**
     * The heading the line starts, numbered entryIndex, or null when the line is ordinary text.
     * parseState is the reader's state and is not needed here.
     */
    public static LineEntry parseLine(Object parseState, int lineIndex, int entryIndex, String line) {
        if (line == null || line.length() > 40 || !HEADING.matcher(line).matches()) {
            return null;
        }
        return new LineEntry(line.trim(), entryIndex, lineIndex);
    }

    /** Sets each heading's last paragraph: the one before the next heading, or the last one. */
    public static void finishLines(ArrayList entries, int paragraphCount) {
        for (int i = 0; i < entries.size(); i++) {
            LineEntry entry = (LineEntry) entries.get(i);
            int next = i + 1 < entries.size() ? ((LineEntry) entries.get(i + 1)).startLine : paragraphCount;
            entry.endLine = Math.max(entry.startLine, next - 1);
        }
    }
}
