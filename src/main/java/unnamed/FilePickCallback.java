package unnamed;

import java.util.List;

/**
 * Receives the Uris picked through FilePickerHelper (or the files of a picker screen): whether the
 * pick succeeded, the list, and whether the picked folder is remembered.
 */
public interface FilePickCallback {
    void onFilesPicked(boolean success, List files, boolean persisted);
}
