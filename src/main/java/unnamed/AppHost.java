package unnamed;

/**
 * A screen of the plugin library: it knows its app and can show a fatal error.
 */
public interface AppHost extends ErrorDialogHost {
    AppContext getApp();
}
