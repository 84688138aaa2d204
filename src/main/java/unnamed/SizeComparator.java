package unnamed;

import java.util.Comparator;

/**
 * File explorer order by size, largest first when reverse is set. The back entry stays first and
 * folders come before files.
 */
public final class SizeComparator implements Comparator<FileItem> {

    public final boolean reverse;

    public SizeComparator(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(FileItem a, FileItem b) {
        int group = DateComparator.group(a) - DateComparator.group(b);
        if (group != 0) {
            return group;
        }
        int result = Long.compare(a.size, b.size);
        return reverse ? -result : result;
    }
}
