package unnamed;

import java.util.List;

/**
 * Screen side of the file explorer presenter.
 */
public interface FileExplorerView {

    /** The entries of the folder just listed; may be called off the main thread. */
    void updateList(List<FileItem> items);
}
