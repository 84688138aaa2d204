package unnamed;

/**
 * A plugin told about each plugin-library screen's lifecycle.
 */
public interface Plugin {
    void onCreate();

    void onStart();

    void onStop();

    void onDestroy();
}
