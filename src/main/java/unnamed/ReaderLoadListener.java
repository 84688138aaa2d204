package unnamed;

/**
 * Told how loading a text file into the reader went; onPageLoaded reports a loaded web page.
 */
public interface ReaderLoadListener {
    void onSuccess();

    void onFail(int code);

    void onMessage(String message);

    default void onPageLoaded(String url, int progress, String title, boolean success) {
    }
}
