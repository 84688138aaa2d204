package unnamed;

/**
 * Delayed steps of the text viewer. Action 0 runs once the toolbar popup is showing and refreshes
 * the viewer, so the popup reflects the current reading place.
 */
public final class FileOpenerTask implements Runnable {
    public final FileOpener opener;
    public final int action;

    public FileOpenerTask(FileOpener opener, int action) {
        this.opener = opener;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                opener.refresh();
                break;
        }
    }
}
