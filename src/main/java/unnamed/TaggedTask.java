package unnamed;

import com.garrolix.libs.android.common.activity.FileLibraryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Background scan of the file library (kind 12): every file under the folder whose extension the
 * library accepts, sorted the library's way, becomes its last scan, which is then shown.
 */
public final class TaggedTask implements Runnable {
    public final int kind;
    public final TaggedHolder holder;
    public final File directory;
    public final ArrayList list;

    public TaggedTask(int kind, TaggedHolder holder, File directory, ArrayList list) {
        this.kind = kind;
        this.holder = holder;
        this.directory = directory;
        this.list = list;
    }

    @Override
    public final void run() {
        TaggedHolder.collectMediaFiles(directory, list);
        final FileLibraryActivity library = (FileLibraryActivity) holder.owner;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (!library.isExtensionAccepted(((FileItem) it.next()).file.getName())) {
                it.remove();
            }
        }
        if (library.sortComparator != null) {
            Collections.sort(list, library.sortComparator);
        }
        synchronized (library.tempList) {
            library.tempList.clear();
            library.tempList.addAll(list);
        }
        library.runOnUiThread(library::refreshList);
    }
}
