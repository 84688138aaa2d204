package unnamed;

/**
 * Told when a surface sync transaction completes.
 */
public final class SyncCallback implements Runnable {
    public final int kind;

    public SyncCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
