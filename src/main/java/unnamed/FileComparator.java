/*
 * Sort order for file library items: the chosen key decides first and a case-insensitive name
 * comparison breaks ties, so key 0 or any unknown key sorts by name alone; descending order
 * negates the final result, tie-break included.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders file library items by name (key 0), modification time (1), size (2) or extension (3),
 * ascending or descending. Names compare without case.
 */
public final class FileComparator implements Comparator<FileItem> {

    public final boolean ascending;
    public final int key;

    public FileComparator(boolean ascending, int key) {
        this.ascending = ascending;
        this.key = key;
    }

    @Override
    public int compare(FileItem a, FileItem b) {
        File fa = a.file;
        File fb = b.file;
        int result;
        switch (key) {
            case 1:
                // A missing file reports 0 here, so it sorts as the oldest.
                result = Long.compare(fa.lastModified(), fb.lastModified());
                break;
            case 2:
                result = Long.compare(fa.length(), fb.length());
                break;
            case 3:
                result = extension(fa.getName()).compareToIgnoreCase(extension(fb.getName()));
                break;
            default:
                result = 0;
                break;
        }
        if (result == 0) {
            result = fa.getName().compareToIgnoreCase(fb.getName());
        }
        return ascending ? result : -result;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        // "song.final.mp3" gives "mp3"; a name without a dot gives "", which sorts before any
        // extension when ascending.
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
