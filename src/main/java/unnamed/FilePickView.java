package unnamed;

import java.util.List;

/**
 * Screen side of the file picker presenter.
 */
public interface FilePickView {

    void showProgressDialog();

    void hideProgressDialog();

    /** May be called off the main thread. */
    void onFoldersLoaded(List<MediaFolder> folders);
}
