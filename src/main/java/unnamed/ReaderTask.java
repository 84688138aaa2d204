package unnamed;

/**
 * Kind 26: runs after the reader has loaded its pages.
 */
public final class ReaderTask implements Runnable {
    public final int kind;
    public final OpenSdkSession session;
    /** The reader view the session's callback holder holds. */
    public final Object readerView;

    public ReaderTask(int kind, OpenSdkSession session) {
        this.kind = kind;
        this.session = session;
        this.readerView = session.target instanceof PayCallbackHolder ? ((PayCallbackHolder) session.target).target : null;
    }

    @Override
    public void run() {
        if (readerView instanceof android.view.View) {
            ((android.view.View) readerView).invalidate();
        }
    }
}
