package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.activity.FileLibraryActivity;

import java.io.File;

/**
 * Rename dialog of the file library: the entered name replaces the old one in the same folder.
 * An empty or unchanged name does nothing, and an existing file is never overwritten.
 */
public final class FileOptionCallback implements TextInputCallback {

    public final FileLibraryActivity activity;
    public final FileItem item;
    public final String name;
    public final File oldFile;
    public final int mode;

    public FileOptionCallback(FileLibraryActivity activity, FileItem item, String name, File oldFile, int mode) {
        this.activity = activity;
        this.item = item;
        this.name = name;
        this.oldFile = oldFile;
        this.mode = mode;
    }

    @Override
    public void onTextInput(String text) {
        String newName = text == null ? "" : text.trim();
        if (newName.isEmpty() || newName.equals(name)) {
            return;
        }
        File newFile = new File(oldFile.getParentFile(), newName);
        if (newFile.exists()) {
            activity.toastError(activity.getString(R.string.lib_common_wjgm));
            return;
        }
        if (oldFile.renameTo(newFile)) {
            item.file = newFile;
            activity.loadFiles();
        } else {
            activity.toastError(activity.getString(R.string.lib_common_wjgm));
        }
    }
}
