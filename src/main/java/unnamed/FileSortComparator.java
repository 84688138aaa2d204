package unnamed;

import com.garrolix.libs.android.common.activity.FileLibraryActivity;

import java.io.File;
import java.util.Comparator;

/**
 * Order of the file library's scan results: folders first, then by name ignoring case.
 */
public final class FileSortComparator implements Comparator<Object> {
    public final int kind;
    public final FileLibraryActivity activity;

    public FileSortComparator(int kind, FileLibraryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public int compare(Object a, Object b) {
        File fa = fileOf(a);
        File fb = fileOf(b);
        if (fa == null || fb == null) {
            return fa == null ? (fb == null ? 0 : 1) : -1;
        }
        if (fa.isDirectory() != fb.isDirectory()) {
            return fa.isDirectory() ? -1 : 1;
        }
        return fa.getName().compareToIgnoreCase(fb.getName());
    }

    private static File fileOf(Object item) {
        if (item instanceof File) {
            return (File) item;
        }
        if (item instanceof FileItem) {
            return ((FileItem) item).file;
        }
        return null;
    }
}
