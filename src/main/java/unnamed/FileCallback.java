package unnamed;

/**
 * Progress and result of a file transfer (HttpClient2's downloader and the uploads): onStart with
 * the total size (-1 when unknown), onProgress, then onSuccess with the file or the reply, or
 * onError with a code, the reply if any, and the error text.
 */
public abstract class FileCallback {

    public void onStart(long total) {
    }

    public void onProgress(long done, long total) {
    }

    public abstract void onSuccess(Object result);

    public abstract void onError(int code, Object response, String message);
}
