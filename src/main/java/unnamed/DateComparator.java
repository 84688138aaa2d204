package unnamed;

import java.util.Comparator;

/**
 * File explorer order by modification time, newest first when reverse is set. The back entry
 * stays first and folders come before files.
 */
public final class DateComparator implements Comparator<FileItem> {

    public final boolean reverse;

    public DateComparator(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(FileItem a, FileItem b) {
        int group = group(a) - group(b);
        if (group != 0) {
            return group;
        }
        int result = Long.compare(a.lastModified, b.lastModified);
        return reverse ? -result : result;
    }

    /** 0 for the back entry, 1 for folders, 2 for files. */
    public static int group(FileItem item) {
        return item.isBack ? 0 : item.isDirectory ? 1 : 2;
    }
}
