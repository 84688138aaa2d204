/*
 * Builds folder listings for the file explorer on TaskExecutor, one task per listFiles call, and
 * passes each finished list to view.updateList from that worker thread. A null or empty folder
 * path yields one entry per storage root, named by its full path; any other folder yields the back
 * entry and then its children. Names starting with a dot are always skipped, and in folder-pick
 * mode so are plain files.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Lists a folder on the executor. Every listing of a folder starts with a back entry (isBack)
 * that leads to its parent, or to the storage roots from a root; the roots listing has none.
 */
public class FileExplorerPresenterImpl implements FileExplorerPresenter {

    public final Context context;
    public final FileExplorerView view;

    public FileExplorerPresenterImpl(Context context, FileExplorerView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void listFiles(FileItem folder, boolean pickFolder) {
        TaskExecutor.execute(() -> {
            List<FileItem> items = new ArrayList<>();
            if (folder == null || folder.path == null || folder.path.isEmpty()) {
                for (String root : storageRoots()) {
                    File dir = new File(root);
                    FileItem item = newItem(dir);
                    item.name = dir.getAbsolutePath();
                    items.add(item);
                }
            } else {
                File dir = new File(folder.path);
                FileItem back = new FileItem();
                back.isBack = true;
                back.isDirectory = true;
                back.name = "..";
                // Example: /storage/emulated/0/Music goes back to /storage/emulated/0, while that
                // root itself, or "/" with no parent, goes back to the roots listing.
                String parent = dir.getParent();
                // From a storage root the back entry leads to the roots listing (empty path).
                back.path = parent == null || storageRoots().contains(dir.getAbsolutePath()) ? "" : parent;
                items.add(back);
                // Null when the folder cannot be read or is not a directory; the listing then
                // holds only the back entry. Children keep the order File.listFiles returns.
                File[] children = dir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (child.getName().startsWith(".") || (pickFolder && !child.isDirectory())) {
                            continue;
                        }
                        items.add(newItem(child));
                    }
                }
            }
            view.updateList(items);
        });
    }

    private static FileItem newItem(File file) {
        FileItem item = new FileItem();
        item.file = file;
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        item.isDirectory = file.isDirectory();
        item.size = file.isDirectory() ? 0 : file.length();
        item.lastModified = file.lastModified();
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        // Pictures show themselves as their icon.
        if (!item.isDirectory && mime != null && mime.startsWith("image/")) {
            item.url = item.path;
        }
        return item;
    }

    /** The primary external storage first, then every other mounted volume. */
    public LinkedHashSet<String> storageRoots() {
        LinkedHashSet<String> roots = new LinkedHashSet<>();
        // The primary storage is added first, and the set keeps that order while dropping any
        // volume that repeats its path.
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // StorageVolume.getDirectory needs API 30, so older systems list only the primary storage.
        if (manager != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            for (StorageVolume volume : manager.getStorageVolumes()) {
                File dir = volume.getDirectory();
                // Volumes without a directory, such as unmounted ones, are left out.
                if (dir != null && dir.exists()) {
                    roots.add(dir.getAbsolutePath());
                }
            }
        }
        return roots;
    }
}
