package unnamed;

/**
 * Delivers a result text to an error callback on the UI thread (kind 16).
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final int kind;
    public final ErrorCallback callback;
    public final String text;

    public ProgressUpdateRunnable(int kind, ErrorCallback callback, String text) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public void run() {
        callback.b(text);
    }
}
