package unnamed;

/**
 * Told about a pick (files, voice messages) while it runs: each step, the result, or a failure.
 * Each has an empty default, so a listener implements only what it shows.
 */
public interface PickResultListener {

    /** The picked items (a List). */
    default void onPickResult(Object result) {
    }

    default void onProgress(int current, int total) {
    }

    default void onError() {
    }

    /** Lists the files again, e.g. a file library after an import or a settings screen. */
    default void loadFiles() {
    }
}
