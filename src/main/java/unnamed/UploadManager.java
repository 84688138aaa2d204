package unnamed;

/**
 * The app's upload service, made once the app's databases exist (AEApp.initComponents).
 */
public final class UploadManager {
    public final AppContext app;

    public UploadManager(AppContext app) {
        this.app = app;
    }
}
