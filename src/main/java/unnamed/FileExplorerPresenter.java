package unnamed;

/**
 * Lists folders for the file explorer.
 */
public interface FileExplorerPresenter {

    /** folder null lists the storage roots. In folder mode only folders are listed. */
    void listFiles(FileItem folder, boolean pickFolder);
}
