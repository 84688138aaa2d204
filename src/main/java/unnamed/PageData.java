package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines of one reader page; full when no further line fits.
 */
public class PageData {

    public List<PageLine> lines = new ArrayList<>();
    public boolean full;

    public int lineCount() {
        return lines.size();
    }

    public void addLine(PageLine line) {
        lines.add(line);
    }

    public PageLine getLine(int index) {
        return lines.get(index);
    }

    public boolean hasLines() {
        return !lines.isEmpty();
    }
}
