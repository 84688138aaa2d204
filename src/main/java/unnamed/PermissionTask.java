package unnamed;

/**
 * Runs the permission step of a welcome presenter (kind 0).
 */
public final class PermissionTask implements Runnable {
    public final int kind;
    public final WelcomePresenterBase presenter;

    public PermissionTask(int kind, WelcomePresenterBase presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.checkPermissions();
    }
}
