package unnamed;

/**
 * The cancel entry of an item dialog: choosing it closes the dialog and does nothing else.
 */
public final class DismissAction implements Runnable {

    public final int mode;

    public DismissAction(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
