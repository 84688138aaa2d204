package unnamed;

/**
 * Refreshes the tag editor on the UI thread: 0 only the cover, any other value every view.
 */
public final class DialogUpdateTask implements Runnable {
    public final int action;
    public final TagDialog dialog;

    public DialogUpdateTask(TagDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (action == 0) {
            dialog.updateCover();
        } else {
            dialog.updateViews();
        }
    }
}
