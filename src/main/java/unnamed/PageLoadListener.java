package unnamed;

/** Told how loading a page of a text reader ended. */
public interface PageLoadListener {
    void onPageFailed(int errorCode);

    void onSuccess();

    void onMessage(String message);
}
