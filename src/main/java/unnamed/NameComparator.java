package unnamed;

import java.util.Comparator;

/**
 * File explorer order by name without case, descending when reverse is set. The back entry stays
 * first and folders come before files.
 */
public final class NameComparator implements Comparator<FileItem> {

    public final boolean reverse;

    public NameComparator(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(FileItem a, FileItem b) {
        int group = DateComparator.group(a) - DateComparator.group(b);
        if (group != 0) {
            return group;
        }
        int result = String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
        return reverse ? -result : result;
    }
}
