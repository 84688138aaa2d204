package unnamed;

/**
 * Progress and result of HttpClient.download. kind tells the downloads of one caller apart.
 */
public abstract class DownloadCallback {
    public final int kind;

    public DownloadCallback(int kind) {
        this.kind = kind;
    }

    public abstract void onStart();

    public abstract void onProgress(long currentSize, long totalSize);

    public abstract void onError(int errorCode, String errorMessage, Object data);

    /** data is the downloaded file. */
    public abstract void onSuccess(Object data);
}
