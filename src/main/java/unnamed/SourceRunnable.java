/*
 * Runs one of three actions on a PlayerCore, chosen by the int given at construction. 0 sets
 * notified, 1 calls refresh, and any other value hands the core to its callback, unless the core
 * has been released.
 */
package unnamed;

public final class SourceRunnable implements Runnable {
    public final int action;
    public final PlayerCore owner;

    public SourceRunnable(PlayerCore playerCore, int i) {
        this.action = i;
        this.owner = playerCore;
    }

    @Override
    public final void run() {
        int i = this.action;
        PlayerCore core = this.owner;
        switch (i) {
            case 0:
                core.notified = true;
                return;
            case 1:
                core.refresh();
                return;
            default:
                if (!core.released) {
                    ResultCallback4 callback = core.callback;
                    // Throws on a null callback before onResult is reached.
                    callback.getClass();
                    callback.onResult(core);
                    return;
                }
                return;
        }
    }
}
