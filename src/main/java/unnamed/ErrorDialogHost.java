package unnamed;

/**
 * A screen that can show a fatal error and exit, and that is told when its start-up checks passed.
 */
public interface ErrorDialogHost {
    void showErrorDialogAndExit(int messageId);

    void showErrorDialogAndExit(String message);

    void onPermissionSuccess();
}
