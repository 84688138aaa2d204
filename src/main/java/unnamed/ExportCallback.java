package unnamed;

/**
 * Hears a file export: progress in percent, then a code (0 done, 2 write error) with a message.
 */
public interface ExportCallback {
    void onProgress(int progress);

    void onFinish(int code, String message);
}
