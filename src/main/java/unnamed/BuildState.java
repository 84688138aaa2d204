package unnamed;

/**
 * Whether this is a debug build: the running app is marked debuggable.
 */
public final class BuildState {
    private BuildState() {
    }

    public static boolean isDebug() {
        AppContext app = AppContext.instance;
        return app != null && (app.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
